package com.lanlalin.center.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings that the app's processes share.
 */
public class MultiProcessSharedUtils {
    private static final String NAME = "multi.process.shared";

    @SuppressWarnings("deprecation")
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
