/*
 * Connects the app's channel-service interface to Google Play billing, Google, Facebook and
 * Twitter sign-in and sharing, Firebase messaging and Play Services checks. Purchase outcomes
 * arrive as PayOrder messages on two Messenger tokens. The recharge handler sends each one to a
 * branch chosen by result code and then by SKU substring, where it shows dialogs, reports events
 * or broadcasts follow-ups. Sign-in and share flows start activities for a result, so the host
 * must pass its onActivityResult calls to this object. The Twitter client and Facebook callback
 * manager are kept in fields so that they are still there when those results arrive. Sign-in
 * outcomes go back through an ILoginListener; failures and cancels send
 * "token.third.login.cancel".
 */
package com.lanlalin.oversea.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.router.manager.BillingManager;
import com.lanlalin.center.router.manager.SandboxReportManager;
import com.lanlalin.center.router.manager.VipManager;
import com.lanlalin.center.router.moduleApi.IChannelService;
import com.lanlalin.center.router.moduleInfo.login.interfaces.ILoginListener;
import com.lanlalin.center.router.moduleInfo.pay.BroadcastType;
import com.lanlalin.center.router.moduleInfo.pay.PayOrder;
import com.lanlalin.center.utils.IntentUtils;
import com.lanlalin.center.utils.MultiProcessSharedUtils;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.interfaces.ReportDataAdapter;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppToastUtils;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.messager.BroadcastSender;
import com.lanlalin.oversea.R;
import com.lanlalin.oversea.channel.PayOrderHandler;
import com.lanlalin.oversea.channel.ShareHelper;
import com.lanlalin.oversea.web.FcmTokenReporter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;

/**
 * Registered with ARouter under "/channel/service", so callers get it through the router by path
 * rather than constructing it directly.
 */
@Route(path = "/channel/service")
public class ChannelService implements IChannelService {

    /**
     * Created lazily on the first googleLogin and then reused, so its sign-in options and activity
     * come from that first call.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Created on the first twitterLogin and kept so that onActivityResult can pass it the
     * authorization result; it stays null until then.
     */
    private TwitterAuthClient twitterLoginManager;
    /**
     * Shared by facebookLogin, which replaces it on every call, and onFacebookShare, which only
     * creates it when missing; onActivityResult feeds results into whichever instance is current.
     */
    private CallbackManager callbackManager;

