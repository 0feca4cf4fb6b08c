/*
 * A mutable container for the per-stage builders (download, verify, unzip and merge-zip), the game
 * request parameters and two flags. Its fluent setters return this so that calls can be chained.
 * Client processes turn the whole object into JSON, and the service rebuilds it with Gson. Any
 * getter returns null for a stage or parameter that was never set.
 */
package com.lanlalin.center.download.entity;

import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.builder.MergeZipBuilder;

public class MergeBuilder {

    private DownloadBuilder downloadBuilder;
    private FileUnzipper unzipBuilder;
    private FileVerifier verifyBuilder;
    /**
     * This is the alternative to unzipBuilder. The service rejects a request in which both are
     * null.
     */
    private MergeZipBuilder mergeZipBuilder;
    private GameReqParam reqParam;
    /**
     * When true, the service skips writing the downloaded resource version into the stored game.
     * The flag is also passed to the start report.
     */
    private boolean isSilent;
    private boolean isBigPushGame;

    public DownloadBuilder getDownloadBuilder() {
        return downloadBuilder;
    }

    public MergeZipBuilder getMergeZipBuilder() {
        return mergeZipBuilder;
    }

    public GameReqParam getReqParam() {
        return reqParam;
    }

    public FileUnzipper getUnzipBuilder() {
        return unzipBuilder;
    }

    public FileVerifier getVerifyBuilder() {
        return verifyBuilder;
    }

    public boolean isBigPushGame() {
        return isBigPushGame;
    }

    public boolean isSilent() {
        return isSilent;
    }

    /**
     * Gson reads and writes fields directly, so the JSON keys follow field names such as isSilent,
     * not these setter names.
     */
    public MergeBuilder setBigPushGame(boolean bigPushGame) {
        isBigPushGame = bigPushGame;
        return this;
    }

    public MergeBuilder setDownloadBuilder(DownloadBuilder downloadBuilder) {
        this.downloadBuilder = downloadBuilder;
        return this;
    }

    public MergeBuilder setMergeZipBuilder(MergeZipBuilder mergeZipBuilder) {
        this.mergeZipBuilder = mergeZipBuilder;
        return this;
    }

    public MergeBuilder setReqParam(GameReqParam reqParam) {
        this.reqParam = reqParam;
        return this;
    }

    public MergeBuilder setSilent(boolean silent) {
        isSilent = silent;
        return this;
    }


    public MergeBuilder setUnzipBuilder(FileUnzipper unzipBuilder) {
        this.unzipBuilder = unzipBuilder;
        return this;
    }

    public MergeBuilder setVerifyBuilder(FileVerifier verifyBuilder) {
        this.verifyBuilder = verifyBuilder;
        return this;
    }
}
