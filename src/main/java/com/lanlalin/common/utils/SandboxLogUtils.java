/*
 * Each tag call makes a new logger that holds the tag. Its four level methods join the given
 * strings with single spaces into one log line, so d("a", "b") logs "a b" at debug level.
 */
package com.lanlalin.common.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Tagged log lines: SandboxLogUtils.tag("x").d("message").
 */
public class SandboxLogUtils {
    private final String tag;

    private SandboxLogUtils(String tag) {
        this.tag = tag;
    }

    public static SandboxLogUtils tag(String tag) {
        return new SandboxLogUtils(tag);
    }

    public void d(String... messages) {
        Log.d(tag, TextUtils.join(" ", messages));
    }

    public void i(String... messages) {
        Log.i(tag, TextUtils.join(" ", messages));
    }

    public void w(String... messages) {
        Log.w(tag, TextUtils.join(" ", messages));
    }

    public void e(String... messages) {
        Log.e(tag, TextUtils.join(" ", messages));
    }
}
