/*
 * Writes download reports as info log lines under the tag ReportUtils. Each method only logs, and
 * none reads its context argument.
 */
package com.lanlalin.center.utils;

import android.content.Context;
import android.util.Log;

import com.lanlalin.center.entity.DownloadAnalyseData;

/**
 * The download reports. There is no analytics service here: each report is one log line.
 */
public class ReportUtils {
    private static final String TAG = "ReportUtils";

    /**
     * The type, event, message and silent flag go into the line as name=value pairs, so each can
     * be searched for in the log.
     */
    public static void resDownloadReport(int type, Context context, String event, String message, boolean silent) {
        Log.i(TAG, "res download type=" + type + " event=" + event + " message=" + message + " silent=" + silent);
    }

    public static void resDownloadReport(Context context, String gameId, String event) {
        Log.i(TAG, "res download game=" + gameId + " event=" + event);
    }

    /**
     * The four CDN reports add the data object to the line by string concatenation, so a null data
     * prints as "null" rather than failing.
     */
    public static void cdnDownloadNumReport(DownloadAnalyseData data) {
        Log.i(TAG, "cdn download num " + data);
    }

    public static void cdnDownloadSpeedReport(DownloadAnalyseData data) {
        Log.i(TAG, "cdn download speed " + data);
    }

    public static void cdnDownloadMapNumReport(DownloadAnalyseData data) {
        Log.i(TAG, "cdn download map num " + data);
    }

    public static void cdnDownloadMapTimeReport(DownloadAnalyseData data) {
        Log.i(TAG, "cdn download map time " + data);
    }

    /**
     * The throwable must not be null, since getMessage is called on it. A null cause prints as
     * "cause=null".
     */
    public static void downloadErrorReport(Context context, Throwable throwable) {
        Log.i(TAG, "download error " + throwable.getMessage() + " cause=" + throwable.getCause());
    }
}