    /**
     * Registers both pay tokens against the given activity and then initializes the billing
     * client, so the handlers are in place before any purchase result can be posted.
     */
    @Override
    public void onGooglePayRegister(Activity activity) {
        // Orders on "token.google.pay" are handed whole to PayOrderHandler.handleGooglePay; the
        // more detailed routing below applies only to "token.recharge.pay".
        Messenger.getDefault().register(activity, "token.google.pay", PayOrder.class, payOrder -> {
            PayOrderHandler.handleGooglePay(activity, payOrder);
        });
        // Handles purchase outcomes first by payOrder.code and then by SKU substring. The catch
        // turns any exception thrown here, such as one from a null purchase, into a "topup_catch"
        // event and a printed stack trace.
        Messenger.getDefault().register(activity, "token.recharge.pay", PayOrder.class, payOrder -> {
            try {
                // Only codes 1, 3, 5, 7 and 8 have their own branches. Any other value reaches
                // default, which shows the order's own message and reports unknown-failure events.
                switch (payOrder.code) {
                    case 1:
                        // The substring tests run in a fixed order, so a SKU that matches several
                        // groups takes the first one. For example, "game.vip.pack" counts as a
                        // diamond purchase, not a VIP one, because "game" is checked first.
                        if (payOrder.purchase.getSku().contains("diamond") || payOrder.purchase.getSku().contains("cube") || payOrder.purchase.getSku().contains("game")) {
                            PayOrderHandler.handleDiamondPurchase(activity, payOrder.purchase);
                        } else if (payOrder.purchase.getSku().contains("vip")) {
                            // "and.vipsub" contains "vip", so subscriptions are only separated out
                            // inside the vip branch. For example, "and.vipsub.month" goes to
                            // handleVipSubscription and "vip.month" goes to handleVipPurchase.
                            if (payOrder.purchase.getSku().contains("and.vipsub")) {
                                PayOrderHandler.handleVipSubscription(activity, payOrder.purchase, payOrder.isShowDialog);
                            } else {
                                PayOrderHandler.handleVipPurchase(activity, payOrder.purchase);
                            }
                        } else if (payOrder.purchase.getSku().contains("gift") || payOrder.purchase.getSku().contains("pass")) {
                            // Gift and pass SKUs share one handler, and false is passed as its
                            // last argument here. A SKU that matches none of the groups is ignored
                            // on this code.
                            PayOrderHandler.handleGiftPurchase(activity, payOrder.purchase, false);
                        } else if (payOrder.purchase.getSku().contains("dragon")) {
                            PayOrderHandler.handleDragonPurchase(activity, payOrder.purchase, false);
                        }
                        break;
                    case 3:
                        // Shown as a cancellation: when the order allows dialogs, the cancel text
                        // appears, and each SKU group reports its own cancel event. Dragon
                        // purchases instead broadcast a close-loading-dialog, and gift and pass
                        // purchases do nothing more.
                        if (payOrder.isShowDialog)
                            IntentUtils.startRechargeDialog(activity, true, activity.getString(R.string.base_recharge_cancel_buy));
                        if (payOrder.purchase.getSku().contains("diamond") || payOrder.purchase.getSku().contains("cube") || payOrder.purchase.getSku().contains("game")) {
                            ReportDataAdapter.onEvent(activity, "topup_dia_cancel_pay");

                        } else if (payOrder.purchase.getSku().contains("vip")) {
                            if (payOrder.purchase.getSku().contains("and.vipsub")) {
                                VipManager.reportVipSubscribeFail(activity, "PAY_CANCEL");
                            } else {
                                ReportDataAdapter.onEvent(activity, "topup_vip_cancel_pay");
                            }
                        } else if (payOrder.purchase.getSku().contains("gift") || payOrder.purchase.getSku().contains("pass")) {

                        } else if (payOrder.purchase.getSku().contains("dragon")) {
                            BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                        }
                        break;
                    // Shown as a success. For diamond-group SKUs this shows the success dialog,
                    // posts "recharge.finish", sets the per-user first top-up flag and reports the
                    // purchase. Subscriptions refresh several UI tokens and the user's money. Gift
                    // and pass SKUs send their SKU on the christmas gift token.
                    case 5:
                        if (payOrder.purchase.getSku().contains("diamond") || payOrder.purchase.getSku().contains("cube") || payOrder.purchase.getSku().contains("game")) {
                            // A payload holding "starCodeUserId" also passes the "starCode" test.
                            // Both flags are false when the payload is null.
                            boolean isExtraStar = payOrder.purchase != null
                                    && payOrder.purchase.getDeveloperPayload() != null
                                    && payOrder.purchase.getDeveloperPayload().contains("starCodeUserId")
                                    && payOrder.purchase.getDeveloperPayload().contains("starCode");
                            // True only when the payload names both "enableSumRecharge" and
                            // "enableTimeRecharge". It picks the dialog variant and the reported
                            // event name.
                            boolean isSumAndTimeRecharge = payOrder.purchase != null && payOrder.purchase.getDeveloperPayload() != null
                                    && payOrder.purchase.getDeveloperPayload().contains("enableSumRecharge")
                                    && payOrder.purchase.getDeveloperPayload().contains("enableTimeRecharge");
                            if (payOrder.isShowDialog)
                                IntentUtils.startRechargeDialog(activity, true, activity.getString(R.string.base_recharge_success), isSumAndTimeRecharge);
                            Messenger.getDefault().sendNoMsg("recharge.finish");
                            // The key is made by appending the current user id. For example, user
                            // 1001 sets "is.first.top.up.1001" to true in storage shared across
                            // processes.
                            MultiProcessSharedUtils.putBoolean(activity, "is.first.top.up." + String.valueOf(AccountCenter.newInstance().userId.get()), true);
                            // Event name: a star payload with both recharge flags gives
                            // "topup_dia_consume_suc_star_game", a star payload alone gives
                            // "topup_dia_consume_suc_star", and no star fields give
                            // "topup_dia_consume_suc" whatever the recharge flags say. The SKU
                            // goes along as the event value.
                            ReportDataAdapter.onEvent(activity, isExtraStar ? isSumAndTimeRecharge ? "topup_dia_consume_suc_star_game" : "topup_dia_consume_suc_star" : "topup_dia_consume_suc", payOrder.purchase.getSku());
                            SandboxReportManager.onEvent("user_recharge", "user_first_behavior", "android", "1");
                        } else if (payOrder.purchase.getSku().contains("vip")) {
                            if (payOrder.purchase.getSku().contains("and.vipsub")) {
                                Messenger.getDefault().sendNoMsg("token.buy.vip.subs.success");
                                Messenger.getDefault().sendNoMsg("token.refresh.decoration.type");
                                Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.product.list");
                                BillingManager.updateUserMoney(activity);
                                VipManager.reportVipSubscribeSuccess(activity, payOrder.purchase.getSku());
                            } else {
                                ReportDataAdapter.onEvent(activity, "topup_vip_consume_suc", payOrder.purchase.getSku());
                                SandboxReportManager.onEvent("user_push_vip", "user_first_behavior", "android", "1");
                            }

                        } else if (payOrder.purchase.getSku().contains("gift") || payOrder.purchase.getSku().contains("pass")) {
                            Messenger.getDefault().send(payOrder.purchase.getSku(), "token.christmas.buy.gif.success");
                        } else if (payOrder.purchase.getSku().contains("dragon")) {

                        }
                        break;
                    // Shown with the no-Google-installed text, and it reports "no_google" events
                    // or the PAY_NO_INSTALL subscription failure. Dragon purchases again close the
                    // loading dialog.
                    case 7:
                        if (payOrder.isShowDialog)
                            IntentUtils.startRechargeDialog(activity, true, activity.getString(R.string.base_recharge_no_install_google));
                        if (payOrder.purchase.getSku().contains("diamond") || payOrder.purchase.getSku().contains("cube") || payOrder.purchase.getSku().contains("game")) {
                            ReportDataAdapter.onEvent(activity, "topup_dia_no_google");
                        } else if (payOrder.purchase.getSku().contains("vip")) {
                            if (payOrder.purchase.getSku().contains("and.vipsub")) {
                                VipManager.reportVipSubscribeFail(activity, "PAY_NO_INSTALL");
                            } else {
                                ReportDataAdapter.onEvent(activity, "topup_vip_no_google");
                            }
                        } else if (payOrder.purchase.getSku().contains("gift") || payOrder.purchase.getSku().contains("pass")) {

                        } else if (payOrder.purchase.getSku().contains("dragon")) {
                            BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                        }
                        break;
                    case 8:
                        // This is the only branch that passes false as the dialog's second
                        // argument. It uses the Google Play not-logged-in text and reports
                        // PAY_UNLOGIN_GOOGLE for subscriptions.
                        if (payOrder.isShowDialog)
                            IntentUtils.startRechargeDialog(activity, false, activity.getString(R.string.base_recharge_google_play_no_login));
                        if (payOrder.purchase.getSku().contains("diamond") || payOrder.purchase.getSku().contains("cube") || payOrder.purchase.getSku().contains("game")) {
                            ReportDataAdapter.onEvent(activity, "topup_dia_no_login_google");
                        } else if (payOrder.purchase.getSku().contains("vip")) {
                            if (payOrder.purchase.getSku().contains("and.vipsub")) {
                                VipManager.reportVipSubscribeFail(activity, "PAY_UNLOGIN_GOOGLE");
                            } else {
                                ReportDataAdapter.onEvent(activity, "topup_vip_no_login_google");
                            }
                        } else if (payOrder.purchase.getSku().contains("gift") || payOrder.purchase.getSku().contains("pass")) {

                        } else if (payOrder.purchase.getSku().contains("dragon")) {
                            BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                        }
                        break;
                    default:
                        // The text comes from payOrder.message rather than a string resource, so
                        // whatever message the order carries is shown to the user.
                        if (payOrder.isShowDialog)
                            IntentUtils.startRechargeDialog(activity, true, payOrder.message);
                        if (payOrder.purchase.getSku().contains("diamond") || payOrder.purchase.getSku().contains("cube") || payOrder.purchase.getSku().contains("game")) {
                            ReportDataAdapter.onEvent(activity, "topup_dia_unknown_failed");
                        } else if (payOrder.purchase.getSku().contains("vip")) {
                            if (payOrder.purchase.getSku().contains("and.vipsub")) {
                                VipManager.reportVipSubscribeFail(activity, "UNKNOWN_FAILED");
                            } else {
                                ReportDataAdapter.onEvent(activity, "topup_vip_unknown_failed");
                            }
                        } else if (payOrder.purchase.getSku().contains("gift") || payOrder.purchase.getSku().contains("pass")) {

                        } else if (payOrder.purchase.getSku().contains("dragon")) {
                            BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ReportDataAdapter.onEvent(activity, "topup_catch");
            }

        });

        // Starts billing setup only after both handlers exist, so a result posted during
        // initialization still reaches them.
        BillingManager.initClient(activity);
    }

    @Override
    public void onGooglePayResume(Context context) {

    }

    /**
     * Adds no logic of its own and returns the interface's default.
     */
    @Override
    public boolean isBeta() {
        return IChannelService.super.isBeta();
    }

    @Override
    public void onGooglePayDestroy(Context context) {

    }

    @Override
    public void initFirebaseFCM(Context context){
        // The token is uploaded only when retrieval succeeds, because no failure listener is
        // attached. The upload is tied to the current user id and reports back through an
        // FcmTokenCallback that holds this service.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(deviceToken -> FcmTokenReporter.uploadFcmToken(context, deviceToken, AccountCenter.newInstance().userId.get(), new FcmTokenCallback(ChannelService.this)));
    }

    @Override
    public void initThirdPartySdk(Context context) {
        try {
            // Facebook is initialized before the Twitter setup. Because both sit in one try, a
            // failure in Facebook setup skips the Twitter initialization.
            FacebookSdk.sdkInitialize(context);

            TwitterConfig.Builder builder = new TwitterConfig.Builder(BaseApplication.getApp());

            builder.logger(new DefaultLogger(Log.DEBUG));

            // The Twitter consumer key and secret are read from string resources through the
            // application context, not from the context passed in.
            builder.twitterAuthConfig(new TwitterAuthConfig(BaseApplication.getContext().getResources().getString(R.string.twitter_consumer_key), BaseApplication.getContext().getResources().getString(R.string.twitter_consumer_secret)));
            builder.debug(true);

            Twitter.initialize(builder.build());

        } catch (Exception | VerifyError e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(Context context) {
        IChannelService.super.init(context);
    }

    @Override
    public boolean isHasGoogleService(Context context) {
        boolean isApiAvailable = false;
        try {
            // The raw status code is logged, and the result is true only when it equals
            // ConnectionResult.SUCCESS. Any exception leaves it false.
            int googlePlayServicesCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            Log.d("GooglePay", "GooglePlayServices code:" + googlePlayServicesCode);
            isApiAvailable = (googlePlayServicesCode == ConnectionResult.SUCCESS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isApiAvailable;
    }

    /**
     * Every result is passed to the Twitter client and to the Facebook callback manager when they
     * exist, whatever the request code. The two share request codes are then checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (twitterLoginManager != null) {
            twitterLoginManager.onActivityResult(requestCode, resultCode, data);
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Twitter share result
        if (requestCode == 10681) {
            // A successful Twitter share posts a reward request tagged "twitter", sends
            // "web.share.success" and shows a success toast. Any other result code closes the
            // loading dialog and shows a failure toast.
            if (resultCode == Activity.RESULT_OK) {
                Log.e("twitterShare", "Success");
                Messenger.getDefault().send("twitter", "token.get.share.reward");
                Messenger.getDefault().sendNoMsg("web.share.success");
                AppToastUtils.showShortPositiveTipToast(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.base_share_successful));
            } else {
                Log.e("twitterShare", "Failed");
                BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                AppToastUtils.showShortPositiveTipToast(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.base_share_fail));
            }
        // Google+ share result
        } else if (requestCode == 10682) {
            // Same as the Twitter case except that the reward is tagged "google" and no
            // "web.share.success" message is sent.
            if (resultCode == Activity.RESULT_OK) {
                Log.e("googlePlusShare", "Success");
                Messenger.getDefault().send("google", "token.get.share.reward");
                AppToastUtils.showShortPositiveTipToast(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.base_share_successful));
            } else {
                Log.e("googlePlusShare", "Failed");
                BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
                AppToastUtils.showShortPositiveTipToast(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.base_share_fail));
            }
        }
    }

    /**
     * Needs context to be an Activity, because it is cast for the login call. A ClassCastException
     * or any other synchronous exception falls into the catch, which reports failure and sends the
     * cancel token.
     */
    @Override
    public void facebookLogin(Context context, ILoginListener listener) {
        try {
            // A new manager replaces any earlier one, including one made for sharing, so only this
            // login's callback receives results from then on.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance()
                    .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Log.d("Facebook", String.format("id: %s", loginResult.getAccessToken().getUserId()));
                            // The display name comes from the SDK's current profile rather than
                            // from the login result. The user id and access token come from the
                            // result.
                            String userName = Profile.getCurrentProfile().getName();
                            listener.loginSuccessful(loginResult.getAccessToken().getUserId(), userName, loginResult.getAccessToken().getToken(), "facebook");
                            ReportDataAdapter.onEvent(context, "third_facebook_suc");
                        }

                        @Override
                        public void onCancel() {
                            Log.d("Facebook", "fackbook login cancel");
                            AppToastUtils.showShortNegativeTipToast(context, R.string.fb_login_cancel);
                            Messenger.getDefault().sendNoMsg("token.third.login.cancel");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            // On an authorization error, any cached access token is logged out, so
                            // the next attempt starts without a stale session.
                            if (exception instanceof FacebookAuthorizationException) {
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();
                                }
                            }
                            Log.d("Facebook", "facebook login error:" + exception.getMessage());
                            AppToastUtils.showShortNegativeTipToast(context, R.string.fb_login_failed);
                            ReportDataAdapter.onEvent(context, "third_facebook_failed");
                            Messenger.getDefault().sendNoMsg("token.third.login.cancel");
                        }
                    });
            // Only the "public_profile" read permission is requested. The login flow's result
            // reaches the callback above through onActivityResult.
            LoginManager.getInstance()
                    .logInWithReadPermissions((Activity) context, Arrays.asList("public_profile"));
        } catch (Exception e) {
            Log.e("Facebook", "facebook login failed");
            AppToastUtils.showShortNegativeTipToast(context, R.string.fb_login_failed);
            ReportDataAdapter.onEvent(context, "third_facebook_failed");
            Messenger.getDefault().sendNoMsg("token.third.login.cancel");
        }
    }

    /**
     * Needs an Activity context and an installed Twitter app. Without the app it shows an install
     * prompt, sends the cancel token and returns without starting authorization.
     */
    @Override
    public void twitterLogin(Context context, ILoginListener listener) {
        try {
            // The client is created before the install check, so one exists for onActivityResult
            // even when this call returns early.
            if (twitterLoginManager == null) {
                twitterLoginManager = new TwitterAuthClient();
            }
            if (!CommonHelper.checkApkExist(context, "com.twitter.android")) {
                AppToastUtils.showShortNegativeTipToast(context, R.string.install_twitter);
                Messenger.getDefault().sendNoMsg("token.third.login.cancel");
                return;
            }
            // The outcome comes to the callback after the host passes the activity result to
            // onActivityResult, which hands it to twitterLoginManager.
            twitterLoginManager.authorize((Activity) context, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    try {
                        TwitterSession session = result.data;
                        Log.d("TwitterKit", String.format("Login Success: userId: %s", session.getId()));
                        // The numeric user id is turned into a string, and the session's auth
                        // token string is passed as the token. An exception here is reported as a
                        // failure, but no cancel token or toast follows.
                        listener.loginSuccessful(session.getId() + "", session.getUserName(), session.getAuthToken().token, "twitter");
                        ReportDataAdapter.onEvent(context, "third_twitter_suc");
                    } catch (Exception e) {
                        Log.e("TwitterKit", "success exception");
                        ReportDataAdapter.onEvent(context, "third_twitter_failed");
                    }
                }

                @Override
                public void failure(TwitterException exception) {
                    Log.d("TwitterKit", String.format("Login with Twitter failure: %s", exception.getMessage()));
                    AppToastUtils.showShortNegativeTipToast(context, R.string.twitter_login_failed);
                    ReportDataAdapter.onEvent(context, "third_twitter_failed");
                    Messenger.getDefault().sendNoMsg("token.third.login.cancel");
                }
            });
        } catch (Exception e) {
            Log.e("TwitterKit", "init twitter login failed");
            AppToastUtils.showShortNegativeTipToast(context, R.string.twitter_login_failed);
            ReportDataAdapter.onEvent(context, "third_twitter_failed");
            Messenger.getDefault().sendNoMsg("token.third.login.cancel");
        }
    }

