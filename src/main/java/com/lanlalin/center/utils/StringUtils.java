package com.lanlalin.center.utils;

/**
 * Rules on the app's ids and texts.
 */
public class StringUtils {
    /**
     * Games in beta testing have ids that start with "beta".
     */
    public static boolean isBetaTestingGame(String gameId) {
        return gameId != null && gameId.startsWith("beta");
    }
}
