package com.lanlalin.center.router.moduleApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlalin.center.router.moduleInfo.login.interfaces.ILoginListener;

/**
 * The channel's services, which the router hands to the login, pay and share screens: store
 * payments, third-party sign-in and sharing, the FCM token and the Play Services check.
 */
public interface IChannelService {
    /**
     * Whether this is a beta build; a release build is not.
     */
    default boolean isBeta() {
        return false;
    }

    /**
     * Called once when the router creates the service.
     */
    default void init(Context context) {
    }

    void onGooglePayRegister(Activity activity);

    void onGooglePayResume(Context context);

    void onGooglePayDestroy(Context context);

    void initFirebaseFCM(Context context);

    void initThirdPartySdk(Context context);

    boolean isHasGoogleService(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void facebookLogin(Context context, ILoginListener listener);

    void twitterLogin(Context context, ILoginListener listener);

    void googleLogin(Activity activity);

    void handleSignInResult(Intent data, Context context, ILoginListener listener);

    void startGooglePayActivity(Context context, String unitId, String payLoad, String extraPayLoad);

    void startGooglePayActivity(Context context, String unitId, String payLoad, String extraPayLoad, boolean isShowDialog);

    void startGooglePayActivity(Context context, String unit, String roleId, String gameId, String serverId, boolean isShowDialog);

    void startGooglePayActivity(Context context, String unit, String roleId, String gameId, String serverId);

    void onTwitterShare(Context context, String webUrl, String directory, Uri uri);

    void onFacebookShare(Activity activity, String webUrl, String directory, Uri uri);

    void onGooglePlusShare(Activity activity, String webUrl, String directory, Uri uri);
}
