/*
 * Hosts the game engine's GL surface in a full-screen activity, shows a loading screen over it,
 * and relays app-side broadcasts (friend requests, ads, recharge, party exit, invites) into the
 * engine. onCreate checks the "gameInfo" extra, sets up RealmsController and EchoesHelper, builds
 * the layered views in init() and then registers every receiver under this class as key. Once the
 * map finishes loading, onLoadMapComplete broadcasts the game id and starts a repeating ads timer.
 * finish() stops the controller, and onDestroy stops the timer, drops all receivers together and
 * ends the process. Invites received while playing appear in a lazily built InviteView whose
 * buttons depend on the shared fields inviteMode, inviteMessage and friendId.
 */
package com.lanlalin.blockmango;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlalin.blockmango.entity.ActionTriggerFunName;
import com.lanlalin.blocky.router.Controller;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.chat.MessageTransferFactory;
import com.lanlalin.center.entity.chat.MessageTxt;
import com.lanlalin.center.router.moduleInfo.game.EngineEnv;
import com.lanlalin.center.router.moduleInfo.game.EnterRealmsResult;
import com.lanlalin.center.router.moduleInfo.game.GameBroadcastType;
import com.lanlalin.center.router.moduleInfo.pay.RechargeBroadcastType;
import com.lanlalin.center.utils.MultiProcessSharedUtils;
import com.lanlalin.center.utils.StringUtils;
import com.lanlalin.center.view.widget.InviteView;
import com.lanlalin.common.utils.AppToastUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.game.R;
import com.lanlalin.greendao.helper.DaoHelper;
import com.lanlalin.greendao.entity.InviteMessage;
import com.lanlalin.messager.BroadcastSender;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Engine callbacks from the superclass (tips, version text, dialogs, loading state) are answered
 * here, mostly by changing the loading views or posting messages to mHandler and mChildHandler.
 */
public class BlockManEchoesActivity extends EchoesActivity {

    private View mBgView;
    private FrameLayout mFrameLayout;
    private LinearLayout mLinearLayout;
    private ProgressBar mProgressBar;
    private RelativeLayout mRelativeLayout;
    private TextView mTextView;
    private TextView mVersionTextView;
    private View mView;
    private View transparentView;

