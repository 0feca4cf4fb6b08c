package com.lanlalin.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Small facts about the device.
 */
public class CommonHelper {
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Whether the app of the package is installed.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