    /**
     * Checks for Play Services, builds the sign-in client and starts the sign-in activity. The
     * account itself is read later by handleSignInResult from the returned Intent.
     */
    @Override
    public void googleLogin(Activity activity) {
        try {
            // Any status other than ConnectionResult.SUCCESS shows the install prompt and sends
            // the cancel token instead of starting sign-in.
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
            if (status != ConnectionResult.SUCCESS) {
                AppToastUtils.showShortNegativeTipToast(activity, R.string.install_google_plus);
                Messenger.getDefault().sendNoMsg("token.third.login.cancel");
                return;
            }
            // Asks for an ID token for the server client id from resources, plus profile and
            // email, so the account can supply getIdToken and getDisplayName.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.server_client_id))
                    .requestProfile()
                    .requestEmail()
                    .build();
            // These options are built on every call but used only when the client is first
            // created. Later calls reuse the first client unchanged.
            if (googleSignInClient == null) {
                googleSignInClient = GoogleSignIn.getClient(activity, gso);
            }
            // Request code for the Google sign-in result
            activity.startActivityForResult(googleSignInClient.getSignInIntent(), 9002);
        } catch (Exception e) {
            Log.e("GooglePlay", "googleLogin failed");
            AppToastUtils.showShortNegativeTipToast(activity, R.string.google_login_failed);
            ReportDataAdapter.onEvent(activity, "third_google_failed");
            Messenger.getDefault().sendNoMsg("token.third.login.cancel");
        }
    }

