package com.lanlalin.greendao.manager;

import com.lanlalin.greendao.entity.Game;
import com.lanlalin.greendao.helper.DaoHelper;

/**
 * Saves games into the GAME table of the session that DaoHelper opened.
 */
public class GameManager {
    private static final GameManager INSTANCE = new GameManager();

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public void saveGame(Game game) {
        DaoHelper.getInstance().getDaoSession().getGameDao().insertOrReplace(game);
    }
}
