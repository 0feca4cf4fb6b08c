/*
 * Fluent holder for a merge-zip stage's infos and callback; setters return this for chaining, and
 * the infos stay null until setInfos is called.
 */
package com.lanlalin.file.builder;

import com.lanlalin.file.callback.MergeZipCallback;
import com.lanlalin.file.entity.MergeZipInfo;

/**
 * Configures a merge-zip stage: the merges to make and the callback.
 */
public class MergeZipBuilder {
    private MergeZipInfo[] mergeZipInfos;
    /**
     * transient, so serializing this object leaves the callback out.
     */
    private transient MergeZipCallback callback;

    public MergeZipInfo[] getMergeZipInfos() {
        return mergeZipInfos;
    }

    public MergeZipBuilder setInfos(MergeZipInfo[] mergeZipInfos) {
        this.mergeZipInfos = mergeZipInfos;
        return this;
    }

    public MergeZipCallback getCallback() {
        return callback;
    }

    public MergeZipBuilder setCallback(MergeZipCallback callback) {
        this.callback = callback;
        return this;
    }
}
