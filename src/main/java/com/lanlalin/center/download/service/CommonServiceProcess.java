/*
 * Runs the same download, verify and unzip chain for resources tagged "COMMON". The progress
 * object is chosen by EngineEnv from the isNewEngine and isUgc pair rather than taken from a
 * singleton. Every callback forwards to inherited helpers with the constant 4. The error helpers
 * also receive isNewEngine, isUgc and a true flag. The common resource version is computed before
 * the chain is built and stored through EngineEnv only once unzipping succeeds.
 */
package com.lanlalin.center.download.service;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.lanlalin.center.R;
import com.lanlalin.center.download.entity.CommonProgressInfo;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.utils.GameDownloadUtils;
import com.lanlalin.center.download.utils.ProcessUtils;
import com.lanlalin.center.router.moduleInfo.game.EngineEnv;
import com.lanlalin.center.utils.ReportUtils;
import com.lanlalin.file.handler.DownloadTask;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.download.DownloadHandler;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.unzip.UnzipHandler;
import com.lanlalin.file.verify.VerifyDownloadTask;

public class CommonServiceProcess extends BaseServiceProcess {
    /**
     * Fallback stored as the common resource version when the request carries no reqParam or no
     * version string.
     */
    private final long ERROR_RES_VERSION = 0;

    @Override
    public void process(final int isNewEngine, final int isUgc, final String builder, final IDownloadListener downloadListener, final IVerifyListener verifyListener, final IUnzipListener unzipListener) throws RemoteException {
        // Each isNewEngine/isUgc combination gets its own progress object from EngineEnv, and the
        // flags are reset on it once the payload is accepted.
        final CommonProgressInfo info = EngineEnv.getDownloadCommonInfo(isNewEngine, isUgc);

        final MergeBuilder mergeBuilder =new Gson().fromJson(builder, MergeBuilder.class);
        // A payload missing any of the three builders ends the call without notifying a listener.
        if (mergeBuilder == null || mergeBuilder.getDownloadBuilder() == null || mergeBuilder.getVerifyBuilder() == null || mergeBuilder.getUnzipBuilder() == null) {
            return;
        }
        info.getIsDownload().set(true);
        info.getIsError().set(false);
        info.getProgressText().set(context.getString(R.string.base_prepare_resources));

        final DownloadInfo[] downloadInfos = ProcessUtils.filterDownloadInfo(mergeBuilder, "COMMON");
        final VerifyInfo[] verifyInfos = ProcessUtils.filterVerifyInfo(mergeBuilder, "COMMON");
        final UnzipInfo[] unzipInfos = ProcessUtils.filterUnzipInfo(mergeBuilder, "COMMON");

        // No COMMON entries means nothing to fetch. The state is marked complete at 100 and the
        // method returns before any report. A null array does not take this branch.
        if (downloadInfos != null && downloadInfos.length == 0) {
            info.getProgressValue().set(100);
            info.getIsFinish().set(true);
            info.getIsDownload().set(false);
            return;
        }

        info.getIsAnimEnd().set(false);
        info.getIsFinish().set(false);

        // Null entries are skipped, so sizes 512 and 488 plus a null give a total of 1000.
        long totalSize = 0;
        for (int i = 0; i < downloadInfos.length; i++) {
            if (downloadInfos[i] != null) {
                totalSize += downloadInfos[i].getSize();
            }
        }
        info.getTotalSize().set(totalSize);
        // Reported with constant 4 but the same event name as the game pipeline. The version parse
        // right after it throws NumberFormatException on a non-numeric string, before the chain
        // exists.
        ReportUtils.resDownloadReport(4, context, "download_game_start", "", mergeBuilder.isSilent());

        //判斷下載的版本不為null
        final long commonResVersion = mergeBuilder.getReqParam() != null && (mergeBuilder.getReqParam().getCommonResVersion() != null)
                ? Long.parseLong(mergeBuilder.getReqParam().getCommonResVersion()) : ERROR_RES_VERSION;

        //下載失敗後切換資源服連接
        GameDownloadUtils.switchUrl(retryDownloadTimes, downloadInfos);

        //下載資源
        DownloadBuilder downloadBuilder = mergeBuilder.getDownloadBuilder();
        // Replaces the builder's list with the filtered COMMON entries, the same array switchUrl
        // received above.
        downloadBuilder.setDownloadInfos(downloadInfos);
        downloadBuilder.setDownloadCallback(new DownloadCallback() {
            @Override
            public void onSubscribe(Throwable e) {
                downloadOnSubscribe(downloadInfos, e);
            }

            @Override
            public void onNext(Progress progress) {
                downloadOnNext(4, context, progress, info, downloadListener);
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the game pipeline, this passes the engine pair, a true flag and a
                // trailing null, so the helper knows which common variant failed.
                downloadOnError(4, e, builder, downloadListener, verifyListener, unzipListener, info, mergeBuilder, isNewEngine, isUgc, true, null);
            }

            @Override
            public void onComplete(Progress progress) {
                CommonServiceProcess.this.downloadOnComplete(4, progress, mergeBuilder, downloadInfos, verifyInfos, downloadListener);
            }
        });
        // The download handler heads the chain; verify is appended before unzip, and start() at
        // the end runs them.
        DownloadTask downloadTask = new DownloadHandler(downloadBuilder);

        //驗證資源
        FileVerifier verifyBuilder = mergeBuilder.getVerifyBuilder();
        verifyBuilder.setVerifyInfos(verifyInfos);
        verifyBuilder.setVerifyCallback(new VerifyCallback() {
            @Override
            public void success() {
                verifyOnSuccess(4, context, mergeBuilder, verifyListener);
            }

            @Override
            public void error(Throwable e) {
                verifyOnError(4, e, info, verifyListener, builder, downloadListener, unzipListener, mergeBuilder, isNewEngine, isUgc, true);
            }
        });
        downloadTask.addHandler(new VerifyDownloadTask(verifyBuilder));

        //解壓資源
        FileUnzipper unzipBuilder = mergeBuilder.getUnzipBuilder();
        unzipBuilder.setUnzipInfos(unzipInfos);
        unzipBuilder.setUnzipCallback(new UnzipCallback() {
            @Override
            public void success() {
                // The version is stored for this engine/UGC pair before unzipOnSuccess, so it is
                // in place when that helper runs. It is 0 when the request lacked a version.
                EngineEnv.storeCommonResVersion(context, isNewEngine, isUgc, commonResVersion);
                unzipOnSuccess(4, context, mergeBuilder, info, unzipListener);
            }

            @Override
            public void error(Throwable e) {
                unzipOnError(4, e, info, builder, downloadListener, verifyListener, unzipListener, mergeBuilder, isNewEngine, isUgc, true);
            }

            @Override
            public void progress(Progress progress) {
                unzipOnProgress(context, progress, info, unzipListener);
            }
        });
        downloadTask.addHandler(new UnzipHandler(unzipBuilder));

        // The chain is kept in the inherited field before it is started.
        baseFileHandler = downloadTask;
        downloadTask.start();
    }
}
