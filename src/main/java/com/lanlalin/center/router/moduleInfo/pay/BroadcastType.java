package com.lanlalin.center.router.moduleInfo.pay;

/**
 * App broadcasts of paying.
 */
public class BroadcastType {
    public static final String BROADCAST_CLOSE_LOADING_DIALOG = "broadcast.close.loading.dialog";
}
