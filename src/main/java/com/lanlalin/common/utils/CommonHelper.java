package com.lanlalin.common.utils;

import java.util.Locale;

/**
 * Small facts about the device.
 */
public class CommonHelper {
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
