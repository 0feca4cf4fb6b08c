package com.lanlalin.center.router.moduleApplication;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanlalin.common.base.app.BaseApplication;

/**
 * Facts about the app build that every module reads.
 */
public class BaseModuleApp {
    /**
     * Whether this is a beta build: the manifest's meta-data "app.is.beta" (false without it).
     */
    public static boolean getIsBeta() {
        try {
            ApplicationInfo info = BaseApplication.getContext().getPackageManager()
                    .getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("app.is.beta", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
