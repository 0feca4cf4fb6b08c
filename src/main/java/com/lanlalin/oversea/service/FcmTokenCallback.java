package com.lanlalin.oversea.service;

import android.util.Log;

import com.lanlalin.center.router.moduleApi.IChannelService;

/**
 * Told whether the FCM token of the channel service reached the app's web API.
 */
public class FcmTokenCallback {
    private final IChannelService channelService;

    public FcmTokenCallback(IChannelService channelService) {
        this.channelService = channelService;
    }

    public void onSuccess() {
        Log.i("FcmToken", "token uploaded by " + channelService.getClass().getSimpleName());
    }

    public void onFailure(String error) {
        Log.w("FcmToken", "token upload by " + channelService.getClass().getSimpleName() + " failed: " + error);
    }
}
