/*
 * Stand-in for the native game engine's Java side, which is not here: it runs no game; it writes one log line per call it receives, so a run shows what the engine was told.
 */
package org.fmod;

import android.content.Context;
import android.util.Log;

public class FMOD {
    public static void init(Context context) {
        Log.i("FMOD", "init");
    }

    public static void close() {
        Log.i("FMOD", "close");
    }
}
