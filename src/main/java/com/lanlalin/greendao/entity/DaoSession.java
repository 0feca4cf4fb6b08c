/*
 * Builds the single Game DAO on the given database and registers it with the base session.
 */
package com.lanlalin.greendao.entity;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session over the app's database: holds the DAO of each table.
 */
public class DaoSession extends AbstractDaoSession {
    private final GameDao gameDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig gameDaoConfig = new DaoConfig(db, GameDao.class);
        // With no identity scope, each load builds a fresh Game instead of reusing a cached one.
        gameDaoConfig.initIdentityScope(IdentityScopeType.None);
        gameDao = new GameDao(gameDaoConfig, this);
        // Registering lets the base session's generic entity calls find this DAO for Game.
        registerDao(Game.class, gameDao);
    }

    public GameDao getGameDao() {
        return gameDao;
    }
}
