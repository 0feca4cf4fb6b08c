/*
 * Fluent holder for a verify stage's infos and callback: setters return this for chaining, and
 * each pair of names (setInfos and setVerifyInfos, setCallback and setVerifyCallback) sets the
 * same field.
 */
package com.lanlalin.file.builder;

import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.entity.VerifyInfo;

/**
 * Configures a verify stage: the files with their MD5 codes and the callback.
 */
public class FileVerifier {
    private VerifyInfo[] verifyInfos;
    /**
     * Being transient, the callback is skipped when this object is serialized.
     */
    private transient VerifyCallback callback;

    public VerifyInfo[] getVerifyInfos() {
        return verifyInfos;
    }

    public FileVerifier setVerifyInfos(VerifyInfo[] verifyInfos) {
        this.verifyInfos = verifyInfos;
        return this;
    }

    public FileVerifier setInfos(VerifyInfo[] verifyInfos) {
        return setVerifyInfos(verifyInfos);
    }

    public FileVerifier setVerifyInfo(VerifyInfo verifyInfo) {
        // A single info becomes a one-element array, replacing what was set before.
        return setVerifyInfos(new VerifyInfo[]{verifyInfo});
    }

    public VerifyCallback getCallback() {
        return callback;
    }

    public FileVerifier setVerifyCallback(VerifyCallback callback) {
        this.callback = callback;
        return this;
    }

    public FileVerifier setCallback(VerifyCallback callback) {
        return setVerifyCallback(callback);
    }
}
