/*
 * Keeps one DaoSession for the app, built by the first initialize call and returned afterwards by
 * getDaoSession.
 */
package com.lanlalin.greendao.helper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.greendao.entity.DaoSession;
import com.lanlalin.greendao.entity.GameDao;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the app's database once and keeps its session.
 */
public class DaoHelper {
    private static final String DB_NAME = "lanlalin.db";
    private static final int DB_VERSION = 1;
    private static final DaoHelper INSTANCE = new DaoHelper();

    private DaoSession daoSession;

    public static DaoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, and returns early once a session exists, so repeated or concurrent calls open
     * the database only once. getDaoSession returns null until this has run.
     */
    public synchronized void initialize() {
        if (daoSession != null) {
            return;
        }
        SQLiteOpenHelper openHelper = new SQLiteOpenHelper(BaseApplication.getContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // false issues a plain CREATE TABLE, which works because onCreate runs on a new
                // file and onUpgrade drops the table before calling it.
                GameDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade drops the table and recreates it empty, so every stored game is lost.
                // true keeps the drop from failing when the table is absent.
                GameDao.dropTable(new StandardDatabase(db), true);
                onCreate(db);
            }
        };
        // getWritableDatabase opens the file here, running onCreate or onUpgrade first when
        // needed.
        daoSession = new DaoSession(new StandardDatabase(openHelper.getWritableDatabase()));
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
