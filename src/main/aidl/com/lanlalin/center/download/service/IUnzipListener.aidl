package com.lanlalin.center.download.service;

import com.lanlalin.file.entity.Progress;

interface IUnzipListener {
    void onNext(in Progress progress);

    void onError(String error);

    void onComplete(in Progress progress);
}
