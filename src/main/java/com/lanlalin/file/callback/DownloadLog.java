package com.lanlalin.file.callback;

import android.util.Log;

/**
 * Logs a stage's error under the name of the class that reports it; a null error is not logged.
 */
public class DownloadLog {
    public static void logError(Object owner, Throwable throwable) {
        if (throwable != null) {
            Log.e(owner.getClass().getName(), String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
