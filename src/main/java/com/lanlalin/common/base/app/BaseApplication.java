package com.lanlalin.common.base.app;

import android.app.Application;
import android.content.Context;

import com.lanlalin.center.entity.AccountCenter;

/**
 * The application: keeps itself so that screens, services and helpers reach the context.
 */
public class BaseApplication extends Application {
    private static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static BaseApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public long getCurUserId() {
        return AccountCenter.newInstance().userId.get();
    }
}
