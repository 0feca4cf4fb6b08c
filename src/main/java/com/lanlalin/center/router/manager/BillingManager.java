package com.lanlalin.center.router.manager;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.lanlalin.center.R;
import com.lanlalin.center.router.moduleInfo.pay.PayOrder;
import com.lanlalin.common.messenger.Messenger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pays through the store: each payment's outcome is posted as a PayOrder on "token.recharge.pay"
 * (code 1 bought, 3 cancelled, 7 no store, another code a failure). A bought purchase is then
 * consumed through the store, and that outcome is posted the same way, with code 5 for consumed.
 */
public class BillingManager {
    private static BillingClient client;

    public static void initClient(Activity activity) {
        client = new BillingClient(activity);
    }

    public static void startPay(Activity activity, String unitId, String payLoad, String extraPayLoad) {
        startPay(activity, unitId, payLoad, extraPayLoad, true);
    }

    public static void startPay(Activity activity, String unitId, String payLoad, String extraPayLoad, boolean isShowDialog) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("payLoad", payLoad);
        payload.put("extraPayLoad", extraPayLoad);
        pay(activity, unitId, new Gson().toJson(payload), isShowDialog);
    }

    public static void startPay(Activity activity, String unit, String roleId, String gameId, String serverId) {
        startPay(activity, unit, roleId, gameId, serverId, true);
    }

    public static void startPay(Activity activity, String unit, String roleId, String gameId, String serverId, boolean isShowDialog) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("roleId", roleId);
        payload.put("gameId", gameId);
        payload.put("serverId", serverId);
        pay(activity, unit, new Gson().toJson(payload), isShowDialog);
    }

    private static void pay(Activity activity, String sku, String developerPayload, boolean isShowDialog) {
        if (client == null) {
            initClient(activity);
        }
        int result = client.launchBillingFlow(activity, sku, developerPayload);
        post(activity, result, 1, new PayOrder.Purchase(sku, developerPayload), isShowDialog);
    }

    /**
     * Has the store consume a bought purchase, and posts the outcome (code 5 consumed).
     */
    public static void consume(Activity activity, PayOrder.Purchase purchase, boolean isShowDialog) {
        if (client == null) {
            initClient(activity);
        }
        post(activity, client.consume(activity, purchase.getSku(), purchase.getDeveloperPayload()), 5, purchase, isShowDialog);
    }

    private static void post(Activity activity, int result, int okCode, PayOrder.Purchase purchase, boolean isShowDialog) {
        int code = result == BillingClient.OK ? okCode : result == BillingClient.USER_CANCELED ? 3 : result == BillingClient.BILLING_UNAVAILABLE ? 7 : result;
        Messenger.getDefault().send(new PayOrder(code, activity.getString(R.string.base_recharge_failed), isShowDialog, purchase), "token.recharge.pay");
    }

    /**
     * Asks the screens that show the user's money to load it again.
     */
    public static void updateUserMoney(Context context) {
        Messenger.getDefault().sendNoMsg("token.refresh.user.money");
    }
}
