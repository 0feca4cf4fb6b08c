package com.lanlalin;

import com.lanlalin.greendao.helper.DaoHelper;

import java.lang.reflect.Field;

/**
 * Each test has an application of its own: DaoHelper, which opens the database once per process,
 * is made to open the test's database.
 */
public class Databases {
    public static void reopen() throws Exception {
        Field session = DaoHelper.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(DaoHelper.getInstance(), null);
        DaoHelper.getInstance().initialize();
    }
}
