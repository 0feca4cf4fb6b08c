/*
 * Hosts a native game engine, reached through the GL surface view, and connects it to the rest of
 * the app. Engine callbacks arrive through the listener methods and become app broadcasts, report
 * events, dialogs or activity launches. Receivers registered in onCreate send recharge, ad, chat
 * and network results back into the surface view. On create the activity binds once to a
 * main-process info service, copies its data into a shared manager and unbinds. The lifecycle
 * hooks pause and resume the surface, keep the screen on while resumed, and start a two-minute
 * timer that finishes the activity if it stays paused. finish packs the exit state into the
 * activity result; subclasses supply the surface view and renderer, which most paths null-check.
 */
package com.lanlalin.blockmango;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmango.entity.ChristmasLevel;
import com.lanlalin.blockmango.entity.MultiProInfoSyncManager;
import com.lanlalin.blockmango.webvideo.WebVideoActivity;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.center.entity.chat.MessageImage;
import com.lanlalin.center.entity.chat.MessageTransferFactory;
import com.lanlalin.center.entity.chat.MessageTxt;
import com.lanlalin.center.entity.chat.MessageVoice;
import com.lanlalin.center.provider.MultiThreadHelper;
import com.lanlalin.center.router.manager.NewSandboxReportManager;
import com.lanlalin.center.router.manager.SandboxReportManager;
import com.lanlalin.center.router.moduleApplication.BaseModuleApp;
import com.lanlalin.center.router.moduleInfo.game.EngineEnv;
import com.lanlalin.center.router.moduleInfo.game.GameBroadcastType;
import com.lanlalin.center.router.moduleInfo.pay.BroadcastType;
import com.lanlalin.center.router.moduleInfo.pay.RechargeBroadcastType;
import com.lanlalin.center.tasks.TaskManager;
import com.lanlalin.center.utils.GameUtils;
import com.lanlalin.center.utils.MultiProcessSharedUtils;
import com.lanlalin.center.utils.ReportUtils;
import com.lanlalin.center.view.activity.webview.WebViewActivity;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.rx.BaseRxAppCompatActivity;
import com.lanlalin.common.interfaces.ReportDataAdapter;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.AppToastUtils;
import com.lanlalin.common.utils.FirebaseUtils;
import com.lanlalin.common.utils.SandboxLogUtils;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.DialogRechargeShopBinding;
import com.lanlalin.greendao.helper.GameSettingDbHelper;
import com.lanlalin.messager.BroadcastSender;
import com.lanlalin.messager.callback.EmptyCallback;
import com.lanlalin.messager.callback.MessageCallback;
import com.lanlalin.recharge.dialog.rechargeshop.RechargeShopDialog;
import com.lanlalin.screen.shot.ScreenShotObserver;

import ipc.sync.IMainProcessInfo;
import logger.print.api.TagLogger;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.fmod.FMOD;

public abstract class EchoesActivity extends BaseRxAppCompatActivity implements EchoesHelper.EchoesHelperListener {

