package com.lanlalin.file.entity;

/**
 * One file to verify: the MD5 code it must have, and where it lies (the download location of the
 * url when no folder and name are given).
 */
public class VerifyInfo<T> {
    private String url;
    private String fileDir;
    private String fileName;
    private String code;
    private T t;

    public String getUrl() {
        return url;
    }

    public VerifyInfo<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getFileDir() {
        return fileDir;
    }

    public VerifyInfo<T> setFileDir(String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public VerifyInfo<T> setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getCode() {
        return code;
    }

    public VerifyInfo<T> setCode(String code) {
        this.code = code;
        return this;
    }

    public T getT() {
        return t;
    }

    public VerifyInfo<T> setT(T t) {
        this.t = t;
        return this;
    }
}
