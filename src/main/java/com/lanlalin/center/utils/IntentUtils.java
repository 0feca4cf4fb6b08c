package com.lanlalin.center.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.lanlalin.center.R;

/**
 * Screens and dialogs that other parts of the app open.
 */
public class IntentUtils {
    /**
     * Shows the outcome of a top-up; cancelable tells whether a touch outside closes it.
     */
    public static void startRechargeDialog(Context context, boolean cancelable, String message) {
        startRechargeDialog(context, cancelable, message, false);
    }

    /**
     * The same, with the note of the sum-and-time top-up event when that event applies.
     */
    public static void startRechargeDialog(Context context, boolean cancelable, String message, boolean isSumAndTimeRecharge) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.base_recharge_title)
                .setMessage(isSumAndTimeRecharge ? message + "\n" + context.getString(R.string.base_recharge_sum_and_time) : message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
