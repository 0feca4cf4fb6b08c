package com.lanlalin.center.router.manager;

import android.util.Log;

/**
 * The user-behaviour reports. There is no analytics service here: each event is one log line.
 */
public class SandboxReportManager {
    public static void onEvent(String event, String category, String platform) {
        Log.i("SandboxReportManager", "event " + event + " " + category + " " + platform);
    }

    public static void onEvent(String event, String category, String platform, String value) {
        Log.i("SandboxReportManager", "event " + event + " " + category + " " + platform + " " + value);
    }
}
