/*
 * Robolectric tests that launch the game screen with a game in its "gameInfo" extra and drive it
 * from both sides. App broadcasts go in through BroadcastSender, and engine callbacks are called
 * on the activity directly. Outcomes are read from the engine view's log tag, from broadcasts
 * captured by the shadow application, from text views in the layout root, and from toasts, dialogs
 * and the result intent. tearDown stops any RealmsController and finishes the last launched
 * activity.
 */
package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.LocalFileServer;
import com.lanlalin.blockmango.webvideo.WebVideoActivity;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.center.R;
import com.lanlalin.center.download.client.CommonClientProcess;
import com.lanlalin.center.download.entity.GameReqParam;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.service.DownloadService;
import com.lanlalin.center.download.service.IDownload;
import com.lanlalin.center.entity.chat.MessageTxt;
import com.lanlalin.center.router.moduleInfo.game.EngineEnv;
import com.lanlalin.center.router.moduleInfo.game.EnterRealmsResult;
import com.lanlalin.center.router.moduleInfo.game.GameBroadcastType;
import com.lanlalin.center.router.moduleInfo.pay.RechargeBroadcastType;
import com.lanlalin.center.view.activity.webview.WebViewActivity;
import com.lanlalin.center.view.widget.InviteView;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.greendao.entity.InviteMessage;
import com.lanlalin.messager.BroadcastSender;
import com.lanlalin.recharge.dialog.rechargeshop.RechargeShopDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * The last launched activity, read by the helpers and finished in tearDown.
     */
    private BlockManEchoesActivity activity;

    @After
    public void tearDown() {
        // Stops the controller a test created, as the first test does through newInstance.
        if (RealmsController.getMe() != null) {
            RealmsController.getMe().stop();
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private BlockManEchoesActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume before the test uses it.
        ActivityController<BlockManEchoesActivity> controller = Robolectric.buildActivity(BlockManEchoesActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    private BlockManEchoesActivity launch() {
        Game game = new Game();
        game.setGameId("g1");
        // The id "g1" comes back in the enter-game broadcast and in the "g1-p" ad placement.
        return launch(new Intent().putExtra("gameInfo", new EnterRealmsResult().setGame(game)));
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so posted work and delivered broadcasts finish
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> engine() {
        // Engine calls are logged under the view's tag; dropping "getFriendDetailNotNull" keeps
        // the index-based checks on the calls under test.
        return ShadowLog.getLogsForTag("EchoesGLSurfaceView").stream().map(log -> log.msg)
                .filter(msg -> !msg.equals("getFriendDetailNotNull")).collect(Collectors.toList());
    }

    private static List<Intent> sent(String action) {
        // Every broadcast sent so far, filtered by action, so get(0) is the first one of that
        // action.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> action.equals(intent.getAction())).collect(Collectors.toList());
    }

    private static void send(String type, Bundle data) {
        Message message = Message.obtain();
        message.setData(data);
        // Goes through the same path as app code, so the activity's own receivers get it, and
        // idle() lets delivery finish.
        BroadcastSender.INSTANCE.sendMessage(type, message);
        idle();
    }

    private List<String> texts() {
        // The engine view is the first child of the layout root; only the TextView children's
        // texts are kept, in child order.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) frame.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private Intent result() {
        // The intent the activity handed to setResult.
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void launchShowsTheLoadingScreenOverTheEngineOrFinishesAtOnce() {
        launch();
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof EchoesGLSurfaceView);
        // Right after launch the two text views show the loading message and an empty string.
        assertEquals(List.of("Map downloaded, loading the game…", ""), texts());
        assertFalse(activity.isFinishing());
        send(GameBroadcastType.BROADCAST_SHOW_BED_WAR_UI, new Bundle());
        // The bed-war UI broadcast reaches the engine as action 21.
        assertTrue(engine().contains("onGameActionTrigger 21"));
        activity.finish();

        // Once a controller has been initialised, launching another game, "g2", finishes during
        // create; so does a launch with no gameInfo extra at all.
        RealmsController.newInstance(RuntimeEnvironment.getApplication()).initData(result -> { });
        Game game = new Game();
        game.setGameId("g2");
        assertTrue(Robolectric.buildActivity(BlockManEchoesActivity.class,
                new Intent().putExtra("gameInfo", new EnterRealmsResult().setGame(game))).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(BlockManEchoesActivity.class, new Intent()).create().get().isFinishing());
    }

    @Test
    public void loadingLabelsTheRemovalAndTheMapComplete() throws Exception {
        launch();
        // Tips fill the first text view and the version pair fills the second.
        activity.SetUpdateTips("Updating 40%");
        activity.SetVersionText("1.2", "1.3");
        assertEquals(List.of("Updating 40%", "Local version: 1.2 \nServer version: 1.3"), texts());
        // With false the tip replaces the first text; with true it appears in an alert dialog
        // instead, once the looper runs.
        activity.onLoadingTips("Network is slow", false);
        idle();
        assertEquals("Network is slow", texts().get(0));
        activity.onLoadingTips("Load failed", true);
        idle();
        assertEquals("Load failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Server info clears the loading text views, broadcasts enter-game-success with the game
        // id, and starts the private adsTimer, read here by reflection.
        activity.onEngine2GetServerInfo();
        idle();
        assertEquals(List.of(), texts());
        assertEquals("g1", sent(GameBroadcastType.BROADCAST_ENTER_GAME_SUCCESS).get(0).getStringExtra("game.id"));
        Field timer = BlockManEchoesActivity.class.getDeclaredField("adsTimer");
        timer.setAccessible(true);
        assertNotNull(timer.get(activity));

        // With ads shown, action 10 and map completion leave "game.is.running" true in the
        // "shared.utils" preferences and end the engine calls with actions 4 then 11.
        send(GameBroadcastType.BROADCAST_SHOW_ADS, new Bundle());
        activity.onAppActionTrigger(10, "");
        activity.onLoadMapComplete(1);
        idle();
        assertTrue(activity.getSharedPreferences("shared.utils", Context.MODE_PRIVATE).getBoolean("game.is.running", false));
        List<String> calls = engine();
        assertEquals(List.of("onGameActionTrigger 4", "onGameActionTrigger 11"), calls.subList(calls.size() - 2, calls.size()));
        // After the hide-ads broadcast the engine's last call is action 5, and a second map
        // completion ends with 5 then 11.
        send(GameBroadcastType.BROADCAST_HIDE_ADS, new Bundle());
        assertEquals("onGameActionTrigger 5", engine().get(engine().size() - 1));
        activity.onLoadMapComplete(1);
        idle();
        calls = engine();
        assertEquals(List.of("onGameActionTrigger 5", "onGameActionTrigger 11"), calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void appBroadcastsReachTheEngine() {
        launch();
        Bundle recharge = new Bundle();
        recharge.putString("productId", "diamond.60");
        send(RechargeBroadcastType.BROADCAST_GAME_RECHARGE_SUCCESS, recharge);
        send(RechargeBroadcastType.BROADCAST_GAME_BED_WAR_RECHARGE_FAILED, recharge);
        Bundle ads = new Bundle();
        ads.putInt("game.ads.type", 2);
        ads.putBoolean("game.ads.is.success", false);
        send(GameBroadcastType.BROADCAST_SHOW_ENGINE1_ADS_RESULT, ads);
        send(GameBroadcastType.BROADCAST_SHOW_ADS, new Bundle());
        Bundle chat = new Bundle();
        // The sender "7", receiver "8" and id "m1" come back inside the JSON that the engine
        // receives.
        chat.putSerializable("msg", new MessageTxt("7", "8", "source_game_expression", 0, ":)", "m1"));
        send(GameBroadcastType.BROADCAST_GAME_CHAT_MESSAGE_TXT_RECEIVE, chat);
        Bundle ack = new Bundle();
        ack.putInt("timeStamp", 99);
        ack.putString("content", "[]");
        send(GameBroadcastType.BROADCAST_GAME_CHAT_GET_TALK_LIST_ACK, ack);
        send(GameBroadcastType.BROADCAST_GAME_NET_STATE_CHANGE, new Bundle());
        Bundle friend = new Bundle();
        friend.putLong("game.friend.id.back", 5L);
        friend.putBoolean("game.is.friend.back", true);
        send(GameBroadcastType.BROADCAST_ENTER_GAME_CHECK_BACK, friend);
        send(GameBroadcastType.BROADCAST_REQUEST_ADD_FRIEND_ERROR_BACK, friend);
        send(RechargeBroadcastType.BROADCAST_GAME_REFRESH_DRESS, new Bundle());
        send(GameBroadcastType.BROADCAST_PARTY_EXIT_GAME, new Bundle());

        // The broadcasts above end the engine's calls with these twelve, in order. They include
        // both recharge results for "diamond.60", the chat message as JSON under "source_game",
        // and friend results 2 and 10001 for friend 5.
        List<String> calls = engine();
        assertEquals(List.of("onRechargeResult 1 1 diamond.60", "onRechargeResult 3 0 diamond.60", "onWatchAdResult 2  2",
                "onGameActionTrigger 5", "onGameActionTrigger 4",
                "onReceiveMessage source_game 4 {\"senderId\":\"7\",\"receiverId\":\"8\",\"sourceType\":\"source_game_expression\",\"type\":0,\"content\":\":)\",\"messageId\":\"m1\"}",
                "nativeOnTalkList 99 []", "onGameActionTrigger 23", "onFriendOperationForAppHttpResult 2 5",
                "onFriendOperationForAppHttpResult 10001 5", "onGameActionTrigger 1", "gameExit"), calls.subList(calls.size() - 12, calls.size()));
    }

    @Test
    public void engineCallsBecomeBroadcastsDialogsAndScreens() throws Exception {
        launch();
        // Two watch-ad calls of the same type give only one broadcast, carrying the first id,
        // "ad1".
        activity.onWatchAd(1, "p", "ad1");
        activity.onWatchAd(1, "p", "ad2");
        assertEquals(1, sent(GameBroadcastType.BROADCAST_VIEW_ENGINE1_ADS).size());
        assertEquals("ad1", sent(GameBroadcastType.BROADCAST_VIEW_ENGINE1_ADS).get(0).getStringExtra("game.ads.id"));
        activity.onWatchAd(4);
        // The engine-2 ad request broadcasts type 4, and showGameVideoAds(1) broadcasts hippo ad
        // type 3.
        activity.showGameVideoAds(1);
        assertEquals(4, sent(GameBroadcastType.BROADCAST_VIEW_ENGINE2_ADS).get(0).getIntExtra("game.ads.type", 0));
        assertEquals(3, sent(GameBroadcastType.BROADCAST_GAME_SHOW_HIPPO_ADS).get(0).getIntExtra("show.hippo.ads.type", 0));

        // Recharge type 3 becomes an intent broadcast for product "game.bedwar.super.player".
        activity.onRecharge(3);
        assertEquals("game.bedwar.super.player", sent(RechargeBroadcastType.NAME_INTENT_UTILS).get(0).getStringExtra("ProductId"));
        // The shop dialog is not showing at once, so each poll idles the looper until it is; its
        // show() logs the event with origin "game".
        activity.onRecharge(1, "game");
        LocalFileServer.waitFor(() -> {
            idle();
            return ShadowDialog.getLatestDialog() instanceof RechargeShopDialog && ShadowDialog.getLatestDialog().isShowing();
        }, "the shop");
        assertTrue(ShadowLog.getLogsForTag("ReportDataAdapter").stream().anyMatch(log -> log.msg.equals("event recharge_shop_show game")));

        // Action 12 joins game id and placement as "g1-p", action 8 broadcasts a screenshot path,
        // and action 22 opens the web view with the given address.
        activity.onAppActionTrigger(12, "p");
        assertEquals("g1-p", sent(GameBroadcastType.BROADCAST_REPORT_ADS_PLACEMENT).get(0).getStringExtra("game.ads.placement"));
        activity.onAppActionTrigger(8, "/shot.png");
        assertEquals("/shot.png", sent("token.game.screen.shot").get(0).getStringExtra("key.screen.shot.show.url.or.path"));
        activity.onAppActionTrigger(22, "http://127.0.0.1:1/forum");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/forum", web.getStringExtra("url"));

        // The same onWatchAudio request starts nothing the first time and opens the video screen
        // the second time.
        activity.onAppActionTrigger(10000, "{\"functionName\":\"onWatchAudio\",\"url\":\"http://127.0.0.1:1/v\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onAppActionTrigger(10000, "{\"functionName\":\"onWatchAudio\",\"url\":\"http://127.0.0.1:1/v\"}");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/v", video.getStringExtra("web.video"));
        // An insert-screen-ad request broadcasts its name as the ad's origin.
        activity.onAppActionTrigger(10000, "{\"functionName\":\"onShowInsertScreenAd\",\"name\":\"lobby\"}");
        assertEquals("lobby", sent(RechargeBroadcastType.BROADCAST_SHOW_VIDEO_ADS).get(0).getStringExtra("insert_screen_ad_from"));

        activity.showDialog("Title", "Body");
        idle();
        // Title and body land in the latest alert's title and message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Body", shadowOf(dialog).getMessage().toString());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aBetaBuildRefusesTheShopAndAWatchedDoubleGoldAdIsRefused() {
        launch();
        // The beta flag is put into the package's metadata after launch, and onRecharge then
        // refuses with a toast.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = new Bundle();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putBoolean("app.is.beta", true);
        activity.onRecharge(1);
        assertEquals("Top-ups are not available in the beta version", ShadowToast.getTextOfLatestToast());

        // With the double-gold preference already true, a watch-ad request from
        // "ResultPanelWatchAd" is refused by toast and broadcasts nothing.
        activity.getSharedPreferences("shared.utils", Context.MODE_PRIVATE).edit().putBoolean("is.show.double.gold.ads.success", true).commit();
        activity.onWatchAd(1, "p", "ResultPanelWatchAd");
        assertEquals("You have already doubled your gold in this game", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent(GameBroadcastType.BROADCAST_VIEW_ENGINE1_ADS).size());
    }

    @Test
    public void leavingFinishesWithTheResultExtras() throws Exception {
        // A crash exit finishes with result code 10001 and isExitNormal false. The sixth
        // experience argument, 50, returns as the Christmas level's coins, and the engine gets
        // onDestroy.
        launch().onExpResult(0, 1, 2, 3, 40, 50, 6);
        activity.onGameExit("crash");
        assertTrue(activity.isFinishing());
        assertEquals(10001, shadowOf(activity).getResultCode());
        assertFalse(result().getBooleanExtra("isExitNormal", true));
        assertEquals(50, ((com.lanlalin.blockmango.entity.ChristmasLevel) result().getSerializableExtra("christmas.level.info")).coins);
        assertTrue(engine().contains("onDestroy"));

        // Each launch replaces the activity field. Close type 2 sets isGoPrepaid and broadcasts
        // one close-game, and next-game sets isNextGame.
        launch().onCloseGame(2);
        assertTrue(result().getBooleanExtra("isGoPrepaid", false));
        assertEquals(1, sent(GameBroadcastType.BROADCAST_CLOSE_GAME).size());
        launch().onNextGame();
        assertTrue(result().getBooleanExtra("isNextGame", false));

        // A game with no id still sets up; mTimer, declared on EchoesActivity, is set while paused
        // and cleared on resume.
        ActivityController<BlockManEchoesActivity> controller = Robolectric.buildActivity(BlockManEchoesActivity.class,
                new Intent().putExtra("gameInfo", new EnterRealmsResult().setGame(new Game()))).setup();
        activity = controller.get();
        Field timer = EchoesActivity.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        controller.pause();
        assertNotNull(timer.get(activity));
        controller.resume();
        assertNull(timer.get(activity));
    }

    /** A type-4 download of the common resources of engine line 2 (new engine, not UGC). */
    private static void downloadLine2CommonResources(long version) throws Exception {
        // The server lives only inside this block, so the wait below must see the download finish
        // before it closes.
        try (LocalFileServer server = new LocalFileServer()) {
            byte[] zip = LocalFileServer.zip("res/readme.txt", "resources");
            String url = server.put("common.zip", zip);
            String dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
            // The download service is created and bound in-process, and its binder is wrapped with
            // the stub to get the interface CommonClientProcess takes.
            IDownload download = IDownload.Stub.asInterface(Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent()));
            // Line (1, 0) gets a download, an MD5 check against the served zip and an unzip into
            // the app's files directory, with the given version as the common resource version.
            new CommonClientProcess().process(1, 0, new MergeBuilder()
                    .setDownloadBuilder(new DownloadBuilder().setDownloadInfo(new DownloadInfo<String>().setUrl(url).setSize(zip.length).setT("COMMON")))
                    .setVerifyBuilder(new FileVerifier().setVerifyInfo(new VerifyInfo<String>().setUrl(url).setCode(LocalFileServer.md5(zip)).setT("COMMON")))
                    .setUnzipBuilder(new FileUnzipper().setUnzipInfo(new UnzipInfo<String>().setUrl(url).setToDir(dir).setT("COMMON")))
                    .setReqParam(new GameReqParam().setCommonResVersion(String.valueOf(version))), download);
            // Done once the environment reports the common download finished and the engine
            // version equal to the given one.
            LocalFileServer.waitFor(() -> EngineEnv.getDownloadCommonInfo(1, 0).getIsFinish().get()
                    && EngineEnv.getEngineVersion(1, 0) == version, "the common download");
        }
    }

    @Test
    public void invitesShowTheInviteViewAndAcceptOrRefuse() throws Exception {
        // Records engine version 7 for line (1, 0); invites for version 8 are then refused and
        // invites for 7 accepted.
        downloadLine2CommonResources(7);
        launch();
        InviteMessage team = new InviteMessage().setCaptainName("Ann").setGameName("Bed Wars").setGameVersion(8).setIsNewEngine(1);
        Bundle teamData = new Bundle();
        teamData.putSerializable("invite.team.message", team);
        send(GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_GAME, teamData);
        InviteView invite = findInviteView();
        assertEquals(View.VISIBLE, invite.getVisibility());
        assertEquals("Ann", ((TextView) invite.findViewById(R.id.tvInviteName)).getText().toString());
        assertEquals("invites you to join the team in Bed Wars", ((TextView) invite.findViewById(R.id.tvInviteMessage)).getText().toString());

        // A team invite for version 8 is refused with a toast and sends nothing on.
        invite.findViewById(R.id.btnInviteAccept).performClick();
        assertEquals("Your game version differs from the team's", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent(GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_NEXT).size());
        // At the matching version 7, accepting broadcasts the next-invite type and hides the view.
        team.setGameVersion(7);
        send(GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_GAME, teamData);
        invite.findViewById(R.id.btnInviteAccept).performClick();
        assertEquals(1, sent(GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_NEXT).size());
        assertEquals(View.GONE, invite.getVisibility());

        // Four shown-and-refused invites leave the refuse count at 3 in the preferences and end
        // with a toast about turning invitations off.
        for (int i = 0; i < 4; i++) {
            send(GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_GAME, teamData);
            invite.findViewById(R.id.btnInviteRefuse).performClick();
        }
        assertEquals(3, activity.getSharedPreferences("shared.utils", Context.MODE_PRIVATE).getInt("party.invite.refuse.count", 0));
        assertEquals("You can turn off team invitations in the settings", ShadowToast.getTextOfLatestToast());

        // A play invite without a message keeps the view hidden.
        Bundle noInvite = new Bundle();
        noInvite.putLong("friendId", 33L);
        send(GameBroadcastType.BROADCAST_SHOW_INVITE_PLAY_GAME, noInvite);
        assertEquals(View.GONE, invite.getVisibility());

        // A play invite whose message has an extra reaches the engine as message type 6 with
        // friend 33 as sender.
        Bundle withExtra = new Bundle();
        withExtra.putSerializable("invite.play.game.message", new InviteMessage().setExtra("{\"room\":1}").setMessageId("m9"));
        withExtra.putLong("friendId", 33L);
        send(GameBroadcastType.BROADCAST_SHOW_INVITE_PLAY_GAME, withExtra);
        assertTrue(engine().get(engine().size() - 1).startsWith("onReceiveMessage source_game 6 {\"senderId\":\"33\""));

        // A plain play invite shows "invites you to play" with the game name; accepting it
        // broadcasts enter-game for friend 44 and finishes the screen.
        Bundle play = new Bundle();
        play.putSerializable("invite.play.game.message", new InviteMessage().setCaptainName("Bo").setGameName("Sky Wars"));
        play.putLong("friendId", 44L);
        send(GameBroadcastType.BROADCAST_SHOW_INVITE_PLAY_GAME, play);
        assertEquals("invites you to play Sky Wars", ((TextView) invite.findViewById(R.id.tvInviteMessage)).getText().toString());
        invite.findViewById(R.id.btnInviteAccept).performClick();
        assertEquals(44L, sent(GameBroadcastType.BROADCAST_CLICK_ENTER_GAME).get(0).getLongExtra("friendId", 0));
        assertTrue(activity.isFinishing());
    }

    private InviteView findInviteView() {
        // The invite view is the last child of the layout root.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (InviteView) frame.getChildAt(frame.getChildCount() - 1);
    }
}
