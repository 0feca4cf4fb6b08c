/*
 * Stand-in for an outside logging library that can't be had: a tagged logger onto android.util.Log.
 */
package c.b.a;

import android.util.Log;

public class c_2 {
    public static Tagged b(String tag) {
        return new Tagged(tag);
    }

    public static class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void b(String message) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
