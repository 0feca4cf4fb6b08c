/*
 * Stand-in for the store's billing client (Google Play billing), which is not served: there is no
 * store on this machine, so nothing is ever paid; every purchase and every consumption answers
 * BILLING_UNAVAILABLE.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;

    public BillingClient(Context context) {
    }

    public int launchBillingFlow(Activity activity, String sku, String developerPayload) {
        return BILLING_UNAVAILABLE;
    }

    public int consume(Activity activity, String sku, String developerPayload) {
        return BILLING_UNAVAILABLE;
    }
}
