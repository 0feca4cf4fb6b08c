package com.lanlalin.center.router.moduleInfo.game;

import android.content.Context;

import com.lanlalin.center.config.SharedConstant;
import com.lanlalin.center.download.entity.CommonProgressInfo;
import com.lanlalin.common.utils.SharedUtils;

/**
 * The game engine lines: line 1 the old engine, line 2 the new engine, line 3 the new engine's
 * user-made games. Each line has its own common resources.
 */
public class EngineEnv {
    private static final CommonProgressInfo[] DOWNLOAD_COMMON_INFOS = {new CommonProgressInfo(), new CommonProgressInfo(), new CommonProgressInfo()};
    private static final String[] COMMON_RES_VERSION_KEYS = {SharedConstant.ENGINE_V1_COMMON_RES_VERSION,
            SharedConstant.ENGINE_V2_COMMON_RES_VERSION, SharedConstant.ENGINE_V3_COMMON_RES_VERSION};

    private static int engineLine(int isNewEngine, int isUgc) {
        return isNewEngine == 0 ? 1 : isUgc == 0 ? 2 : 3;
    }

    /**
     * The download state of the common resources of the engine line.
     */
    public static CommonProgressInfo getDownloadCommonInfo(int isNewEngine, int isUgc) {
        return DOWNLOAD_COMMON_INFOS[engineLine(isNewEngine, isUgc) - 1];
    }

    /**
     * Keeps the version of the common resources of the engine line.
     */
    public static void storeCommonResVersion(Context context, int isNewEngine, int isUgc, long version) {
        SharedUtils.putLong(context, COMMON_RES_VERSION_KEYS[engineLine(isNewEngine, isUgc) - 1], version);
    }
}
