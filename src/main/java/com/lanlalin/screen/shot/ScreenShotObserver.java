/*
 * Holds at most one observer of external images, tied to the activity last passed to register. It
 * logs each reported change on the main thread with that activity's class name. register first
 * drops any earlier observer; unregister removes it through the stored activity and clears both
 * fields.
 */
package com.lanlalin.screen.shot;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Watches the pictures on the device while a screen is open, to notice screenshots taken on it.
 */
public class ScreenShotObserver {
    private static Activity owner;
    private static ContentObserver observer;

    public static void register(Activity activity) {
        unregister();
        owner = activity;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                Log.i("ScreenShotObserver", "new picture " + uri + " on " + owner.getClass().getSimpleName());
            }
        };
        // Passing true also delivers changes to single image uris beneath the collection uri.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public static void unregister() {
        // A second call finds no observer and does nothing.
        if (observer != null) {
            owner.getContentResolver().unregisterContentObserver(observer);
            observer = null;
            owner = null;
        }
    }
}