    /**
     * Expects the Intent returned by the sign-in activity. Passes the account id, display name and
     * ID token to the listener tagged "google", and only an ApiException is turned into the
     * failure toast, event and cancel token.
     */
    @Override
    public void handleSignInResult(Intent data, Context context, ILoginListener listener) {
        try {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Throws ApiException when the sign-in task failed, which sends control to the catch
            // instead of the listener.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            listener.loginSuccessful(account.getId(), account.getDisplayName(), account.getIdToken(), "google");
            ReportDataAdapter.onEvent(context, "third_google_suc");
        } catch (ApiException e) {
            e.printStackTrace();
            AppToastUtils.showShortNegativeTipToast(context, R.string.google_login_failed);
            ReportDataAdapter.onEvent(context, "third_google_failed");
            Messenger.getDefault().sendNoMsg("token.third.login.cancel");
        }
    }

    /**
     * All four overloads cast context to Activity with no catch, so a non-Activity context throws
     * here. They differ only in which BillingManager.startPay overload they call.
     */
    @Override
    public void startGooglePayActivity(Context context, String unitId, String payLoad, String extraPayLoad) {
        BillingManager.startPay((Activity) context, unitId, payLoad, extraPayLoad);
    }

    @Override
    public void startGooglePayActivity(Context context, String unitId, String payLoad, String extraPayLoad, boolean isShowDialog) {
        BillingManager.startPay((Activity) context, unitId, payLoad, extraPayLoad, isShowDialog);
    }

