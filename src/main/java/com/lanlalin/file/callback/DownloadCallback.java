package com.lanlalin.file.callback;

import com.lanlalin.file.entity.Progress;

/**
 * The events of a download stage. onSubscribe comes first, with null or with the error that stops
 * the stage before it downloads (a file that already exists).
 */
public interface DownloadCallback {
    void onSubscribe(Throwable d);

    void onNext(Progress progress);

    void onComplete(Progress progress);

    void onError(Throwable e);
}
