package com.lanlalin.file.callback;

import com.lanlalin.file.entity.Progress;

/**
 * The events of a merge-zip stage.
 */
public interface MergeZipCallback {
    void success();

    void error(Throwable throwable);

    void progress(Progress progress);
}
