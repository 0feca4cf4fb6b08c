package com.lanlalin.blocky.router;

import android.content.Context;

import com.lanlalin.center.router.moduleInfo.game.EnterRealmsResult;

import rx.functions.Action1;

/**
 * The game session of the game screen: one at a time, made when the screen opens with its game
 * and ended by stop().
 */
public class RealmsController implements Controller {
    private static RealmsController me;

    private final Context context;
    private EnterRealmsResult enterRealmsResult;
    private boolean init;

    private RealmsController(Context context) {
        this.context = context;
    }

    public static RealmsController newInstance(Context context) {
        me = new RealmsController(context);
        return me;
    }

    public static RealmsController getMe() {
        return me;
    }

    public EnterRealmsResult getEnterRealmsResult() {
        return enterRealmsResult;
    }

    public void setEnterRealmsResult(EnterRealmsResult enterRealmsResult) {
        this.enterRealmsResult = enterRealmsResult;
    }

    public boolean isInit() {
        return init;
    }

    /**
     * Marks the session started and hands back its game data.
     */
    public void initData(Action1<EnterRealmsResult> onReady) {
        init = true;
        onReady.call(enterRealmsResult);
    }

    @Override
    public void unbindMcService(Context context) {
        init = false;
    }

    @Override
    public void stop() {
        init = false;
        if (me == this) {
            me = null;
        }
    }
}
