package com.lanlalin.file.builder;

import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.entity.DownloadInfo;

/**
 * Configures a download stage: the files to download and the callback. The callback is not part
 * of the JSON form that clients hand to the download service.
 */
public class DownloadBuilder {
    private DownloadInfo[] downloadInfos;
    private transient DownloadCallback callback;

    public DownloadInfo[] getDownloadInfos() {
        return downloadInfos;
    }

    public DownloadBuilder setDownloadInfos(DownloadInfo[] downloadInfos) {
        this.downloadInfos = downloadInfos;
        return this;
    }

    public DownloadBuilder setInfos(DownloadInfo[] downloadInfos) {
        return setDownloadInfos(downloadInfos);
    }

    public DownloadBuilder setDownloadInfo(DownloadInfo downloadInfo) {
        return setDownloadInfos(new DownloadInfo[]{downloadInfo});
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public DownloadBuilder setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    public DownloadBuilder setCallback(DownloadCallback callback) {
        return setDownloadCallback(callback);
    }
}
