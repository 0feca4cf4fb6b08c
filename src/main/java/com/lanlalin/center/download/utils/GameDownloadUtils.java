package com.lanlalin.center.download.utils;

import android.net.Uri;

import androidx.databinding.ObservableField;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.greendao.entity.Game;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The rules of resource downloads: which errors are worth a retry, and the resource server (CDN)
 * a download goes to.
 */
public class GameDownloadUtils {
    private static final String MAP_DOWNLOAD_TIME = "map.download.time.";

    /**
     * Network errors, of the error or its causes, are retried; the files stay as they are.
     */
    public static boolean isRetry(Throwable e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof SocketException || cause instanceof SocketTimeoutException || cause instanceof UnknownHostException) {
                return true;
            }
        }
        return false;
    }

    /**
     * On the n-th retry each info downloads from the n-th of its resource servers, round.
     */
    public static void switchUrl(ObservableField<Integer> retryDownloadTimes, DownloadInfo[] downloadInfos) {
        if (downloadInfos == null) {
            return;
        }
        for (DownloadInfo downloadInfo : downloadInfos) {
            if (downloadInfo != null && downloadInfo.getUrls() != null && downloadInfo.getUrls().length > 0) {
                downloadInfo.setUrl(downloadInfo.getUrls()[retryDownloadTimes.get() % downloadInfo.getUrls().length]);
            }
        }
    }

    /**
     * The resource server a download goes to: the host of its url.
     */
    public static String getCdnId(DownloadInfo downloadInfo) {
        return Uri.parse(downloadInfo.getUrl()).getHost();
    }

    public static String getDownloadUrl(DownloadInfo downloadInfo) {
        return downloadInfo.getUrl();
    }

    /**
     * The time spent so far on a game's map download that has not succeeded yet, in milliseconds.
     */
    public static long getMapDownloadTime(Game game) {
        return SharedUtils.getLong(BaseApplication.getContext(), MAP_DOWNLOAD_TIME + game.getGameId(), 0L);
    }

    public static void writeMapDownloadTime(Game game, long time) {
        SharedUtils.putLong(BaseApplication.getContext(), MAP_DOWNLOAD_TIME + game.getGameId(), time);
    }
}
