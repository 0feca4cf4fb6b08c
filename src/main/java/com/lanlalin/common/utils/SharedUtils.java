/*
 * Static helpers that read and write typed values in one named SharedPreferences store, fetching
 * the store anew on each call and writing with apply().
 */
package com.lanlalin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared settings, one store that all the app's processes open. MultiProcessSharedUtils
 * keeps its values here too.
 */
public class SharedUtils {
    /**
     * The store's file name; a new name would point every helper at a separate, empty store.
     */
    private static final String NAME = "shared.utils";

    /**
     * Silences the warning for MODE_MULTI_PROCESS, which the platform deprecates.
     */
    @SuppressWarnings("deprecation")
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void putLong(Context context, String key, long value) {
        // apply() changes the in-memory values at once and writes to disk in the background,
        // returning before the write is done.
        preferences(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false; getInt below gives 0 for a missing key.
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }
}
