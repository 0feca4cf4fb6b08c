package com.lanlalin.oversea.channel;

import android.app.Activity;
import android.util.Log;

import com.lanlalin.center.router.manager.BillingManager;
import com.lanlalin.center.router.moduleInfo.pay.PayOrder;

/**
 * Handles store purchases: an order on "token.google.pay" starts its payment, and a purchase that
 * was bought (code 1) is handed to the store to be consumed; BillingManager posts the store's
 * answer on "token.recharge.pay" (5 consumed, 3 cancelled, 7 no store).
 */
public class PayOrderHandler {
    private static final String TAG = "PayOrderHandler";

    public static void handleGooglePay(Activity activity, PayOrder payOrder) {
        BillingManager.startPay(activity, payOrder.purchase.getSku(), payOrder.purchase.getDeveloperPayload(), null, payOrder.isShowDialog);
    }

    public static void handleDiamondPurchase(Activity activity, PayOrder.Purchase purchase) {
        complete(activity, "diamond", purchase, true);
    }

    public static void handleVipPurchase(Activity activity, PayOrder.Purchase purchase) {
        complete(activity, "vip", purchase, true);
    }

    public static void handleVipSubscription(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        complete(activity, "vip subscription", purchase, isShowDialog);
    }

    public static void handleGiftPurchase(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        complete(activity, "gift", purchase, isShowDialog);
    }

    public static void handleDragonPurchase(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        complete(activity, "dragon", purchase, isShowDialog);
    }

    private static void complete(Activity activity, String kind, PayOrder.Purchase purchase, boolean isShowDialog) {
        Log.i(TAG, "handle " + kind + " purchase " + purchase.getSku());
        BillingManager.consume(activity, purchase, isShowDialog);
    }
}
