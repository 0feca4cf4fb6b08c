/*
 * Builds a send intent aimed at one network's app package and starts it for a result under that
 * network's request code. The intent carries the web address as text and, when there is one, a
 * picture as a stream. If no activity handles the intent, the network's not-installed string is
 * shown as a negative toast instead. For Facebook a callback is first registered on the caller's
 * CallbackManager under 10683. On RESULT_OK it sends the share-reward message and a success toast;
 * otherwise it broadcasts the close-loading-dialog type and shows the failure toast.
 */
package com.lanlalin.oversea.channel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.lanlalin.center.router.moduleInfo.pay.BroadcastType;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppToastUtils;
import com.lanlalin.messager.BroadcastSender;
import com.lanlalin.oversea.R;

import java.io.File;

/**
 * Shares a web page, with its picture (the uri, or else the file at directory), to the app of a
 * network. The result comes back to the screen's onActivityResult: Twitter's as 10681, Google+'s
 * as 10682, Facebook's through the callback manager.
 */
public class ShareHelper {
    public static final int TWITTER_SHARE = 10681;
    public static final int GOOGLE_PLUS_SHARE = 10682;
    public static final int FACEBOOK_SHARE = 10683;

    public static void shareToTwitter(Context context, String webUrl, String directory, Uri uri) {
        // The context is cast to Activity, so any other context throws ClassCastException here.
        share((Activity) context, "com.twitter.android", webUrl, directory, uri, TWITTER_SHARE, R.string.install_twitter);
    }

    public static void shareToGooglePlus(Activity activity, String webUrl, String directory, Uri uri) {
        share(activity, "com.google.android.apps.plus", webUrl, directory, uri, GOOGLE_PLUS_SHARE, R.string.install_google_plus);
    }

    public static void shareToFacebook(Activity activity, String webUrl, String directory, Uri uri, CallbackManager callbackManager) {
        // Registered before the share starts, so the callback is in place when the result comes
        // back.
        callbackManager.registerCallback(FACEBOOK_SHARE, (resultCode, data) -> {
            Context context = BaseApplication.getContext();
            if (resultCode == Activity.RESULT_OK) {
                Messenger.getDefault().send("facebook", "token.get.share.reward");
                AppToastUtils.showShortPositiveTipToast(context, context.getString(R.string.base_share_successful));
            } else {
                BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                AppToastUtils.showShortPositiveTipToast(context, context.getString(R.string.base_share_fail));
            }
        });
        share(activity, "com.facebook.katana", webUrl, directory, uri, FACEBOOK_SHARE, R.string.install_facebook);
    }

    private static void share(Activity activity, String packageName, String webUrl, String directory, Uri uri, int requestCode, int notInstalled) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName).putExtra(Intent.EXTRA_TEXT, webUrl).setType("text/plain");
        // The uri wins over the directory, which is read as a file path and turned into a file
        // uri; with both null only the text is sent.
        Uri picture = uri != null ? uri : directory != null ? Uri.fromFile(new File(directory)) : null;
        if (picture != null) {
            intent.putExtra(Intent.EXTRA_STREAM, picture).setType("image/*");
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            AppToastUtils.showShortNegativeTipToast(activity, notInstalled);
        }
    }
}
