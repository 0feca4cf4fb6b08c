package com.lanlalin.oversea.channel;

import android.app.Activity;
import android.util.Log;

import com.lanlalin.center.router.manager.BillingManager;
import com.lanlalin.center.router.moduleInfo.pay.PayOrder;
import com.lanlalin.common.messenger.Messenger;

/**
 * Handles store purchases: an order on "token.google.pay" starts its payment, and a purchase that
 * was bought is completed and posted again as done (code 5) on "token.recharge.pay".
 */
public class PayOrderHandler {
    private static final String TAG = "PayOrderHandler";

    public static void handleGooglePay(Activity activity, PayOrder payOrder) {
        BillingManager.startPay(activity, payOrder.purchase.getSku(), payOrder.purchase.getDeveloperPayload(), null, payOrder.isShowDialog);
    }

    public static void handleDiamondPurchase(Activity activity, PayOrder.Purchase purchase) {
        complete("diamond", purchase, true);
    }

    public static void handleVipPurchase(Activity activity, PayOrder.Purchase purchase) {
        complete("vip", purchase, true);
    }

    public static void handleVipSubscription(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        complete("vip subscription", purchase, isShowDialog);
    }

    public static void handleGiftPurchase(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        complete("gift", purchase, isShowDialog);
    }

    public static void handleDragonPurchase(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        complete("dragon", purchase, isShowDialog);
    }

    private static void complete(String kind, PayOrder.Purchase purchase, boolean isShowDialog) {
        Log.i(TAG, "handle " + kind + " purchase " + purchase.getSku());
        Messenger.getDefault().send(new PayOrder(5, null, isShowDialog, purchase), "token.recharge.pay");
    }
}
