package com.lanlalin.center.utils;

import android.content.Context;

import com.lanlalin.common.utils.SharedUtils;

import rx.functions.Action1;

/**
 * Settings that the app's processes share. They are kept in the one store of SharedUtils, so a
 * value written through either class is read back through the other.
 */
public class MultiProcessSharedUtils {

    /**
     * Hands the value (false when unset) to the callback.
     */
    public static void getBoolean(Context context, String key, Action1<Boolean> callback) {
        callback.call(SharedUtils.getBoolean(context, key));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedUtils.putBoolean(context, key, value);
    }
}
