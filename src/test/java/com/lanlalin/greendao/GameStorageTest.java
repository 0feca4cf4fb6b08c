/*
 * Checks the GAME table behind GameManager.saveGame and the GameDao taken from DaoHelper.
 * Databases.reopen runs before each test, and the DAO is fetched after it. fullGame fills a string
 * list, booleans, a long beyond int range and a nested version object. Tests read rows back
 * through dao.load or raw SQL, comparing stored values, column order and what unset fields become.
 */
package com.lanlalin.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lanlalin.Databases;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.greendao.entity.GameDao;
import com.lanlalin.greendao.entity.ResourceLatestVersionData;
import com.lanlalin.greendao.helper.DaoHelper;
import com.lanlalin.greendao.manager.GameManager;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameStorageTest {
    private GameDao dao;

    @Before
    public void open() throws Exception {
        Databases.reopen();
        dao = DaoHelper.getInstance().getDaoSession().getGameDao();
    }

    private static Game fullGame(String id) {
        Game game = new Game();
        game.setGameId(id);
        game.setGameTitle("Sky Wars");
        game.setGameTypes(Arrays.asList("pvp", "team"));
        game.setAppreciate(true);
        game.setIsUgcGame(1);
        // 5,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647), so the value only survives if
        // the column keeps all 64 bits.
        game.setResVersion(5_000_000_000L);
        game.setShowEditTools(true);
        ResourceLatestVersionData versions = new ResourceLatestVersionData();
        versions.setGresVersion(42L);
        game.setLatestResVersions(versions);
        return game;
    }

    @Test
    public void savedGameComesBackWhole() {
        GameManager.getInstance().saveGame(fullGame("g1"));

        Game read = dao.load("g1");
        assertEquals("Sky Wars", read.getGameTitle());
        assertEquals(Arrays.asList("pvp", "team"), read.getGameTypes());
        assertTrue(read.getAppreciate());
        // An unset boolean field reads back as false, not null.
        assertFalse(read.getInsertedGameDetail());
        assertEquals(1, read.getIsUgcGame());
        assertEquals(5_000_000_000L, read.getResVersion());
        assertEquals(42L, read.getLatestResVersions().getGresVersion());
        // Fields fullGame never sets come back null.
        assertNull(read.getGameName());
        assertNull(read.getCommentList());
    }

    @Test
    public void columnsStandInPropertyOrder() {
        Database db = dao.getDatabase();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"GAME\")", null)) {
            Property[] properties = dao.getProperties();
            // Exactly 51 columns; adding or dropping a property changes this count.
            assertEquals(51, cursor.getCount());
            for (Property property : properties) {
                // Each property's ordinal must equal its column's position, so a property's column
                // sits at the index matching its ordinal.
                cursor.moveToPosition(property.ordinal);
                assertEquals(property.columnName, cursor.getString(cursor.getColumnIndex("name")));
            }
        }
    }

    @Test
    public void nullFieldsStoreNullEvenAfterAFullRow() {
        // g1 is saved full first, then g2 with only its id; g2's columns are then read directly.
        GameManager.getInstance().saveGame(fullGame("g1"));
        Game bare = new Game();
        bare.setGameId("g2");
        GameManager.getInstance().saveGame(bare);

        try (Cursor cursor = dao.getDatabase().rawQuery(
                "SELECT GAME_TITLE, GAME_TYPES, LATEST_RES_VERSIONS, APPRECIATE, SHOW_EDIT_TOOLS FROM GAME WHERE GAME_ID = ?",
                new String[]{"g2"})) {
            cursor.moveToFirst();
            // Title, types and the nested version object store NULL when unset.
            assertTrue(cursor.isNull(0));
            assertTrue(cursor.isNull(1));
            assertTrue(cursor.isNull(2));
            // Unset booleans store 0 rather than NULL.
            assertEquals(0, cursor.getInt(3));
            assertEquals(0, cursor.getInt(4));
        }
        Game read = dao.load("g2");
        assertNull(read.getGameTitle());
        assertNull(read.getGameTypes());
        assertNull(read.getLatestResVersions());
    }

    @Test
    public void savingAgainReplacesTheRow() {
        GameManager.getInstance().saveGame(fullGame("g1"));
        Game changed = fullGame("g1");
        changed.setGameTitle("Bed Wars");
        changed.getLatestResVersions().setGresVersion(43L);
        GameManager.getInstance().saveGame(changed);

        // Saving the same id twice leaves one row holding the second save's values, the nested
        // object included.
        assertEquals(1, dao.count());
        assertEquals("Bed Wars", dao.load("g1").getGameTitle());
        assertEquals(43L, dao.load("g1").getLatestResVersions().getGresVersion());
    }
}
