package com.lanlalin.common.interfaces;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics events. There is no analytics service here: each event is one log line.
 */
public class ReportDataAdapter {
    private static final String TAG = "ReportDataAdapter";

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    public static void onError(Context context, Throwable error) {
        Log.i(TAG, "error " + error);
    }

    public static void onEvent(Context context, String event, String value) {
        Log.i(TAG, "event " + event + " " + value);
    }
}
