/*
 * Stand-in for the native game engine's Java side, which is not here: it runs no game; it writes one log line per call it receives, so a run shows what the engine was told.
 * EchoesHelperListener declares the engine's callbacks, which the game screen answers.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.util.Log;

public class EchoesHelper {
    private static final String TAG = "EchoesHelper";

    public interface EchoesHelperListener {
        void onRecharge(int type);

        void onRecharge(int type, String showFrom);

        void onWatchAd(int type, String params, String adsId);

        void onWatchAd(int type);

        void runOnGLThread(Runnable runnable);

        void showGameVideoAds(int type);

        void onGameExit(String type);

        void onGameExit();

        void onAppActionTrigger(int type, String content);

        void onEditorDataReport(String eventName, String content);

        void showEditorDialog(int type);

        void showEditorProgressBar(boolean isShow, int progress, int max, int step);

        void showEditorGallery(String id, int step, int isPersonal);

        void showEditTextDialog(String title, String content, int inputMode, int inputFlag, int maxLength, int lines);

        void showSmallEditTextDialog(String title, String content, int inputMode, int inputFlag, int maxLength, int lines);

        void showDialog(String title, String message);

        void onEngine2GetServerInfo();

        void onCloseGame(int type);

        void onExpResult(int day, int hour, int minute, int second, int xp, int coins, int star);

        void onLoadingTips(String tips, boolean inDialogShow);

        void onLoadMapComplete(int result);

        void onNextGame();

        void onEnterGameFailure();

        void newResetGame(String json);
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void leaveVoiceRoomKey() {
        Log.i(TAG, "leaveVoiceRoomKey");
    }
}
