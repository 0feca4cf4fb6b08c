/*
 * Fluent holder for an unzip stage's infos and callback; each setter stores its value and returns
 * this so calls chain, and the stage reads both back through the getters.
 */
package com.lanlalin.file.builder;

import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.entity.UnzipInfo;

/**
 * Configures an unzip stage: the archives to extract and the callback.
 */
public class FileUnzipper {
    private UnzipInfo[] unzipInfos;
    /**
     * transient keeps the callback out of any serialized form of this object, so only the infos
     * are carried.
     */
    private transient UnzipCallback callback;

    public UnzipInfo[] getUnzipInfos() {
        return unzipInfos;
    }

    public FileUnzipper setUnzipInfos(UnzipInfo[] unzipInfos) {
        this.unzipInfos = unzipInfos;
        return this;
    }

    public FileUnzipper setInfos(UnzipInfo[] unzipInfos) {
        return setUnzipInfos(unzipInfos);
    }

    public FileUnzipper setUnzipInfo(UnzipInfo unzipInfo) {
        // Replaces any earlier infos with a new one-element array.
        return setUnzipInfos(new UnzipInfo[]{unzipInfo});
    }

    public UnzipCallback getCallback() {
        return callback;
    }

    public FileUnzipper setUnzipCallback(UnzipCallback callback) {
        this.callback = callback;
        return this;
    }

    public FileUnzipper setCallback(UnzipCallback callback) {
        return setUnzipCallback(callback);
    }
}
