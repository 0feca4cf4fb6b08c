/*
 * Stand-in for the native game engine's Java side, which is not here: it runs no game; it writes one log line per call it receives, so a run shows what the engine was told.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.util.Log;

public class EchoesRenderer {
    private static final String TAG = "EchoesRenderer";

    public EchoesRenderer(Context context) {
        Log.i(TAG, "new renderer");
    }

    public void setUpdatingFlag(boolean updating) {
        Log.i(TAG, "setUpdatingFlag " + updating);
    }

    /**
     * The engine's resource files are those in place: the update succeeds (1).
     */
    public static int nativeUpdateFiles() {
        Log.i(TAG, "nativeUpdateFiles");
        return 1;
    }
}
