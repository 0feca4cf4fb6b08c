/*
 * Stand-in for the native game engine's Java side, which is not here: it runs no game; it writes one log line per call it receives, so a run shows what the engine was told.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;

/**
 * Writes one log line per call and drives no engine; the static instance is set by each
 * construction and cleared only by onDestroy. queueEvent posts its runnable to the view's own
 * message queue, so the runnable runs on the main thread.
 */
public class EchoesGLSurfaceView extends SurfaceView {
    private static final String TAG = "EchoesGLSurfaceView";
    private static EchoesGLSurfaceView instance;

    public EchoesGLSurfaceView(Context context) {
        super(context);
        instance = this;
        log("create");
    }

    public static EchoesGLSurfaceView getInstance() {
        return instance;
    }

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public void setEchoesRenderer(EchoesRenderer renderer) {
        log("setEchoesRenderer");
    }

    public void SetMainHandler(EchoesHandler handler) {
        log("SetMainHandler");
    }

    public void queueEvent(Runnable runnable) {
        log("queueEvent");
        post(runnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        log("onKeyDown " + keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        log("onKeyUp " + keyCode);
        return true;
    }

    public void onRechargeResult(int type, int result, String productId) {
        log("onRechargeResult" + " " + type + " " + result + " " + productId);
    }

    public void onWatchAdResult(int type, String params, int result) {
        log("onWatchAdResult" + " " + type + " " + params + " " + result);
    }

    public void onGameActionTrigger(int type) {
        log("onGameActionTrigger" + " " + type);
    }

    public void onReceiveMessage(String sourceType, int kind, String message) {
        log("onReceiveMessage" + " " + sourceType + " " + kind + " " + message);
    }

    public void nativeOnRecordError(String receiverUserId, int code, String errMsg) {
        log("nativeOnRecordError" + " " + receiverUserId + " " + code + " " + errMsg);
    }

    public void nativeOnTalkList(int timeStamp, String content) {
        log("nativeOnTalkList" + " " + timeStamp + " " + content);
    }

    public void nativeOnTalkDetail(String userId, String content) {
        log("nativeOnTalkDetail" + " " + userId + " " + content);
    }

    public void nativeOnReceiveNotification(String message) {
        log("nativeOnReceiveNotification" + " " + message);
    }

    public void nativeOnVideoRecordResult(int result) {
        log("nativeOnVideoRecordResult" + " " + result);
    }

    public void onFriendOperationForAppHttpResult(int code, long friendId) {
        log("onFriendOperationForAppHttpResult" + " " + code + " " + friendId);
    }

    public void onCloseAd(int type) {
        log("onCloseAd" + " " + type);
    }

    public void onWatchAdSuccess(int type) {
        log("onWatchAdSuccess" + " " + type);
    }

    public void hideRechargeBtn() {
        log("hideRechargeBtn");
    }

    public void gameExit() {
        log("gameExit");
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onDestroy() {
        log("onDestroy");
        instance = null;
    }
}
