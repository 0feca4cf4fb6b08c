/*
 * Keeps one on/off flag per user id in a SQLite table that a single shared instance opens on first
 * use. Writes replace any earlier row for the same user. Reads run on the calling thread and hand
 * the callback true, false or null.
 */
package com.lanlalin.greendao.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlalin.common.base.app.BaseApplication;

import rx.functions.Action1;

/**
 * Each user's in-game display setting, kept in the GAME_SETTING table.
 */
public class GameSettingDbHelper {
    private static final GameSettingDbHelper INSTANCE = new GameSettingDbHelper();
    private SQLiteOpenHelper openHelper;

    public static GameSettingDbHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls create only one open helper; getWritableDatabase
     * runs onCreate when the file has no schema yet.
     */
    private synchronized SQLiteDatabase database() {
        if (openHelper == null) {
            openHelper = new SQLiteOpenHelper(BaseApplication.getContext(), "game_setting.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // USER_ID as INTEGER PRIMARY KEY makes a second row for the same user a
                    // conflict.
                    db.execSQL("CREATE TABLE GAME_SETTING (USER_ID INTEGER PRIMARY KEY, ENABLED INTEGER NOT NULL)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return openHelper.getWritableDatabase();
    }

    public void updateSetting(long userId, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("USER_ID", userId);
        values.put("ENABLED", enabled ? 1 : 0);
        // CONFLICT_REPLACE swaps the conflicting row out: calling with (5, true) and then (5,
        // false) leaves a single row for user 5 with ENABLED 0.
        database().insertWithOnConflict("GAME_SETTING", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Hands the user's setting to the callback: null when the user has none.
     */
    public void querySetting(long userId, Action1<Boolean> callback) {
        Boolean enabled = null;
        try (Cursor cursor = database().rawQuery("SELECT ENABLED FROM GAME_SETTING WHERE USER_ID = ?", new String[]{String.valueOf(userId)})) {
            if (cursor.moveToFirst()) {
                // Any nonzero stored value reads as true.
                enabled = cursor.getInt(0) != 0;
            }
        }
        // The callback runs after the cursor is closed, still on the calling thread.
        callback.call(enabled);
    }
}