    /**
     * Uses the role, game and server id form of startPay, with a flag for whether result dialogs
     * should be shown.
     */
    @Override
    public void startGooglePayActivity(Context context, String unit, String roleId, String gameId, String serverId, boolean isShowDialog) {
        BillingManager.startPay((Activity) context, unit, roleId, gameId, serverId, isShowDialog);
    }

    @Override
    public void startGooglePayActivity(Context context, String unit, String roleId, String gameId, String serverId) {
        BillingManager.startPay((Activity) context, unit, roleId, gameId, serverId);
    }

    /**
     * Twitter sharing needs no callback manager. Its result returns through onActivityResult under
     * the Twitter share request code.
     */
    @Override
    public void onTwitterShare(Context context, String webUrl, String directory, Uri uri) {
        ShareHelper.shareToTwitter(context, webUrl, directory, uri);
    }

    @Override
    public void onFacebookShare(Activity activity, String webUrl, String directory, Uri uri) {
        // An existing manager, such as the one from facebookLogin, is reused, so login and share
        // callbacks share one instance until the next facebookLogin replaces it.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        ShareHelper.shareToFacebook(activity, webUrl, directory, uri, callbackManager);
    }

    @Override
    public void onGooglePlusShare(Activity activity, String webUrl, String directory, Uri uri) {
        ShareHelper.shareToGooglePlus(activity, webUrl, directory, uri);
    }
}
