package com.lanlalin.center.router.moduleInfo.game;

import android.content.Context;

import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.center.config.SharedConstant;
import com.lanlalin.center.download.entity.CommonProgressInfo;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.Game;

/**
 * The game engine lines: line 1 the old engine, line 2 the new engine, line 3 the new engine's
 * user-made games. Each line has its own common resources.
 */
public class EngineEnv {
    private static final CommonProgressInfo[] DOWNLOAD_COMMON_INFOS = {new CommonProgressInfo(), new CommonProgressInfo(), new CommonProgressInfo()};
    private static final String[] COMMON_RES_VERSION_KEYS = {SharedConstant.ENGINE_V1_COMMON_RES_VERSION,
            SharedConstant.ENGINE_V2_COMMON_RES_VERSION, SharedConstant.ENGINE_V3_COMMON_RES_VERSION};
    private static final EngineEnv[] INSTANCES = {new EngineEnv(1), new EngineEnv(2), new EngineEnv(3)};

    private final int engineLine;

    private EngineEnv(int engineLine) {
        this.engineLine = engineLine;
    }

    private static int engineLine(int isNewEngine, int isUgc) {
        return isNewEngine == 0 ? 1 : isUgc == 0 ? 2 : 3;
    }

    /**
     * The engine line 1, 2 or 3.
     */
    public static EngineEnv getInstance(int engineLine) {
        return INSTANCES[engineLine - 1];
    }

    /**
     * The engine line of the game being played (line 1 when none is).
     */
    public static int getCurUseEngineTypeInGame() {
        RealmsController controller = RealmsController.getMe();
        if (controller == null || controller.getEnterRealmsResult() == null || controller.getEnterRealmsResult().getGame() == null) {
            return 1;
        }
        Game game = controller.getEnterRealmsResult().getGame();
        return engineLine(game.getIsNewEngine(), game.getIsUgcGame());
    }

    public static long getEngineVersion(int isNewEngine, int isUgc) {
        return getInstance(engineLine(isNewEngine, isUgc)).getEngineVersion();
    }

    public boolean isOldEngine() {
        return engineLine == 1;
    }

    /**
     * The version of this line's engine: the version of the common resources that this line's
     * common download stored (0 until one is stored).
     */
    public long getEngineVersion() {
        return SharedUtils.getLong(BaseApplication.getContext(), COMMON_RES_VERSION_KEYS[engineLine - 1], 0L);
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
