package com.lanlalin.center.download.utils;

import android.content.Context;
import android.util.Log;

/**
 * Download speed samples. There is no analytics service here: each sample is one log line.
 */
public class ProgressUtils {
    public static void downloadSpeedUpload(Context context, int type, long downloadRate) {
        Log.i("ProgressUtils", "download speed type=" + type + " rate=" + downloadRate);
    }
}
