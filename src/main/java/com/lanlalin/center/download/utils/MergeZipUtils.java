package com.lanlalin.center.download.utils;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.greendao.entity.Game;

/**
 * Games whose unzipFlag is 1 keep their resources as one zip, into which each download is merged
 * instead of being unzipped; the version of that zip is kept by game id.
 */
public class MergeZipUtils {
    private static final String GAME_RES_ZIP_VERSION = "game.res.zip.version.";

    public static boolean isMergeZipGame(Game game) {
        return game.getUnzipFlag() == 1;
    }

    public static void setGameResZipVersion(String gameId, long version) {
        SharedUtils.putLong(BaseApplication.getContext(), GAME_RES_ZIP_VERSION + gameId, version);
    }
}
