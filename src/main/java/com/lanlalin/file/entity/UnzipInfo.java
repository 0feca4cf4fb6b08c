package com.lanlalin.file.entity;

/**
 * One archive to extract: the zip in fromDir (the download location of the url when not given)
 * goes into toDir (fromDir when not given).
 */
public class UnzipInfo<T> {
    private String url;
    private String fromDir;
    private String toDir;
    private String zipName;
    private T t;

    public String getUrl() {
        return url;
    }

    public UnzipInfo<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getFromDir() {
        return fromDir;
    }

    public UnzipInfo<T> setFromDir(String fromDir) {
        this.fromDir = fromDir;
        return this;
    }

    public String getToDir() {
        return toDir;
    }

    public UnzipInfo<T> setToDir(String toDir) {
        this.toDir = toDir;
        return this;
    }

    public String getZipName() {
        return zipName;
    }

    public UnzipInfo<T> setZipName(String zipName) {
        this.zipName = zipName;
        return this;
    }

    public T getT() {
        return t;
    }

    public UnzipInfo<T> setT(T t) {
        this.t = t;
        return this;
    }
}