    private static final String TAG = EchoesActivity.class.getName();
    /**
     * Minimum gap, in milliseconds, between two accepted calls of the same guarded entry point;
     * clickInBusy compares the elapsed time against it.
     */
    private static final int METHOD_INTERVAL = 1500;
    /**
     * Keys into clickTimes. Each guarded entry point has its own key, so throttling one overload
     * or action never blocks another.
     */
    private static final String METHOD_KEY_RECHARGE0 = "onRecharge0";
    private static final String METHOD_KEY_RECHARGE1 = "onRecharge1";
    private static final String METHOD_KEY_SHOWADS = "showGameVideoAds";
    private static final String METHOD_KEY_APPTRIGGER = "onAppActionTrigger";
    private static final String METHOD_KEY_WATCHAD0 = "onWatchAd0";
    private static final String METHOD_KEY_WATCHAD1 = "onWatchAd1";
    /**
     * Every broadcast callback null-checks this. The receivers are registered in onCreate and can
     * fire while it is still unset.
     */
    protected EchoesGLSurfaceView mGLSurfaceView;
    protected EchoesRenderer mRenderer;
    /**
     * Created in onCreate; mChildHandler calls onOpenGLInitDone on it after a successful native
     * file update.
     */
    protected EchoesHandler mHandler;
    /**
     * Not assigned in this class. Ad requests and placement reports carry whatever value it holds
     * when they are built.
     */
    protected String mGameId;
    /**
     * Set by onCloseGame and read by finish, which puts it in the result intent; it must be set
     * before finish runs.
     */
    private boolean isGoPrepaid = false;
    /**
     * Set once an ad request is sent, and nothing in this class resets it. While true, onPause
     * never starts the auto-finish timer.
     */
    private boolean isWatchAds = false;
    /**
     * When true, onPause skips the auto-finish timer, just as it does while an ad is showing.
     */
    protected boolean isOpenDressActivity = false;
    /**
     * Set only by onNextGame just before finish, which reports it as the isNextGame extra.
     */
    private boolean isNextGame;
    /**
     * Non-null only between an onPause that started it and the next onResume or onDestroy, both of
     * which cancel it and clear it.
     */
    private Timer mTimer;
    /**
     * Holds the values from the last onExpResult call and is null if the engine never sent one;
     * finish passes it as the christmas.level.info extra.
     */
    private ChristmasLevel christmasLevel;
    /**
     * Makes onAppActionTrigger ignore the first type-10000 call it receives; every later call is
     * handled.
     */
    private boolean isFirst;
    /**
     * Defaults to true. onGameExit(String) sets it to false for any exit type other than "normal",
     * and finish reports it as isExitNormal.
     */
    private boolean isNormal = true;
    /**
     * At most one shop dialog is tracked at a time. Its dismiss callback clears this field, which
     * lets the next type-1 recharge build a new one.
     */
    private RechargeShopDialog rechargeShopDialog;

    /**
     * Returns true (busy) when the same method was accepted less than METHOD_INTERVAL ago;
     * otherwise it records the current time and returns false. For example, after an accepted call
     * at 10000 ms, a call at 11000 is rejected (1000 < 1500) and the stamp stays 10000. A call at
     * 11600 passes and the stamp moves to 11600. Rejected calls never refresh the stamp, so steady
     * tapping still gets through every 1.5 s. The method must be one of the keys seeded in
     * clickTimes.
     */
    private boolean clickInBusy(String method) {
        boolean isBusy = true;
        if (System.currentTimeMillis() - clickTimes.get(method) >= METHOD_INTERVAL) {
            isBusy = false;
        }
        if (!isBusy) {
            clickTimes.put(method, System.currentTimeMillis());
        }
        return isBusy;
    }

