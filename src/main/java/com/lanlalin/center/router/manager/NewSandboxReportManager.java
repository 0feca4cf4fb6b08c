package com.lanlalin.center.router.manager;

import android.util.Log;

/**
 * The game and app funnel reports. There is no analytics service here: each event is one log line.
 */
public class NewSandboxReportManager {
    public static void onGameEvent(String event, String step, String gameId) {
        Log.i("NewSandboxReportManager", "game event " + event + " " + step + " " + gameId);
    }

    public static void onAppEvent(String event, String step) {
        Log.i("NewSandboxReportManager", "app event " + event + " " + step);
    }
}
