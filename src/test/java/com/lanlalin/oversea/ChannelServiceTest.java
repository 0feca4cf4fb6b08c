/*
 * Exercises ChannelService's payment, sign-in, share and startup paths inside an activity built
 * fresh per test. setUp initialises the service and its Google payment registration, then
 * subscribes to four Messenger tokens and the close-loading broadcast, recording each as "token"
 * or "token:payload" in heard. tearDown removes those registrations and the activity's so nothing
 * leaks between tests. pay sends a PayOrder on token.recharge.pay and idles the main looper, after
 * which tests read the latest alert dialog text, heard, the ReportDataAdapter events and the
 * shared.utils preferences.
 */
package com.lanlalin.oversea;

import static com.lanlalin.LocalFileServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.router.manager.BillingManager;
import com.lanlalin.center.router.moduleInfo.pay.BroadcastType;
import com.lanlalin.center.router.moduleInfo.pay.PayOrder;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.messager.BroadcastSender;
import com.lanlalin.oversea.service.ChannelService;
import com.lanlalin.server.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChannelServiceTest {
    /**
     * Compared whole against expected lists, so order and repeats matter.
     */
    private final List<String> heard = new ArrayList<>();
    private AppCompatActivity activity;
    private ChannelService service;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        service = new ChannelService();
        // Both calls run before a test sends anything, so every test starts with payment handling
        // registered.
        service.init(activity);
        service.onGooglePayRegister(activity);
        for (String token : new String[]{"recharge.finish", "token.third.login.cancel", "token.get.share.reward", "web.share.success"}) {
            // A null payload records only the token, e.g. "recharge.finish"; otherwise the
            // payload's string form follows a colon.
            Messenger.getDefault().register(this, token, Object.class, payload -> heard.add(token + (payload != null ? ":" + payload : "")));
        }
        // Registered under the test class, the same key unregisterAll uses in tearDown.
        BroadcastSender.INSTANCE.registerReceiver(getClass(), BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG, () -> heard.add("close.loading"));
    }

    @After
    public void tearDown() {
        // The activity's registrations are removed as well as this test's own.
        Messenger.getDefault().unregister(activity);
        Messenger.getDefault().unregister(this);
        BroadcastSender.INSTANCE.unregisterAll(getClass());
    }

    private static void pay(int code, String sku, String payload) {
        // "store says no" is the order's message, the only text expected when no other dialog
        // applies; a null sku sends no Purchase.
        Messenger.getDefault().send(new PayOrder(code, "store says no", true, sku == null ? null : new PayOrder.Purchase(sku, payload)), "token.recharge.pay");
        // Runs posted dialog, broadcast and message work so results can be asserted right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("ReportDataAdapter").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert dialog has been shown yet.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** A store that consumes every purchase; only tests put one in place of the stand-in. */
    private static class PaidStore extends BillingClient {
        PaidStore(Context context) {
            super(context);
        }

        /**
         * Reports OK for every consume, whatever the arguments.
         */
        @Override
        public int consume(Activity activity, String sku, String developerPayload) {
            return OK;
        }
    }

    @Test
    public void aBoughtOrderIsConsumedByTheStoreBeforeItSucceeds() throws Exception {
        // User id 1001 names the first-top-up preference key "is.first.top.up.1001".
        AccountCenter.newInstance().userId.set(1001L);
        pay(1, "diamond.60", "{}");
        // Before the store is swapped, the order shows the missing-store dialog, sends no
        // recharge.finish and leaves the flag unset.
        assertEquals("Google Play is not installed on this device", dialogText());
        assertEquals(List.of(), heard);
        assertFalse(activity.getSharedPreferences("shared.utils", Context.MODE_PRIVATE).getBoolean("is.first.top.up.1001", false));
        assertEquals(List.of("event topup_dia_no_google"), events());

        // The static client field is set through reflection, so the null target is correct; from
        // here consume succeeds.
        Field client = BillingManager.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PaidStore(activity));
        pay(1, "diamond.60", "{}");
        // The same order now succeeds: success dialog, recharge.finish heard, first-top-up flag
        // set and a consume event with the sku.
        assertEquals("Top-up successful", dialogText());
        assertEquals(List.of("recharge.finish"), heard);
        assertTrue(activity.getSharedPreferences("shared.utils", Context.MODE_PRIVATE).getBoolean("is.first.top.up.1001", false));
        assertEquals(List.of("event topup_dia_no_google", "event topup_dia_consume_suc diamond.60"), events());
    }

    @Test
    public void purchaseOutcomesReachTheirHandlerDialogEventsAndBroadcasts() {

        // Outcomes as asserted: one dialog names a cancelled purchase, one asks for sign-in and
        // cannot be cancelled, and the unrecognised case falls back to the order's own message.
        pay(3, "vip.month", null);
        assertEquals("The purchase was cancelled", dialogText());
        pay(8, "dragon.egg", null);
        assertEquals("Please sign in to Google Play first", dialogText());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        pay(42, "cube.10", null);
        assertEquals("store says no", dialogText());
        pay(5, null, null);

        // Across the four orders heard gets one close.loading and no tokens, and three events are
        // logged in order.
        assertEquals(List.of("close.loading"), heard);
        assertEquals(List.of("event topup_vip_cancel_pay", "event topup_dia_unknown_failed", "event topup_catch"), events());
    }

    @Test
    public void eachPaymentFormComesBackUnpaidFromTheStore() {
        // One order on token.google.pay plus four startGooglePayActivity overloads make five
        // attempts, each logging the missing-store event.
        Messenger.getDefault().send(new PayOrder(0, null, true, new PayOrder.Purchase("diamond.60", "p")), "token.google.pay");
        service.startGooglePayActivity(activity, "diamond.60", "p", "e");
        service.startGooglePayActivity(activity, "diamond.60", "p", "e", false);
        service.startGooglePayActivity(activity, "diamond.60", "role", "game", "server", false);
        service.startGooglePayActivity(activity, "diamond.60", "role", "game", "server");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, events().stream().filter("event topup_dia_no_google"::equals).count());
        assertEquals("Google Play is not installed on this device", dialogText());
    }

    @Test
    public void skuOrderAndPayloadRules() {
        // The first payload carries star-code and recharge fields on a game sku; its dialog adds a
        // second line about event rewards.
        pay(5, "game.vip.pack", "{\"starCodeUserId\":1,\"starCode\":\"x\",\"enableSumRecharge\":1,\"enableTimeRecharge\":1}");
        assertEquals("Top-up successful\nYour top-up event rewards are on their way", dialogText());
        pay(5, "diamond.60", "{\"starCodeUserId\":1,\"starCode\":\"x\"}");
        pay(5, "diamond.60", "{\"enableSumRecharge\":1,\"enableTimeRecharge\":1}");
        pay(3, "and.vipsub.month", null);
        pay(7, "vip.month", null);

        // The sku and payload pick the event: star fields on a game sku give "_star_game", star
        // fields alone give "_star", recharge flags alone give the plain consume event; the last
        // two orders log vip events.
        assertEquals(List.of("event topup_dia_consume_suc_star_game game.vip.pack", "event topup_dia_consume_suc_star diamond.60",
                "event topup_dia_consume_suc diamond.60", "event vip_subscribe_fail PAY_CANCEL", "event topup_vip_no_google"), events());
    }

    @Test
    public void signInSuccessReachesTheListenerAndCancelOrMissingAppsStop() {
        List<String> signedIn = new ArrayList<>();
        service.facebookLogin(activity, (id, name, token, channel) -> signedIn.add(channel + ":" + id + ":" + name + ":" + token));
        // The request code is taken from the activity the service started; extras user_id, name
        // and access_token become id, name and token.
        service.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                new Intent().putExtra("user_id", "fb1").putExtra("name", "Ann").putExtra("access_token", "t1"));
        service.facebookLogin(activity, (id, name, token, channel) -> signedIn.add(channel));
        // A cancelled result shows the toast and never calls the listener.
        service.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook sign-in was cancelled", ShadowToast.getTextOfLatestToast());

        service.twitterLogin(activity, (id, name, token, channel) -> signedIn.add(channel));
        assertEquals("Please install Twitter first", ShadowToast.getTextOfLatestToast());
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);
        service.twitterLogin(activity, (id, name, token, channel) -> signedIn.add(channel + ":" + id + ":" + name + ":" + token));
        // Once the Twitter package is installed, a result on request code 140 is handled; the long
        // user id 77 reaches the listener as "77".
        service.onActivityResult(140, Activity.RESULT_OK, new Intent().putExtra("user_id", 77L).putExtra("user_name", "bob").putExtra("token", "t2"));

        service.googleLogin(activity);
        assertEquals("Please install Google Play services first", ShadowToast.getTextOfLatestToast());
        // A result with id, display_name and id_token succeeds; the empty intent below logs
        // third_google_failed instead.
        service.handleSignInResult(new Intent().putExtra("id", "g1").putExtra("display_name", "Cy").putExtra("id_token", "t3"), activity,
                (id, name, token, channel) -> signedIn.add(channel + ":" + id + ":" + name + ":" + token));
        service.handleSignInResult(new Intent(), activity, (id, name, token, channel) -> signedIn.add(channel));

        assertEquals(List.of("facebook:fb1:Ann:t1", "twitter:77:bob:t2", "google:g1:Cy:t3"), signedIn);
        // Four cancel tokens are heard, none with a payload.
        assertEquals(List.of("token.third.login.cancel", "token.third.login.cancel", "token.third.login.cancel", "token.third.login.cancel"), heard);
        assertEquals(List.of("event third_facebook_suc", "event third_twitter_suc", "event third_google_suc", "event third_google_failed"), events());
    }

    @Test
    public void shareResultsGiveTheRewardOrTheFailure() {
        service.onTwitterShare(activity, "http://127.0.0.1:1/page", null, null);
        Intent shared = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The share intent targets the Twitter package and carries the page as EXTRA_TEXT.
        assertEquals("com.twitter.android", shared.getPackage());
        assertEquals("http://127.0.0.1:1/page", shared.getStringExtra(Intent.EXTRA_TEXT));
        // A successful result on code 10681 shows the toast and is heard as the Twitter reward
        // token, followed by web.share.success.
        service.onActivityResult(10681, Activity.RESULT_OK, null);
        assertEquals("Shared successfully", ShadowToast.getTextOfLatestToast());

        service.onFacebookShare(activity, "http://127.0.0.1:1/page", null, null);
        service.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
        service.onGooglePlusShare(activity, "http://127.0.0.1:1/page", null, null);
        // A cancelled result on code 10682 ends with the failure toast and a close.loading
        // broadcast.
        service.onActivityResult(10682, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sharing failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("token.get.share.reward:twitter", "web.share.success", "token.get.share.reward:facebook", "close.loading"), heard);
    }

    @Test
    public void theFcmTokenIsUploadedForTheCurrentUserAndTheSdksStart() throws Exception {
        // Port 0 lets the server take a free port, which is written into api.base.url so the
        // service uploads there.
        LocalApiServer api = new LocalApiServer(0);
        try {
            activity.getSharedPreferences("shared.utils", Context.MODE_PRIVATE).edit()
                    .putString("api.base.url", "http://127.0.0.1:" + api.getPort() + "/").commit();
            AccountCenter.newInstance().userId.set(2002L);

            service.initFirebaseFCM(activity);

            // The server must return code 1 with the token FirebaseMessaging reports; waitFor
            // repeats the GET until the upload for user 2002 is stored.
            String expected = "{\"code\":1,\"token\":\"" + FirebaseMessaging.getInstance().getToken().getResult(RuntimeException.class) + "\"}";
            waitFor(() -> expected.equals(get("http://127.0.0.1:" + api.getPort() + "/api/v1/user/fcm-token?userId=2002")), "the token");
        } finally {
            // Stopped in finally so the port is released even when the wait fails.
            api.stop();
        }

        // Google services count as present only once the com.google.android.gms package is
        // installed.
        assertFalse(service.isHasGoogleService(activity));
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        assertTrue(service.isHasGoogleService(activity));

        service.initThirdPartySdk(activity);
        assertTrue(FacebookSdk.isInitialized());
    }

    private static String get(String url) {
        // Returns the body only on status 200 and null on any other status or exception, so
        // waitFor keeps polling until the token is there.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return connection.getResponseCode() == 200 ? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
