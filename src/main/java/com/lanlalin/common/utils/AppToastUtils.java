/*
 * Shows tips as toasts. The negative tips differ only in source and duration: short from a string
 * resource, or long from text. The positive tip is short text.
 */
package com.lanlalin.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short tips as toasts.
 */
public class AppToastUtils {
    public static void showShortNegativeTipToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongNegativeTipToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShortPositiveTipToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
