package com.lanlalin.file.callback;

import com.lanlalin.file.entity.Progress;

/**
 * The events of an unzip stage.
 */
public interface UnzipCallback {
    void success();

    void error(Throwable throwable);

    void progress(Progress progress);
}
