package com.lanlalin.file.callback;

/**
 * The outcome of a verify stage.
 */
public interface VerifyCallback {
    void success();

    void error(Throwable throwable);
}
