package com.lanlalin.center.router.moduleInfo.pay;

/**
 * The outcome of a store payment, posted on "token.recharge.pay": code 1 a purchase to handle,
 * 3 cancelled, 5 done, 7 no store on the device, 8 not signed in to the store, any other a failure
 * with its message; whether to show its dialog; and the purchase.
 */
public class PayOrder {
    public int code;
    public String message;
    public boolean isShowDialog;
    public Purchase purchase;

    public PayOrder(int code, String message, boolean isShowDialog, Purchase purchase) {
        this.code = code;
        this.message = message;
        this.isShowDialog = isShowDialog;
        this.purchase = purchase;
    }

    /**
     * What was bought: the store's product id and the payload the app sent with it.
     */
    public static class Purchase {
        private final String sku;
        private final String developerPayload;

        public Purchase(String sku, String developerPayload) {
            this.sku = sku;
            this.developerPayload = developerPayload;
        }

        public String getSku() {
            return sku;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }
    }
}
