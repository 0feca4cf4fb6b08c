/*
 * Stand-in for an outside logging library that can't be had: a tagged logger onto android.util.Log.
 */
package logger.print.api;

import android.util.Log;

public class TagLogger {
    private final String tag;

    private TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger tag(String tag) {
        return new TagLogger(tag);
    }

    public void print(String message) {
        Log.d(tag, String.valueOf(message));
    }
}
