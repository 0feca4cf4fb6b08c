/*
 * Reports the outcome of a VIP subscription as an analytics event through ReportDataAdapter, which
 * writes each event as one log line; the SKU or the failure reason goes in as the value.
 */
package com.lanlalin.center.router.manager;

import android.content.Context;

import com.lanlalin.common.interfaces.ReportDataAdapter;

/**
 * The VIP subscription reports.
 */
public class VipManager {
    public static void reportVipSubscribeSuccess(Context context, String sku) {
        ReportDataAdapter.onEvent(context, "vip_subscribe_success", sku);
    }

    public static void reportVipSubscribeFail(Context context, String reason) {
        ReportDataAdapter.onEvent(context, "vip_subscribe_fail", reason);
    }
}
