package com.lanlalin.file.entity;

/**
 * One file to download: its url, where to save it (the public Downloads folder and the url's last
 * segment when not given), its expected size when known, and a tag that callers filter on. urls
 * holds the same file on each resource server, for a retry to switch to the next.
 */
public class DownloadInfo<T> {
    private String url;
    private String[] urls;
    private String savePath;
    private String saveName;
    private long size;
    private boolean autoStart;
    private T t;

    public String getUrl() {
        return url;
    }

    public DownloadInfo<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public String[] getUrls() {
        return urls;
    }

    public DownloadInfo<T> setUrls(String[] urls) {
        this.urls = urls;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }

    public DownloadInfo<T> setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public String getSaveName() {
        return saveName;
    }

    public DownloadInfo<T> setSaveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public long getSize() {
        return size;
    }

    public DownloadInfo<T> setSize(long size) {
        this.size = size;
        return this;
    }

    public DownloadInfo<T> setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public T getT() {
        return t;
    }

    public DownloadInfo<T> setT(T t) {
        this.t = t;
        return this;
    }
}
