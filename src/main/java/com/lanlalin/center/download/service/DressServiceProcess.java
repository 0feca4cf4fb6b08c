/*
 * Runs the dress-resource pipeline. It takes the download, verify and unzip lists exactly as
 * deserialized from the JSON MergeBuilder, with no tag filtering, total-size calculation or start
 * report. Progress goes to the shared DressProgressInfo singleton, whose flags are not reset here.
 * Callbacks use the inherited helpers with the constant 1. Unzip progress is the exception: it is
 * sent straight to the unzip listener.
 */
package com.lanlalin.center.download.service;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.lanlalin.center.download.entity.DownloadInfoCenter;
import com.lanlalin.center.download.entity.DressProgressInfo;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.utils.GameDownloadUtils;
import com.lanlalin.file.handler.DownloadTask;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.download.DownloadHandler;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.unzip.UnzipHandler;
import com.lanlalin.file.verify.VerifyDownloadTask;

public class DressServiceProcess extends BaseServiceProcess {

    @Override
    public void process(final String builder, final IDownloadListener downloadListener, final IVerifyListener verifyListener, final IUnzipListener unzipListener) {
        // The shared dress progress object is fetched before parsing; nothing in it changes if the
        // payload is rejected.
        final DressProgressInfo info = DownloadInfoCenter.getInstance().getDressProgressInfo();
        final MergeBuilder mergeBuilder = new Gson().fromJson(builder, MergeBuilder.class);
        // Besides the three builders, this also requires a non-empty download list. There is no
        // finished-at-100 branch here, so an empty list simply returns with no state change.
        if (mergeBuilder == null || mergeBuilder.getDownloadBuilder() == null || mergeBuilder.getVerifyBuilder() == null || mergeBuilder.getUnzipBuilder() == null
                || mergeBuilder.getDownloadBuilder().getDownloadInfos() == null || mergeBuilder.getDownloadBuilder().getDownloadInfos().length == 0) {
            return;
        }

        //下載失敗後切換資源服連接
        GameDownloadUtils.switchUrl(retryDownloadTimes, mergeBuilder.getDownloadBuilder().getDownloadInfos());

        //下載資源
        DownloadBuilder downloadBuilder = mergeBuilder.getDownloadBuilder();
        // The callbacks read the download list from the builder each time rather than from a local
        // copy. They therefore see the same array switchUrl was given above.
        downloadBuilder.setDownloadCallback(new DownloadCallback() {
            @Override
            public void onSubscribe(Throwable e) {
                downloadOnSubscribe(mergeBuilder.getDownloadBuilder().getDownloadInfos(), e);
            }

            @Override
            public void onNext(Progress progress) {
                downloadOnNext(1, context, progress, info, downloadListener);
            }

            @Override
            public void onComplete(Progress progress) {
                // The verify list comes from the verify builder as deserialized, since no filtered
                // array exists in this pipeline.
                downloadOnComplete(1, progress, mergeBuilder, mergeBuilder.getDownloadBuilder().getDownloadInfos(), mergeBuilder.getVerifyBuilder().getVerifyInfos(), downloadListener);
            }

            @Override
            public void onError(Throwable e) {
                downloadOnError(1, e, builder, downloadListener, verifyListener, unzipListener, info, mergeBuilder);
            }
        });
        // The download handler heads the chain, and verify and unzip are appended in that order
        // before start().
        DownloadTask downloadTask = new DownloadHandler(downloadBuilder);

        //驗證資源
        FileVerifier verifyBuilder = mergeBuilder.getVerifyBuilder();
        verifyBuilder.setVerifyCallback(new VerifyCallback() {
            @Override
            public void success() {
                verifyOnSuccess(1, context, mergeBuilder, verifyListener);
            }

            @Override
            public void error(Throwable e) {
                verifyOnError(1, e, info, verifyListener, builder, downloadListener, unzipListener, mergeBuilder);
            }
        });
        downloadTask.addHandler(new VerifyDownloadTask(verifyBuilder));

        //解壓資源
        FileUnzipper unzipBuilder = mergeBuilder.getUnzipBuilder();
        // On success only the shared helper runs; no resource version is stored for dress
        // resources.
        unzipBuilder.setUnzipCallback(new UnzipCallback() {
            @Override
            public void success() {
                unzipOnSuccess(1, context, mergeBuilder, info, unzipListener);
            }

            @Override
            public void error(Throwable e) {
                unzipOnError(1, e, info, builder, downloadListener, verifyListener, unzipListener, mergeBuilder);
            }

            @Override
            public void progress(Progress progress) {
                // A missing listener is skipped. A RemoteException from the listener is printed
                // and swallowed, so a failed progress report never stops the unzip.
                if (unzipListener != null) {
                    try {
                        unzipListener.onNext(progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        downloadTask.addHandler(new UnzipHandler(unzipBuilder));

        // The chain is kept in the inherited field before it is started.
        baseFileHandler = downloadTask;
        downloadTask.start();
    }
}
