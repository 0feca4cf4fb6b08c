package com.lanlalin.center.download.service;

import com.lanlalin.center.download.service.IDownloadListener;
import com.lanlalin.center.download.service.IVerifyListener;
import com.lanlalin.center.download.service.IUnzipListener;

// Runs the resource pipeline of a type for a MergeBuilder handed over as JSON.
interface IDownload {
    void process(int type, String json, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener);

    void processOnGame(int host, int region, int type, String json, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener);
}
