package com.lanlalin.common.utils;

import android.content.Context;
import android.util.Log;

/**
 * The Firebase analytics events. There is no analytics service here: each event is one log line.
 */
public class FirebaseUtils {
    public static void onEvent(Context context, String event) {
        Log.i("FirebaseUtils", "event " + event);
    }
}
