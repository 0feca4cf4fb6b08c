package com.lanlalin.center.utils;

import android.content.Context;
import android.content.SharedPreferences;

import rx.functions.Action1;

/**
 * Settings that the app's processes share.
 */
public class MultiProcessSharedUtils {
    private static final String NAME = "multi.process.shared";

    @SuppressWarnings("deprecation")
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Hands the value (false when unset) to the callback.
     */
    public static void getBoolean(Context context, String key, Action1<Boolean> callback) {
        callback.call(preferences(context).getBoolean(key, false));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