    /**
     * Every receiver is registered under getClass(), so the single unregisterAll(getClass()) in
     * onDestroy removes them all. Each one only unpacks its Bundle and forwards the values to the
     * surface view, dropping the event when the view is null.
     */
    private void initBroadcastReceiver() {
        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), RechargeBroadcastType.BROADCAST_GAME_BED_WAR_RECHARGE_SUCCESS, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                if (mGLSurfaceView != null) {
                    // A missing productId becomes an empty string. Success passes result 1 with
                    // type 3, and the failure receiver below passes 0.
                    String productId = data.getData().getString("productId", "");
                    mGLSurfaceView.onRechargeResult(3, 1, productId);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), RechargeBroadcastType.BROADCAST_GAME_BED_WAR_RECHARGE_FAILED, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                if (mGLSurfaceView != null) {
                    String productId = data.getData().getString("productId", "");
                    mGLSurfaceView.onRechargeResult(3, 0, productId);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_SHOW_ENGINE1_ADS_RESULT, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                // A missing type reads 0, null params become empty, and a missing success flag
                // counts as success. Both branches then send action trigger 5; only the result
                // code differs, 1 for success and 2 for failure.
                int type = data.getData().getInt("game.ads.type", 0);
                String params = data.getData().getString("game.ads.params");
                if (params == null) {
                    params = "";
                }
                boolean isSuccess = data.getData().getBoolean("game.ads.is.success", true);
                if (mGLSurfaceView != null) {
                    if (isSuccess) {
                        mGLSurfaceView.onWatchAdResult(type, params, 1);
                        mGLSurfaceView.onGameActionTrigger(5);
                    } else {
                        mGLSurfaceView.onWatchAdResult(type, params, 2);
                        mGLSurfaceView.onGameActionTrigger(5);
                    }
                }

                // Any non-empty ad id sets the shared flag. onWatchAd reads that flag to refuse a
                // second ResultPanelWatchAd ad, and onLoadMapComplete clears it when a map loads.
                String adsId = data.getData().getString("game.ads.id");
                if (!(adsId == null ? "" : adsId).equals("")) {
                    MultiProcessSharedUtils.putBoolean(EchoesActivity.this, "is.show.double.gold.ads.success", true);
                }
            }
        });

        BroadcastSender.INSTANCE.registerReceiver(getClass(), GameBroadcastType.BROADCAST_SHOW_BED_WAR_UI, new EmptyCallback() {
            @Override
            public void onCall() {
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onGameActionTrigger(21);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_MESSAGE_TXT_RECEIVE, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                MessageTxt msg = (MessageTxt) data.getData().getSerializable("msg");
                String message = MessageTransferFactory.createStringMessage(msg);
                // Expression messages are forwarded with source "source_game" and kind 4; all
                // other sources keep their own type and kind 0. Messages that render to an empty
                // string are dropped.
                if ("source_game_expression".equals(msg.getSourceType())) {
                    if (mGLSurfaceView != null && !TextUtils.isEmpty(message)) {
                        mGLSurfaceView.onReceiveMessage("source_game", 4, message);
                    }
                } else {
                    if (mGLSurfaceView != null && !TextUtils.isEmpty(message)) {
                        mGLSurfaceView.onReceiveMessage(msg.getSourceType(), 0, message);
                    }
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_MESSAGE_IMG_RECEIVE, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                // Image messages use kind 1 and otherwise follow the same empty-string and
                // null-view checks as text.
                MessageImage msg = (MessageImage) data.getData().getSerializable("msg");
                String message = MessageTransferFactory.createStringMessage(msg);
                if (mGLSurfaceView != null && !TextUtils.isEmpty(message)) {
                    mGLSurfaceView.onReceiveMessage(msg.getSourceType(), 1, message);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_MESSAGE_VOICE_RECEIVE, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                // Voice messages use kind 2.
                MessageVoice msg = (MessageVoice) data.getData().getSerializable("msg");
                String message = MessageTransferFactory.createStringMessage(msg);
                if (mGLSurfaceView != null && !TextUtils.isEmpty(message)) {
                    mGLSurfaceView.onReceiveMessage(msg.getSourceType(), 2, message);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_ERR_ACK, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                // The fields are passed through unchanged; a missing code reads as 0 and missing
                // strings as null.
                String receiverUserId = data.getData().getString("receiverUserId");
                int code = data.getData().getInt("code");
                String errMsg = data.getData().getString("errMsg");

                if (mGLSurfaceView != null) {
                    mGLSurfaceView.nativeOnRecordError(receiverUserId, code, errMsg);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_GET_TALK_LIST_ACK, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                // The timestamp is read as an int and forwarded with the raw content string.
                int timeStamp = data.getData().getInt("timeStamp");
                String content = data.getData().getString("content");
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.nativeOnTalkList(timeStamp, content);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_GET_TALK_DETAIL_ACK, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                String userId = data.getData().getString("targetId");
                String content = data.getData().getString("content");
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.nativeOnTalkDetail(userId, content);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_CHAT_RECEIVE_NOTIFY, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                String message = data.getData().getString("message");
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.nativeOnReceiveNotification(message);
                }
            }
        });

        BroadcastSender.INSTANCE.registerMessageReceiver(getClass(), GameBroadcastType.BROADCAST_GAME_NET_STATE_CHANGE, new MessageCallback() {
            @Override
            public void onCall(android.os.Message data) {
                // A missing isConnected flag reads as false, so an incomplete broadcast reports
                // trigger 23, the same as a disconnect.
                boolean isConnected = data.getData().getBoolean("isConnected");
                if (mGLSurfaceView != null) {
                    if (isConnected) {
                        mGLSurfaceView.onGameActionTrigger(24);
                    } else {
                        mGLSurfaceView.onGameActionTrigger(23);
                    }
                }
            }
        });

        // Registered against this instance through Messenger rather than BroadcastSender, so
        // unregisterAll in onDestroy does not cover it. The integer result is forwarded unchanged.
        Messenger.getDefault().register(this, "msg_record_finish", Integer.class, i -> {
            if (mGLSurfaceView != null) {
                mGLSurfaceView.nativeOnVideoRecordResult(i);
            }
        });
    }


    /**
     * Seeded with 0 for every throttle key, so the first call of each guarded method is always
     * accepted.
     */
    private Map<String, Long> clickTimes = new ConcurrentHashMap<String, Long>() {
        {
            this.put(METHOD_KEY_RECHARGE0, 0L);
            this.put(METHOD_KEY_RECHARGE1, 0L);
            this.put(METHOD_KEY_SHOWADS, 0L);
            this.put(METHOD_KEY_APPTRIGGER, 0L);
            this.put(METHOD_KEY_WATCHAD0, 0L);
            this.put(METHOD_KEY_WATCHAD1, 0L);
        }
    };

    // 多进程信息同步InfoService
    private final ServiceConnection multiProConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            TagLogger.tag(TAG).print("连接主进程信息同步服务成功！");
            IMainProcessInfo busInfoServices = IMainProcessInfo.Stub.asInterface(iBinder);
            if (busInfoServices != null) {
                try {
                    // The info is fetched twice, once for the log and once for storage; the second
                    // result is the one kept.
                    TagLogger.tag(TAG).print(busInfoServices.getMultiInfo());
                    MultiProInfoSyncManager.INSTANCE.setMultiInfo(busInfoServices.getMultiInfo());
                    onUnbindService();
                } catch (RemoteException e) {
                    onUnbindService();
                }
            } else {
                onUnbindService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * Any exception is swallowed, including the IllegalArgumentException that unbindService throws
     * for a connection that is not bound, so calling this more than once does no harm.
     */
    private void onUnbindService() {
        try {
            unbindService(multiProConn);
        } catch (Exception e) {
            // no-op
        }
    }

    /**
     * Uses an implicit action restricted to this app's package. BIND_AUTO_CREATE starts the
     * service if it is not running. If binding fails, the sync manager keeps whatever it already
     * held.
     */
    private void startMainProcessExInfoServices() {
        Intent mainProIntent = new Intent();
        mainProIntent.setAction("com.lanlalin.service.MainProcessExInfoService");
        mainProIntent.setPackage(BaseApplication.getApp().getPackageName());
        try {
            bindService(mainProIntent, multiProConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // no-op
        }
    }

    @Override
    public void finish() {
        SharedUtils.putBoolean(this, "game.is.running", false);
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onDestroy();
        }
        FMOD.close();
        Intent intent = new Intent();
        intent.putExtra("isNextGame", isNextGame);
        intent.putExtra("isGoPrepaid", isGoPrepaid);
        intent.putExtra("christmas.level.info", christmasLevel);
        intent.putExtra("isExitNormal", isNormal);
        setResult(10001, intent);
        EchoesHelper.leaveVoiceRoomKey();
        super.finish();
    }

    @Override
    public void onCloseGame(int type) {
        // Only type 2 sets the prepaid flag. The flag is set before finish because finish copies
        // it into the result; the close broadcast goes out afterwards.
        isGoPrepaid = type == 2;
        finish();
        BroadcastSender.INSTANCE.send(GameBroadcastType.BROADCAST_CLOSE_GAME);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new EchoesHandler(this);
        startMainProcessExInfoServices();
        initBroadcastReceiver();
        ScreenShotObserver.register(this);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        BroadcastSender.INSTANCE.unregisterAll(getClass());
        ScreenShotObserver.unregister();

        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedUtils.putBoolean(this, "game.is.running", false);
        System.gc();
    }

    @Override
    public void onExpResult(int Day, int Hour, int Minute, int Second, int XP, int Coins, int Star) {
        christmasLevel = new ChristmasLevel(Day, Hour, Minute, Second, XP, Coins, Star);
    }

    @Override
    public void onGameExit() {
        try {
            String gameId = RealmsController.getMe().getEnterRealmsResult().getGame().getGameId();
            SandboxReportManager.onEvent("new_game_quite_" + gameId, "new_user_behavior", "app");
        } catch (NullPointerException e) {
            Log.e(TAG, "onGameExit NullPointerException");
            ReportDataAdapter.onError(BaseApplication.getContext(), e);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mGLSurfaceView.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mGLSurfaceView.onKeyUp(keyCode, event);
    }

    @Override
    public void onLoadingTips(String url, boolean text) {

    }

    @Override
    public void onLoadMapComplete(int result) {
        MultiThreadHelper.post(() -> {
            if (result == 1) {
                String gameId = RealmsController.getMe().getEnterRealmsResult().getGame().getGameId();
                if (RealmsController.getMe().getEnterRealmsResult().isFollow()) {
                    ReportDataAdapter.onEvent(this, "follow_jiongamesuc");
                }
                ReportUtils.resDownloadReport(this, gameId, "show_game_page");
                ReportDataAdapter.onEvent(this, "success_to_enter_game_page", gameId);
                SandboxReportManager.onEvent("new_game_enter_success_" + gameId, gameId + "_funnel", gameId);
                SandboxReportManager.onEvent("new_game_enter_success_" + gameId, "new_user_behavior", "app");
                NewSandboxReportManager.onGameEvent("funnel_game_number", "new_game_enter_success_" + gameId, gameId);
                NewSandboxReportManager.onGameEvent("funnel_game_frequency", "new_game_enter_success_" + gameId, gameId);
                NewSandboxReportManager.onAppEvent("funnel_app_number", "game_enter_success");
                NewSandboxReportManager.onAppEvent("funnel_new_app_number", "new_game_enter_success");
                FirebaseUtils.onEvent(this, "success_to_enter_game_page");
                SharedUtils.putBoolean(this, "game.is.running", true);
            }
            if (mGLSurfaceView != null && BaseModuleApp.getIsBeta()) {
                mGLSurfaceView.hideRechargeBtn();
            }
            if (mGLSurfaceView != null) {
                MultiProcessSharedUtils.putBoolean(this, "is.show.double.gold.ads.success", false);
                if (SharedUtils.getBoolean(this, "is.show.ads")) {
                    mGLSurfaceView.onGameActionTrigger(4);
                    Log.e("isShowAds", String.valueOf(true));
                } else {
                    mGLSurfaceView.onGameActionTrigger(5);
                    Log.e("isShowAds", String.valueOf(false));
                }
                GameSettingDbHelper.getInstance().querySetting(BaseApplication.getApp().getCurUserId(), enabled -> {
                    if (mGLSurfaceView != null) {
                        mGLSurfaceView.onGameActionTrigger(Boolean.TRUE.equals(enabled) ? 11 : 10);
                    }
                });
            }
        });
    }

    @Override
    public void onNextGame() {
        isNextGame = true;
        finish();
    }


    @Override
    protected void onPause() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onPause();
        }

        super.onPause();

        boolean isAppRunning = !isWatchAds && !isOpenDressActivity;
        if (isAppRunning) {
            if (mTimer == null) { // 避免重复设置定时器
                mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    // Runs on the Timer's own thread, which hands the finish to the main thread.
                    @Override
                    public void run() {
                        EchoesActivity.this.runOnUiThread(EchoesActivity.this::finish);
                    }
                }, 120000);
            }
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRecharge(int type) {
        if (clickInBusy(METHOD_KEY_RECHARGE0)) {
            return;
        }
        if (BaseModuleApp.getIsBeta()) {
            AppToastUtils.showLongNegativeTipToast(this, getString(R.string.game_beta_not_support_recharge));
        } else {
            if (type == 1) {
                if (rechargeShopDialog == null || !rechargeShopDialog.isShowing()) {
                    if (EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).isOldEngine()) {
                        rechargeShopDialog = new RechargeShopDialog(EchoesActivity.this,
                            () -> rechargeShopDialog = null);
                    } else {
                        if (mGLSurfaceView != null) {
                            mGLSurfaceView.onPause();
                        }
                        rechargeShopDialog = new RechargeShopDialog(EchoesActivity.this,
                                () -> {
                                    if (mGLSurfaceView != null) {
                                        mGLSurfaceView.onResume();
                                    }
                                    rechargeShopDialog = null;
                                });
                    }
                    TaskManager.INSTANCE.bindTask(new MultiThreadHelper.AsyncRun<View>() {
                        @Override
                        public View onExecute() {
                            return LayoutInflater.from(EchoesActivity.this).inflate(R.layout.dialog_recharge_shop, null);
                        }

                        @Override
                        public void onSuccess(View view) {
                            DialogRechargeShopBinding binding = DataBindingUtil.bind(view);
                            rechargeShopDialog.setBinding(binding);
                            rechargeShopDialog.show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    }, this);

                }

            } else if (type == 3) {
                android.os.Message message = android.os.Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("ProductId", "game.bedwar.super.player");
                bundle.putLong("key.engine.version", EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).getEngineVersion());
                message.setData(bundle);
                BroadcastSender.INSTANCE.sendMessage(RechargeBroadcastType.NAME_INTENT_UTILS, message);
            }
        }
    }

    @Override
    public void onRecharge(int type, String showFrom) {
        if (clickInBusy(METHOD_KEY_RECHARGE1)) {
            return;
        }

        if (BaseModuleApp.getIsBeta()) {
            AppToastUtils.showLongNegativeTipToast(this, getString(R.string.game_beta_not_support_recharge));
        } else {
            if (type == 1) {
                if (rechargeShopDialog == null || !rechargeShopDialog.isShowing()) {
                    if (EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).isOldEngine()) {
                        rechargeShopDialog = new RechargeShopDialog(EchoesActivity.this, showFrom,
                                () -> rechargeShopDialog = null);
                    } else {
                        if (mGLSurfaceView != null) {
                            mGLSurfaceView.onPause();
                        }
                        rechargeShopDialog = new RechargeShopDialog(EchoesActivity.this, showFrom,
                                () -> {
                                    if (mGLSurfaceView != null) {
                                        mGLSurfaceView.onResume();
                                    }
                                    rechargeShopDialog = null;
                                });
                    }
                    TaskManager.INSTANCE.bindTask(new MultiThreadHelper.AsyncRun<View>() {
                        @Override
                        public View onExecute() {
                            return LayoutInflater.from(EchoesActivity.this).inflate(R.layout.dialog_recharge_shop, null);
                        }

                        @Override
                        public void onSuccess(View view) {
                            DialogRechargeShopBinding binding = DataBindingUtil.bind(view);
                            rechargeShopDialog.setBinding(binding);
                            rechargeShopDialog.show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    }, this);
                }
            } else if (type == 3) {
                android.os.Message message = android.os.Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putString("ProductId", "game.bedwar.super.player");
                bundle.putLong("key.engine.version", EngineEnv.getInstance(EngineEnv.getCurUseEngineTypeInGame()).getEngineVersion());
                message.setData(bundle);
                BroadcastSender.INSTANCE.sendMessage(RechargeBroadcastType.NAME_INTENT_UTILS, message);
            }
        }
    }

    @Override
    protected void onResume() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onResume();
        }
        super.onResume();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        BroadcastSender.INSTANCE.send(BroadcastType.BROADCAST_CLOSE_LOADING_DIALOG);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWatchAd(int type, final String params, final String adsId) {
        if (clickInBusy(METHOD_KEY_WATCHAD0)) {
            return;
        }
        // 调用watchAds
        MultiProcessSharedUtils.getBoolean(this, "is.show.double.gold.ads.success", aBoolean -> {
            if (aBoolean && "ResultPanelWatchAd".equals(adsId)) {
                AppToastUtils.showShortNegativeTipToast(EchoesActivity.this, R.string.has_show_double_gold_in_single_game);
            } else {
                android.os.Message message = android.os.Message.obtain();
                message.getData().putString("game.id", mGameId);
                message.getData().putInt("game.ads.type", type);
                message.getData().putString("game.ads.params", params);
                message.getData().putString("game.ads.id", adsId);
                BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_VIEW_ENGINE1_ADS, message);
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onGameActionTrigger(5);
                }
                MultiProcessSharedUtils.putBoolean(EchoesActivity.this, "is.show.ads", false);
                isWatchAds = true;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus)
            this.toggleHideBar();
    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        this.mGLSurfaceView.queueEvent(runnable);
    }

    @Override
    public void showGameVideoAds(int type) {
        if (clickInBusy(METHOD_KEY_SHOWADS)) {
            return;
        }
        android.os.Message message = android.os.Message.obtain();
        message.getData().putInt("show.hippo.ads.type", type + 2); //注意type的转换
        message.getData().putString("show.hippo.ads.game.id", mGameId);
        BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_GAME_SHOW_HIPPO_ADS, message);
    }

    public void toggleHideBar() {
        // Sets the combined system-UI visibility flags on the decor view, only on API levels above
        // JELLY_BEAN_MR2 (18).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onWatchAd(int type) {
        if (clickInBusy(METHOD_KEY_WATCHAD1)) {
            return;
        }
        // 调用watchAds
        android.os.Message message = android.os.Message.obtain();
        message.getData().putString("game.id", mGameId);
        message.getData().putInt("game.ads.type", type);
        BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_VIEW_ENGINE2_ADS, message);
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onGameActionTrigger(5);
        }
        MultiProcessSharedUtils.putBoolean(this, "is.show.ads", false);
        isWatchAds = true;
    }

    @Override
    public void onGameExit(String type) {
        try {
            isNormal = type.equals("normal");
            String gameId = RealmsController.getMe().getEnterRealmsResult().getGame().getGameId();
            SandboxReportManager.onEvent("new_game_quite_" + gameId, "new_user_behavior", "app");
            ReportDataAdapter.onEvent(this, "app_quit_game", gameId);
        } catch (NullPointerException e) {
            Log.e(TAG, "onGameExit NullPointerException");
            ReportDataAdapter.onError(BaseApplication.getContext(), e);
        }
        finish();
    }

    @Override
    public void onAppActionTrigger(int type, String content) {
        switch (type) {
            case 8: // 截图完成,回传图片路径
                android.os.Message message = android.os.Message.obtain();
                message.getData().putString("key.screen.shot.show.url.or.path", content);
                BroadcastSender.INSTANCE.sendMessage("token.game.screen.shot", message);
                break;
            // Types 9 and 10 echo a display trigger back to the engine (10 and 11) and store the
            // matching false or true setting for the current user.
            case 9:
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onGameActionTrigger(10);
                }
                GameSettingDbHelper.getInstance().updateSetting(BaseApplication.getApp().getCurUserId(), false);
                break;
            case 10:
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.onGameActionTrigger(11);
                }
                GameSettingDbHelper.getInstance().updateSetting(BaseApplication.getApp().getCurUserId(), true);
                break;
            case 12:
                // The placement is the game id and content joined by a dash, e.g. game "g1" with
                // content "p" gives "g1-p".
                android.os.Message msgShowAds = android.os.Message.obtain();
                msgShowAds.getData().putString("game.ads.placement", mGameId + "-" + content);
                BroadcastSender.INSTANCE.sendMessage(GameBroadcastType.BROADCAST_REPORT_ADS_PLACEMENT, msgShowAds);
                break;
            case 16:
                // Skips the funnel reports when any part of the realms chain is missing, so this
                // case cannot throw on an unset game.
                if (RealmsController.getMe() == null || RealmsController.getMe().getEnterRealmsResult() == null || RealmsController.getMe().getEnterRealmsResult().getGame() == null) {
                    break;
                }
                String gameId = RealmsController.getMe().getEnterRealmsResult().getGame().getGameId();
                SandboxReportManager.onEvent(content, gameId + "_funnel", gameId);
                SandboxReportManager.onEvent(content, "new_user_behavior", "app");
                NewSandboxReportManager.onGameEvent("funnel_game_number", content, gameId);
                NewSandboxReportManager.onGameEvent("funnel_game_frequency", content, gameId);
                break;
            case 22: // 跳转WebView
                // Blank urls are only logged and never opened.
                SandboxLogUtils.tag(TAG).i("goToEditorForum url = " + content);
                if (!TextUtils.isEmpty(content)) {
                    WebViewActivity.loadUrl(this, content, "");
                }
                break;
            case 10000:
                // The first 10000 call is dropped. Later calls parse content into a key-value map
                // and choose an action from functionName: onWatchAudio opens the video activity
                // with the url, and onShowInsertScreenAd broadcasts an interstitial request with
                // the name. Unknown names are ignored, and parse failures are only printed.
                if (!isFirst) {
                    isFirst = true;
                    return;
                }
                if (content != null) {
                    try {
                        Map<String, String> webData = GameUtils.functionData(content);
                        String functionName = webData.get("functionName");
                        if (webData.size() > 0 && functionName != null) {
                            switch (functionName) {
                                case "onWatchAudio":
                                    Intent webVideo = new Intent(this, WebVideoActivity.class);
                                    webVideo.putExtra("web.video", webData.get("url"));
                                    startActivity(webVideo);
                                    break;
                                case "onShowInsertScreenAd":
                                    android.os.Message msg = android.os.Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("insert_screen_ad_from", webData.get("name"));
                                    msg.setData(bundle);
                                    BroadcastSender.INSTANCE.sendMessage(RechargeBroadcastType.BROADCAST_SHOW_VIDEO_ADS, msg);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditorDataReport(String EventName, String content) {

    }

    @Override
    public void showEditorDialog(int type) {

    }

    @Override
    public void showEditorProgressBar(boolean isShow, int progressDatas, int maxData, int step) {

    }

    @Override
    public void showEditorGallery(String id, int step, int isPersonal) {

    }

    @Override
    public void showEditTextDialog(String title, String content, int charMin, int charMax, int contentMin, int contentMax) {

    }

    @Override
    public void showSmallEditTextDialog(String title, String content, int charMin, int charMax, int contentMin, int contentMax) {

    }

    @Override
    public void showDialog(String editName, String editIcon) {

    }

    @Override
    public void onEngine2GetServerInfo() {

    }

    /**
     * Subclasses must supply this; mChildHandler calls it when it receives message 16.
     */
    public abstract void RemoveLoadingView();

    /**
     * Empty hooks a subclass may override; nothing in this class calls them.
     */
    public void addLoadingView() {

    }

    public void DoMainInit() {

    }

    public void SetUpdateTips(String tips) {

    }

    public void SetVersionText(String nativeVersionText, String serverVersionText) {

    }

    /**
     * Called by mChildHandler for message 17 with the tips text and dialog flag from the message
     * data; empty by default.
     */
    protected void showFailedDialogForEngine2(String content, boolean showInDialog) {

    }

    /**
     * Created during construction with the no-argument Handler, so it uses the looper of the
     * thread that builds the activity. Messages are ignored once the activity is finishing.
     * Message 10 sets the renderer's updating flag and runs the native file update, and only a
     * return of 1 continues to onOpenGLInitDone. Message 17 shows the engine-2 failure, and
     * message 16 removes the loading view.
     */
    public Handler mChildHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (isFinishing()) {
                return;
            }
            String aResponse = (String) msg.obj;
            Log.i(TAG, "Got an incoming message from the main thread - " + aResponse);
            switch (msg.what) {
                case 10:
                    mRenderer.setUpdatingFlag(true);
                    if (EchoesRenderer.nativeUpdateFiles() == 1) {
                        mHandler.onOpenGLInitDone();
                    }
                    break;
                case 17:
                    String tips = msg.getData().getString("tips");
                    boolean showInDialog = msg.getData().getBoolean("showInDialog");
                    showFailedDialogForEngine2(tips, showInDialog);
                    break;
                case 16:
                    RemoveLoadingView();
                    break;
                default:
                    break;
            }
        }
    };
}