    private TextView tvCountDown;
    /**
     * Read by both the accept listener and updateInviteView: 0 takes the team-invite path, and
     * every other value takes the play-game path.
     */
    private int inviteMode = 0;//0 队伍邀请 1游戏邀请
    /**
     * Set only by setPlayGameInviteView and sent with BROADCAST_CLICK_ENTER_GAME when a play-game
     * invite is accepted.
     */
    private long friendId;
    private InviteView inviteDialog;
    /**
     * The most recent invite shown; on a team invite the accept listener compares its game version
     * with the engine version before forwarding it.
     */
    private InviteMessage inviteMessage;
    /**
     * Null whenever no timer is running; adsTimer() and stopTimer() both keep this rule so that
     * only one timer ever exists.
     */
    private Timer adsTimer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        toggleHideBar();
        // Calls toggleHideBar again whenever the fullscreen flag is cleared, for example when the
        // system bars come back, so the game stays full screen.
        getWindow().getDecorView()
                .setOnSystemUiVisibilityChangeListener(visibility -> {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        toggleHideBar();
                    }
                });

        Intent intent = getIntent();
        EnterRealmsResult enterData = (EnterRealmsResult) intent.getSerializableExtra("gameInfo");

        // Closes at once when the extra or its game is missing, or when a controller is already
        // initialized; the return stops the rest of the setup from running.
        if (enterData == null || enterData.getGame() == null || (RealmsController.getMe() != null && RealmsController.getMe().isInit())) {
            finish();
            return;
        }

        RealmsController.newInstance(this).setEnterRealmsResult(enterData);
        // EchoesHelper.init runs from the initData callback, so it always comes after the
        // controller's data setup.
        RealmsController.getMe().initData(result -> EchoesHelper.init(this));
        // Stored here because onLoadMapComplete later sends it with the enter-game-success
        // broadcast.
        mGameId = enterData.getGame().getGameId();

        // Must run before the receivers are registered, since several of them call mGLSurfaceView,
        // which is created inside init().
        init();

        initBroadcastReceiver();

    }

    @Override
    public void onEnterGameFailure() {

    }

    /**
     * Starts one Timer whose first tick is after 60000 ms and which then repeats every 60000 ms;
     * each tick only sends BROADCAST_IS_SHOW_ADS_TIMER. A call made while the timer exists does
     * nothing.
     */
    private void adsTimer(){
        if(adsTimer == null){
            adsTimer = new Timer();
            adsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BroadcastSender.INSTANCE.send(GameBroadcastType.BROADCAST_IS_SHOW_ADS_TIMER);
                }
            },60000,60000);
        }
    }

    /**
     * Every receiver is registered under getClass(), so the single unregisterAll(getClass())
     * in onDestroy removes them all. Engine calls that use the singleton are sent to the UI thread
     * and skipped when no surface instance exists.
     */
    private void initBroadcastReceiver(){
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_ENTER_GAME_CHECK_BACK, message -> {
            // The id defaults to 0 when the extra is missing, and it is passed through in both
            // branches below.
            long friendId = message.getData().getLong("game.friend.id.back", 0);
            // The boolean picks the result code passed on: 2 when the flag is true, 1 otherwise.
            if (message.getData().getBoolean("game.is.friend.back", false)) {
                runOnUiThread(() -> {
                    if (EchoesGLSurfaceView.getInstance() != null) {
                        EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(2, friendId);
                    }
                });
            } else {
                runOnUiThread(() -> {
                    if (EchoesGLSurfaceView.getInstance() != null) {
                        EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(1, friendId);
                    }
                });
            }
            Log.e("EchoesGLSurfaceView", "getFriendDetailNotNull");
        });

        // The add-friend replies arrive as success/error pairs, each turned into a fixed code:
        // agree gives 3 or 10000 and request gives 4 or 10001, always together with the friend id.
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_AGREE_ADD_FRIEND_BACK, message -> {
            long friendId = message.getData().getLong("game.friend.id.back", 0);
            runOnUiThread(() -> {
                if (EchoesGLSurfaceView.getInstance() != null) {
                    EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(3, friendId);
                }
            });
            Log.e("EchoesGLSurfaceView", "getFriendDetailNotNull");
        });
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_AGREE_ADD_FRIEND_ERROR_BACK, message -> {
            long friendId = message.getData().getLong("game.friend.id.back", 0);
            runOnUiThread(() -> {
                if (EchoesGLSurfaceView.getInstance() != null) {
                    EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(10000, friendId);
                }
            });
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_REQUEST_ADD_FRIEND_BACK, message -> {
            long friendId = message.getData().getLong("game.friend.id.back", 0);
            runOnUiThread(() -> {
                if (EchoesGLSurfaceView.getInstance() != null) {
                    EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(4, friendId);
                }
            });
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_REQUEST_ADD_FRIEND_ERROR_BACK, message -> {
            long friendId = message.getData().getLong("game.friend.id.back", 0);
            runOnUiThread(() -> {
                if (EchoesGLSurfaceView.getInstance() != null) {
                    EchoesGLSurfaceView.getInstance().onFriendOperationForAppHttpResult(10001, friendId);
                }
            });
        });

        // Show and hide store "is.show.ads" in multi-process preferences before triggering engine
        // action 4 or 5, so the flag matches what the engine was told.
        BroadcastSender.INSTANCE.registerReceiver(getClass(), GameBroadcastType.BROADCAST_SHOW_ADS, () -> {
            MultiProcessSharedUtils.putBoolean(this, "is.show.ads", true);
            mGLSurfaceView.onGameActionTrigger(4);
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_HIDE_ADS, message -> {
            MultiProcessSharedUtils.putBoolean(this, "is.show.ads", false);
            mGLSurfaceView.onGameActionTrigger(5);
        });

        // adsType and adsResult both default to 0. Results 1 and 2 both report a successful watch,
        // 3 reports a closed ad, and 0 or any other value is ignored.
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_SHOW_ENGINE2_ADS_RESULT, message -> {
            int adsType = message.getData().getInt("game.ads.type", 0);
            int adsResult = message.getData().getInt("game.ads.result", 0);
            switch (adsResult) {
                case 3:
                    EchoesGLSurfaceView.getInstance().onCloseAd(adsType);
                    break;
                case 2:
                    EchoesGLSurfaceView.getInstance().onWatchAdSuccess(adsType);
                    break;
                case 1:
                    EchoesGLSurfaceView.getInstance().onWatchAdSuccess(adsType);
                    break;
                default:
                    break;
            }
        });

        // A dress refresh becomes engine action 1, skipped when the surface view is not set.
        BroadcastSender.INSTANCE.registerReceiver(getClass(), RechargeBroadcastType.BROADCAST_GAME_REFRESH_DRESS, () -> {
            if (mGLSurfaceView != null) {
                mGLSurfaceView.onGameActionTrigger(1);
            }
        });



        // The team invite comes as a serialized InviteMessage and is shown only when it is
        // present.
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_GAME, message -> {
            InviteMessage inviteMessage = (InviteMessage) message.getData().getSerializable("invite.team.message");
            if (inviteMessage != null) {
                setPartyInviteView(inviteMessage);
            }
        });

        // A play-game invite that has a non-empty extra is not shown as an overlay. It is wrapped
        // as a chat message (sender friendId, receiver the current user id, source "source_game",
        // type 6, the extra and the message id) and handed to the engine's onReceiveMessage. Only
        // invites without an extra open the invite view.
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_SHOW_INVITE_PLAY_GAME, message -> {
            InviteMessage inviteMessage = (InviteMessage) message.getData().getSerializable("invite.play.game.message");
            long friendId = message.getData().getLong("friendId");
            if (inviteMessage != null && !TextUtils.isEmpty(inviteMessage.getExtra())) {
                if (mGLSurfaceView != null) {
                    String msgDetail = MessageTransferFactory.createStringMessage(
                            new MessageTxt(friendId + "", String.valueOf(AccountCenter.newInstance().userId.get()), "source_game", 6,
                                    inviteMessage.getExtra(),
                                    inviteMessage.getMessageId()));
                    mGLSurfaceView.onReceiveMessage("source_game", 6, msgDetail);
                }
            } else {
                if (inviteMessage != null) {
                    setPlayGameInviteView(inviteMessage, friendId);
                }
            }

        });
        // Recharge success and failure differ only in the second argument, 1 versus 0, and the
        // product id defaults to an empty string.
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), RechargeBroadcastType.BROADCAST_GAME_RECHARGE_SUCCESS, message -> {
            if (mGLSurfaceView != null) {
                String productId = message.getData().getString("productId", "");
                mGLSurfaceView.onRechargeResult(1, 1, productId);
            }
        });
        // When the party exits, the engine is told to end the game through gameExit.
        BroadcastSender.INSTANCE.registerReceiver(getClass(), GameBroadcastType.BROADCAST_PARTY_EXIT_GAME, () -> {
            if (mGLSurfaceView != null) {
                mGLSurfaceView.gameExit();
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), RechargeBroadcastType.BROADCAST_GAME_RECHARGE_FAILED, message -> {
            if (mGLSurfaceView != null) {
                String productId = message.getData().getString("productId", "");
                mGLSurfaceView.onRechargeResult(1, 0, productId);
            }
        });

        // Finishes the activity and then kills this process, so nothing after it in the process
        // runs.
        BroadcastSender.INSTANCE.registerReceiver(getClass(), "token.mtp.kill.process", () -> {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

    /**
     * The layout inflated by init() as the loading background, mBgView.
     */
    protected int getLayoutId() {
        return R.layout.activity_start_mc;
    }

    /**
     * super runs first for every id. Only msgId 10001 is parsed here, as JSON naming a function,
     * and a null result or an empty function name returns early.
     */
    @Override
    public void onAppActionTrigger(int msgId, String jsonStr) {
        super.onAppActionTrigger(msgId, jsonStr);
        if (msgId == 10001) {
            ActionTriggerFunName functionName = new Gson().fromJson(jsonStr, ActionTriggerFunName.class);
            if (functionName == null || functionName.getFunctionName() == null || functionName.getFunctionName().length() <= 0) {
                return;
            }
            switch (functionName.getFunctionName()) {

                case "updateExchangeInfo": {
                    break;
                }
                case "onGameOver": {
                    break;
                }
                case "exchangeReceiveResult": {
                    break;
                }
                default:
                    break;
            }

        }
    }

    /**
     * super.finish() runs first. The controller is then unbound and stopped inside a try block, so
     * an exception there is only printed and onDestroy still runs.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            if (RealmsController.getMe() != null) {
                Controller controller = RealmsController.getMe();
                controller.unbindMcService(this);
                controller.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onDestroy();
    }

    /**
     * The timer is stopped and the receivers are removed before the process is killed, because
     * nothing can run after killProcess.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        BroadcastSender.INSTANCE.unregisterAll(getClass());
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Engine pause and resume are tied to the activity lifecycle through EchoesHelper.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EchoesHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EchoesHelper.onPause();
    }

    /**
     * Builds the view stack inside one FrameLayout, where the order of addView sets the z-order:
     * the GL surface at the bottom, then the background layout, the tip text, the bottom bar
     * group, a full-size transparent view, and the version text on top. setContentView comes last,
     * so the screen shows the finished stack.
     */
    public void init() {
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(param);

        org.fmod.FMOD.init(this);

        // Adds the GL surface first, so every loading layer added afterwards is drawn above it.
        onCreateView();

        mBgView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        mFrameLayout.addView(mBgView);

        mTextView = new TextView(this);
        mVersionTextView = new TextView(this);
        mLinearLayout = new LinearLayout(this);
        mRelativeLayout = new RelativeLayout(this);

        // 添加背景
        mView = new View(this);
        // Horizontal style, so the bar can be drawn as a thin strip 10 px high.
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);

        transparentView = new View(this);

        mProgressBar.setVisibility(View.GONE);

        mTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTextView.setTextSize(12);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        mTextView.setText(getString(R.string.download_map_successfull));

        mFrameLayout.addView(mTextView);
        // 版本信息
        mVersionTextView.setText("");

        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRelativeLayout.setLayoutParams(relativeParam);
        mFrameLayout.addView(mRelativeLayout);

        mFrameLayout.addView(transparentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        DaoHelper.getInstance().initialize();

        // The bottom strip is 200 px tall and pinned to the bottom of mRelativeLayout;
        // LayoutParams sizes are in pixels.
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 200);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mView.setLayoutParams(bottomParams);
        mView.setBackground(getResources().getDrawable(R.drawable.bg_item_little_funding));


        RelativeLayout.LayoutParams margin = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Leaves 50 px on the left and right and 35 px at the bottom around the black bar frame.
        margin.setMargins(50, 0, 50, 35);
        margin.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLinearLayout.setLayoutParams(margin);
        mLinearLayout.setBackgroundColor(getResources().getColor(R.color.black));
        mLinearLayout.setGravity(Gravity.BOTTOM);

        LinearLayout.LayoutParams progress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10);
        progress.setMargins(2, 2, 2, 2);
        mProgressBar.setLayoutParams(progress);

        // With a maximum of 110 and a progress of 105, the bar is drawn about 95% full (105 / 110
        // ≈ 0.955), although it starts out hidden.
        mProgressBar.setMax(110);
        mProgressBar.setProgress(105);
        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.enter_game_progress_bar));

        mLinearLayout.addView(mProgressBar);

        mRelativeLayout.addView(mView);
        mRelativeLayout.addView(mLinearLayout);


        mFrameLayout.addView(mVersionTextView);
        setContentView(mFrameLayout);
    }

    @Override
    public void DoMainInit() {
    }

    @Override
    public void newResetGame(String jsonStr) {

    }

    @Override
    public void SetUpdateTips(String tips) {

        // The engine's update tip replaces the label text, so only the latest tip is shown.
        mTextView.setText(tips);
    }

    @Override
    public void SetVersionText(String nativeVersionText, String serverVersionText) {
        // Gives two lines: the local label and native version, a line break, then the server label
        // and server version; for "A" and "B" that is "<local label> A \n<server label> B".
        mVersionTextView.setText(String.format("%s %s \n%s %s", getString(R.string.local_version_text), nativeVersionText, getString(R.string.server_version_text), serverVersionText));
    }

    @Override
    public void addLoadingView() {
        // mBgView is only hidden, never removed, by RemoveLoadingView, so it can be shown again
        // here.
        mBgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void RemoveLoadingView() {

        // Called before the views are removed, so the success broadcast goes out and the ads timer
        // starts as the loading screen leaves.
        onLoadMapComplete(2);

        mFrameLayout.removeView(mTextView);
        mFrameLayout.removeView(mView);
        mBgView.setVisibility(View.GONE);
        mFrameLayout.removeView(mProgressBar);
        mFrameLayout.removeView(mLinearLayout);
        // mView, mProgressBar and mLinearLayout are children of mRelativeLayout, so they leave the
        // screen together with it.
        mFrameLayout.removeView(mRelativeLayout);
        mFrameLayout.removeView(mVersionTextView);
    }

    /**
     * Sends the game id stored in onCreate with BROADCAST_ENTER_GAME_SUCCESS. Repeated calls do
     * not add timers, because adsTimer() returns when one already exists.
     */
    @Override
    public void onLoadMapComplete(int loadMapStatus) {
        super.onLoadMapComplete(loadMapStatus);
        Message message = Message.obtain();
        message.getData().putString("game.id", mGameId);
        BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_ENTER_GAME_SUCCESS, message);
        adsTimer();
    }

    @Override
    protected void showFailedDialogForEngine2(String tips, boolean inDialogShow) {
        // When inDialogShow is false the failure text goes into the loading label; otherwise the
        // background is shown again under a GameFailedDialog.
        if (!inDialogShow){
            mTextView.setText(tips);
        }else{
            mBgView.setVisibility(View.VISIBLE);
            new GameFailedDialog(this).setText(tips).show();
        }
    }

    @Override
    public void showDialog(String title, String msg) {
        // The title and text are handed to mHandler with what 1; the two edit-box methods below
        // use codes 2 and 18 with the same kind of payload.
        Message message = new Message();
        message.what = 1;
        message.obj = new EchoesHandler.DialogMessage(title, msg);
        mHandler.sendMessage(message);
    }

    @Override
    public void showEditTextDialog(String title, String message, int inputMode, int inputFlag, int maxLength, int lines) {
        Message handlerMessage = new Message();
        handlerMessage.what = 2;
        handlerMessage.obj = new EchoesHandler.EditBoxMessage(title, message, inputMode, inputFlag, maxLength, lines);
        mHandler.sendMessage(handlerMessage);
    }

    @Override
    public void showSmallEditTextDialog(String title, String message, int inputMode, int inputFlag, int maxLength, int lines) {
        Message handlerMessage = new Message();
        handlerMessage.what = 18;
        handlerMessage.obj = new EchoesHandler.EditBoxMessage(title, message, inputMode, inputFlag, maxLength, lines);
        mHandler.sendMessage(handlerMessage);
    }

    @Override
    public void onEngine2GetServerInfo() {
        // Posts code 16 to mChildHandler with no data.
        Message message = new Message();
        message.what = 16;
        mChildHandler.sendMessage(message);
    }

    @Override
    public void onLoadingTips(String tips, boolean inDialogShow) {
        Message message = new Message();
        message.what = 17;
        // The tip and the dialog flag travel in the Bundle under the keys "tips" and
        // "showInDialog", with code 17.
        Bundle data = new Bundle();
        data.putString("tips", tips);
        data.putBoolean("showInDialog", inDialogShow);
        message.setData(data);
        mChildHandler.sendMessage(message);
    }


    private void onCreateView() {// 创建游戏界面
        // An existing EchoesGLSurfaceView singleton is reused; a new renderer and the main handler
        // are still attached to it each time.
        if (EchoesGLSurfaceView.getInstance() != null) {
            mGLSurfaceView = EchoesGLSurfaceView.getInstance();
        } else {
            mGLSurfaceView = new EchoesGLSurfaceView(this);
        }

        mRenderer = new EchoesRenderer(this);
        mGLSurfaceView.setEchoesRenderer(mRenderer);
        mGLSurfaceView.SetMainHandler(mHandler);
        mFrameLayout.addView(mGLSurfaceView);
    }

    /**
     * Cancels the timer and clears the field, so a later adsTimer() call can start a new one.
     */
    private void stopTimer(){
        if(adsTimer!=null){
            adsTimer.cancel();
            adsTimer = null;
        }
    }

    private void initInviteView() {
        // Built on the first invite only and added to the frame last, so it is drawn above every
        // other layer; it starts hidden.
        inviteDialog = new InviteView(this);
        inviteDialog.setCancleLisenter(view -> {
            inviteDialog.setVisibility(View.GONE);

            // Counts refusals across launches: the stored count rises with each refusal until it
            // is 3, and from then on a refusal shows the guide toast and the count stays at 3.
            int refuseCount = SharedUtils.getInt(BlockManEchoesActivity.this, "party.invite.refuse.count");
            if (refuseCount > 2) {
                AppToastUtils.showShortNegativeTipToast(BlockManEchoesActivity.this, R.string.party_refuse_invite_guide);
            } else {
                refuseCount += 1;
                SharedUtils.putInt(BlockManEchoesActivity.this, "party.invite.refuse.count", refuseCount);
            }
        });
        // The dialog is hidden after either branch. In mode 0 the stored invite is forwarded only
        // when its game version equals the engine version derived from its new-engine and UGC
        // flags, and otherwise a version toast is shown. Every other mode sends the friend id to
        // enter that game and then calls onGameExit.
        inviteDialog.setSureLisenter(view -> {
            switch (inviteMode) {
                case 0:
                    if (null != inviteMessage && inviteMessage.getGameVersion() == EngineEnv.getEngineVersion(inviteMessage.getIsNewEngine(), inviteMessage.getIsUgc())) {
                        Message imessage = Message.obtain();
                        imessage.getData().putSerializable("invite.team.message", inviteMessage);
                        BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_SHOW_INVITE_MESSAGE_NEXT, imessage);
                    } else {
                        AppToastUtils.showShortNegativeTipToast(this, R.string.party_version_different);
                    }
                    break;
                default:
                    Message imessage = Message.obtain();
                    imessage.getData().putLong("friendId", friendId);
                    BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_CLICK_ENTER_GAME, imessage);
                    onGameExit();
                    break;
            }

            inviteDialog.setVisibility(View.GONE);
        });
        mFrameLayout.addView(inviteDialog);
        inviteDialog.setVisibility(View.GONE);
    }

    /**
     * 设置邀请入队view
     */
    public void setPartyInviteView(InviteMessage inviteMessage) {
        // Stores the invite so the accept listener can check its version. Team invites always pass
        // false for beta, so the team text shown is party_join_game_introduce.
        this.inviteMessage = inviteMessage;
        inviteMode = 0;
        updateInviteView(inviteMessage.getAvatarFrame(), inviteMessage.getCaptainPicUrl(), inviteMessage.getColorfulNickName(),
                inviteMessage.getCaptainName(), inviteMessage.getGameName(), false);
    }

    /**
     * 设置邀请游戏Vieww
     */
    public void setPlayGameInviteView(InviteMessage inviteMessage, long friendId) {
        // Stores the friend id for the enter-game broadcast sent when the invite is accepted.
        this.inviteMessage = inviteMessage;
        this.friendId = friendId;
        inviteMode = 1;

        boolean isBeta = StringUtils.isBetaTestingGame(inviteMessage.getGameId());

        updateInviteView(inviteMessage.getAvatarFrame(), inviteMessage.getCaptainPicUrl(), inviteMessage.getColorfulNickName(),
                inviteMessage.getCaptainName(), inviteMessage.getGameName(), isBeta);
    }

    /**
     * Creates the dialog the first time it is needed, chooses the body text from inviteMode, shows
     * the dialog, and gives updateView a callback that hides it again.
     */
    private void updateInviteView(String avatarFrame, String captainPicUrl, String colorfulNickName,
                                  String captainName, String gameName, boolean isBetaTesting) {
        if (null == inviteDialog) {
            initInviteView();
        }

        String msg = "";
        switch (inviteMode) {
            case 0:
                if (isBetaTesting) {
                    msg = getString(R.string.invite_test_dialog_msg, gameName);
                } else {
                    msg = getString(R.string.party_join_game_introduce, gameName);
                }
                break;
            case 1:
                msg = getString(isBetaTesting ? R.string.invite_test_dialog_msg : R.string.invite_join_game_introduce, gameName);
                break;
            default:
                break;
        }
        inviteDialog.setVisibility(View.VISIBLE);
        inviteDialog.updateView(avatarFrame, captainPicUrl, colorfulNickName, captainName, gameName, msg, () -> {
            // The callback checks again that the activity is not finishing and that the dialog
            // still exists before it hides the dialog.
            if (!isFinishing() && null != inviteDialog) {
                inviteDialog.setVisibility(View.GONE);
            }
        });
    }
}
