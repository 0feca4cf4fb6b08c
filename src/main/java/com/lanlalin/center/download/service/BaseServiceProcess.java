/*
 * Turns the outcome events of a download, verify and unzip pipeline into shared progress state,
 * listener callbacks, analytics reports, toasts and log lines. A numeric type selects the branch:
 * type 1 never updates the aggregate download totals and reports under its own fail and success
 * event names, type 5 skips the download-success report and the integrity check, and getTypeTitle
 * turns the type into a log prefix. The error handlers share one retry counter,
 * retryDownloadTimes, and restart work through process(), using the progress/total overload when
 * the silent flag is set. The counter returns to 0 only when an unzip succeeds, so download,
 * verify and unzip failures all draw on one budget.
 */
package com.lanlalin.center.download.service;

import android.content.Context;
import android.os.RemoteException;

import androidx.databinding.ObservableField;

import com.lanlalin.center.R;
import com.lanlalin.center.download.entity.DownloadInfoCenter;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.entity.ProgressInfo;
import com.lanlalin.center.download.interfaces.Action;
import com.lanlalin.center.download.interfaces.IServiceProcess;
import com.lanlalin.center.download.utils.GameDownloadUtils;
import com.lanlalin.center.download.utils.ProcessUtils;
import com.lanlalin.center.download.utils.ProgressUtils;
import com.lanlalin.center.entity.DownloadAnalyseData;
import com.lanlalin.center.utils.ReportUtils;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.SandboxLogUtils;
import com.lanlalin.file.handler.BaseFileHandler;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.VerifyInfo;

import io.reactivex.exceptions.CompositeException;

import java.io.EOFException;
import java.util.List;

public class BaseServiceProcess implements IServiceProcess {

    /**
     * Taken from the application once, when the instance is created; every report and toast below
     * uses it, except the methods that are handed their own Context.
     */
    public Context context = BaseApplication.getContext();

    /**
     * Must be assigned before any complete or error handler runs, because those handlers call
     * checkFileIntegrity() or clearFiles() on it with no null check.
     */
    public BaseFileHandler baseFileHandler;
    /**
     * Counts restarts across download, unzip and verify errors. Each handler retries while the
     * value is below 3, so at most three restarts happen between successful unzips. Example: the
     * value goes 0, 1, 2, 3 over three retries, and the fourth error takes the failure branch.
     */
    public ObservableField<Integer> retryDownloadTimes = new ObservableField<>(0);

    /**
     * Runs when a download finishes: updates the totals, reports speed and success, checks file
     * integrity, then tells the remote listener.
     */
    public void downloadOnComplete(int type, Progress progress, MergeBuilder mergeBuilder, DownloadInfo[] downloadInfos,
                                      VerifyInfo[] verifyInfos, IDownloadListener iDownloadListener) {
        if (type != 1) {
            // Type 1 is never counted in the DownloadInfoCenter totals, and every other method
            // here applies the same guard.
            DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
        }
        try {
            // The speed upload is best-effort. Any exception, including one thrown because
            // progress is null, is swallowed so that the reporting and the listener call below
            // still run.
            ProgressUtils.downloadSpeedUpload(context, type, progress.getDownloadRate());
        } catch (Exception e) {
            //ignore
        }
        if (5 != type) {
            //下载日志上报，下载成功上报
            ReportUtils.resDownloadReport(type, context, "download_game_success", "", mergeBuilder.isSilent());
        }

        //上报下载成功cdn
        if (downloadInfos != null && downloadInfos[0] != null) {
            // Only the first DownloadInfo is used to find the CDN id and URL. The value 1 marks
            // this as the completion count, where downloadOnSubscribe sends 0 for a start.
            ReportUtils.cdnDownloadNumReport(new DownloadAnalyseData(GameDownloadUtils.getCdnId(downloadInfos[0]), CommonHelper.getCountry(), 1, GameDownloadUtils.getDownloadUrl(downloadInfos[0])));
            // A zero rate is not sent as a speed sample.
            if (progress != null && progress.getDownloadRate() != 0) {
                ReportUtils.cdnDownloadSpeedReport(new DownloadAnalyseData(GameDownloadUtils.getCdnId(downloadInfos[0]), CommonHelper.getCountry(), progress.getDownloadRate()));
            }
        }

        //文件完整性检查，服务器没有返回md5信息时
        if (5 != type) {
            // Any VerifyInfo without a code starts an integrity check. If several lack a code,
            // checkFileIntegrity() runs once for each of them.
            for (VerifyInfo verifyInfo : verifyInfos) {
                if (verifyInfo.getCode() == null) {
                    baseFileHandler.checkFileIntegrity();
                }
            }
        }

        if (iDownloadListener != null) {
            try {
                // A RemoteException from the listener is only printed, so the success log line
                // still runs.
                iDownloadListener.onComplete(progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        SandboxLogUtils.tag(getTypeTitle(type) + "Download&Unzip").d(getTypeTitle(type) + " Download Success");
    }

    /**
     * Shorthand for the full downloadOnError with no progress or total values, the non-silent
     * retry path, and no cancel action.
     */
    public void downloadOnError(final int type, Throwable e, final String builder,
                                   final IDownloadListener iDownloadListener, final IVerifyListener iVerifyListener,
                                   final IUnzipListener iUnzipListener, ProgressInfo progressInfo,
                                   MergeBuilder mergeBuilder) {

        downloadOnError(type, e, builder, iDownloadListener, iVerifyListener, iUnzipListener, progressInfo, mergeBuilder, 0, 0, false, null);
    }

    /**
     * Copies each progress tick into the observable ProgressInfo, then forwards it to the remote
     * listener.
     */
    public void downloadOnNext(int type, Context context, Progress progress, ProgressInfo progressInfo, IDownloadListener iDownloadListener) {
        progressInfo.getProgress().set(progress);
        progressInfo.getIsDownload().set(true);
        long totalSize = progress.getTotalSize();
        long downloadSize = progress.getDownloadSize();
        // The zero-total guard prevents division by zero; until the size is known, the percentage
        // and text keep their old values.
        if (progress.getTotalSize() != 0) {
            // The multiplication happens in long before the cast. For example, 512 bytes of 2048
            // gives 512*100/2048 = 25.
            progressInfo.getProgressValue().set((int) (progress.getDownloadSize() * 100 / progress.getTotalSize()));
            progressInfo.getProgressText().set(context.getString(R.string.base_res_downloading, progress.formatString()));
        }
        if (type != 1) {
            DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
        }
        if (iDownloadListener != null) {
            try {
                iDownloadListener.onNext(progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the start of a download to the CDN counter. The Throwable is used only to spot an
     * "is exists" message, which suppresses the report.
     */
    public void downloadOnSubscribe(DownloadInfo[] downloadInfos, Throwable e) {
        // The fallback text keeps the lower-case match below from failing on a null or
        // message-less error.
        String errorMsg = e != null && e.getMessage() != null ? e.getMessage() : "errorMsg is null";
        boolean isExists = errorMsg.toLowerCase().contains("is exists");

        //上报下载开始cdn
        if (downloadInfos != null && downloadInfos[0] != null && !isExists) {
            ReportUtils.cdnDownloadNumReport(new DownloadAnalyseData(GameDownloadUtils.getCdnId(downloadInfos[0]), CommonHelper.getCountry(), 0, GameDownloadUtils.getDownloadUrl(downloadInfos[0])));
        }
    }

    /**
     * The map variant always passes type 5 and forwards onCancel, which the full handler calls
     * only on final failure.
     */
    public void mapDownloadOnError(Throwable e, final String builder,
                                      final IDownloadListener iDownloadListener, final IVerifyListener iVerifyListener,
                                      final IUnzipListener iUnzipListener, ProgressInfo progressInfo,
                                      MergeBuilder mergeBuilder, Action onCancel) {

        downloadOnError(5, e, builder, iDownloadListener, iVerifyListener, iUnzipListener, progressInfo, mergeBuilder, 0, 0, false, onCancel);
    }

    /**
     * Classifies a download failure and then either restarts it, ignores it, or fails for good.
     * Network-type errors, as judged by GameDownloadUtils.isRetry, are checked first. Then an
     * existing file is treated as no error at all. Next, broken temp files or an EOFException
     * cause a cleanup followed by a retry. Anything else is a final failure that is reported to
     * the user and the listeners.
     */
    public void downloadOnError(final int type, Throwable e, final String builder,
                                final IDownloadListener iDownloadListener, final IVerifyListener iVerifyListener,
                                final IUnzipListener iUnzipListener, ProgressInfo progressInfo,
                                MergeBuilder mergeBuilder, int progress, int total, boolean silent, Action onCancel) {
        String errorMsg = e.getMessage() != null ? e.getMessage() : "errorMsg is null";
        boolean retry = GameDownloadUtils.isRetry(e);
        // A temp-file or end-of-stream error means the partial files are unusable, so that branch
        // clears them before retrying rather than resuming.
        boolean isClearUp = errorMsg.toLowerCase().contains("not a tmp file") || e instanceof EOFException;
        boolean isExists = errorMsg.toLowerCase().contains("is exists");
        // Either disk-full message picks the memory toast instead of the generic failure toast.
        boolean noMemory = errorMsg.toLowerCase().contains("no space left on device") || errorMsg.toLowerCase().contains("disk space overflow");

        try {
            //文件已存在时不上报cdn速度
            if (progressInfo.getProgress().get().getDownloadRate() != 0 && !isExists) {
                ReportUtils.cdnDownloadSpeedReport(new DownloadAnalyseData(GameDownloadUtils.getCdnId(mergeBuilder.getDownloadBuilder().getDownloadInfos()[0]),
                        CommonHelper.getCountry(), progressInfo.getProgress().get().getDownloadRate()));

            }
            progressInfo.getProgress().get().setDownloadRate(0);

            // Retryable errors keep their cached files and restart at once, even when the message
            // also says "is exists". The counter is raised before process() runs, so an error
            // raised from inside process() already sees the new count.
            if (retry && retryDownloadTimes.get() < 3) { //网络相关的异常，不需要删除缓存文件，自动重试
                retryDownloadTimes.set(retryDownloadTimes.get() + 1);
                if (silent) {
                    process(progress, total, builder, iDownloadListener, iVerifyListener, iUnzipListener);
                } else {
                    process(builder, iDownloadListener, iVerifyListener, iUnzipListener);
                }
            } else {
                // An existing file only clears the downloading flag. The error flag and the
                // listener stay untouched.
                if (isExists) { //file exists, do nothing
                    progressInfo.getIsDownload().set(false);
                    if (type != 1) {
                        DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
                    }
                    SandboxLogUtils.tag(getTypeTitle(type) + "Download onError").e("isDoNothing");
                } else {
                    // The cleanup retry uses the same counter. With 3 retries already spent, a
                    // temp-file error falls through to final failure.
                    if (isClearUp && retryDownloadTimes.get() < 3) {
                        //临时文件异常时，清理文件后重新下载
                        baseFileHandler.clearFiles();
                        // Progress is zeroed before the restart so the UI and totals do not show
                        // bytes from the deleted files.
                        progressInfo.getProgressValue().set(0);
                        progressInfo.getProgress().set(new Progress());
                        if (type != 1) {
                            DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
                        }
                        retryDownloadTimes.set(retryDownloadTimes.get() + 1);
                        if (silent) {
                            process(progress, total, builder, iDownloadListener, iVerifyListener, iUnzipListener);
                        } else {
                            process(builder, iDownloadListener, iVerifyListener, iUnzipListener);
                        }

                    } else {
                        if (1 != type) {
                            // Type 1 fails without a toast; the other types get the memory message
                            // when the disk was full and the generic update-failed message
                            // otherwise.
                            ProcessUtils.toast(context, noMemory ? R.string.base_memory_not_enough : R.string.base_update_so_failed_text);
                        }
                        //下载日志上报，下载失败上报
                        if (1 == type) {
                            ReportUtils.resDownloadReport(type, context, mergeBuilder.isSilent() ? "silent_download_fail_v2" : "act_download_fail_v2", "Download Error:" + errorMsg, false);
                        } else {
                            // For a CompositeException the first inner error's message is
                            // reported, since it is more specific than the wrapper's. The
                            // wrapper's own message is used when the list is empty or its first
                            // entry is null.
                            if (e instanceof CompositeException) {
                                List<Throwable> exceptions = ((CompositeException) e).getExceptions();
                                if (exceptions != null && exceptions.size() > 0 && exceptions.get(0) != null) {
                                    ReportUtils.resDownloadReport(type, context, "download_game_error", exceptions.get(0).getMessage(), mergeBuilder.isSilent());
                                } else {
                                    ReportUtils.resDownloadReport(type, context, "download_game_error", e.getMessage(), mergeBuilder.isSilent());
                                }
                            } else {
                                ReportUtils.resDownloadReport(type, context, "download_game_error", e.getMessage(), mergeBuilder.isSilent());
                            }
                        }

                        // Errors with no message, or messages containing "exceptions occurred"
                        // (the wording RxJava's CompositeException uses), also go to the error
                        // report as a full Throwable. For a composite, the first inner exception
                        // is sent as a second report.
                        if (errorMsg.toLowerCase().contains("exceptions occurred") || "errorMsg is null".equals(errorMsg)) {

                            ReportUtils.downloadErrorReport(context, new Throwable(getTypeTitle(type) + errorMsg, e));

                            if (e instanceof CompositeException) {
                                List<Throwable> exceptions = ((CompositeException) e).getExceptions();
                                if (exceptions != null && exceptions.size() > 0) {
                                    ReportUtils.downloadErrorReport(context, new Throwable(getTypeTitle(type) + errorMsg, exceptions.get(0)));
                                }
                            }
                        }

                        // Final failure: the item stops downloading and is flagged as an error
                        // before the totals are recalculated.
                        progressInfo.getIsDownload().set(false);
                        progressInfo.getIsError().set(true);
                        if (type != 1) {
                            DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
                        }
                        if (iDownloadListener != null) {
                            // If onError throws RemoteException, control jumps to the catch, so
                            // onCancel is skipped in that case.
                            iDownloadListener.onError(errorMsg);
                        }
                        if (onCancel != null) {
                            onCancel.call();
                        }
                    }

                }
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            SandboxLogUtils.tag(getTypeTitle(type) + "Download onError").e("RemoteException");
        }
        // Logged on every path, including retries and the existing-file case.
        SandboxLogUtils.tag(getTypeTitle(type) + "Download onError").w("Download Failed: " + errorMsg);

    }

    /**
     * Shorthand for the full unzipOnError with no progress or total values and the non-silent
     * retry path.
     */
    public void unzipOnError(int type, Throwable e, ProgressInfo progressInfo, final String builder,
                                final IDownloadListener iDownloadListener, final IVerifyListener iVerifyListener,
                                final IUnzipListener iUnzipListener, MergeBuilder mergeBuilder) {
        unzipOnError(type, e, progressInfo, builder, iDownloadListener, iVerifyListener, iUnzipListener, mergeBuilder, 0, 0, false);
    }

    /**
     * Handles an unzip failure by resetting progress, and either retries the whole process or
     * reports a final failure. An out-of-memory error is never retried and keeps the downloaded
     * files. Every other error clears them first.
     */
    public void unzipOnError(int type, Throwable e, ProgressInfo progressInfo, final String builder,
                                final IDownloadListener iDownloadListener, final IVerifyListener iVerifyListener,
                                final IUnzipListener iUnzipListener, MergeBuilder mergeBuilder, int progress, int total, boolean silent) {
        String errorMsg = e.getMessage() != null ? e.getMessage() : "errorMsg is null";
        // Only the exact message "failed no memory" counts, unlike the substring checks in
        // downloadOnError.
        boolean noMemory = errorMsg.equals("failed no memory");
        // The cause's message is appended to the reports as " : cause". It stays empty when the
        // cause or its message is missing.
        String causeMsg = e.getCause() != null && e.getCause().getMessage() != null ? " : " + e.getCause().getMessage() : "";

        // Type 1 skips the switch, so its final-failure toast always uses this default message.
        int message = R.string.base_unzip_failed_other;
        try {
            if (1 != type) {
                switch (errorMsg) {
                    case "failed no memory":
                        message = R.string.base_memory_not_enough;
                        break;
                    case "failed no file":
                        message = R.string.base_unzip_failed_no_file;
                        break;
                    case "failed md5 error":
                    case "failed other":
                        message = R.string.base_unzip_failed_other;
                        break;
                }
            }

            if (!noMemory) {

                // Files are cleared whenever the error is not out-of-memory, even when a retry
                // follows, so the retry starts from an empty state.
                baseFileHandler.clearFiles();
            }

            // The error state is set and the totals updated first. The retry branch then flips the
            // flags back, so observers briefly see an error before the restart.
            progressInfo.getIsDownload().set(false);
            progressInfo.getIsError().set(true);

            progressInfo.getProgressValue().set(0);
            progressInfo.getProgress().set(new Progress());
            if (type != 1) {
                DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
            }

            // Out-of-memory fails immediately whatever the counter says; other errors fail only
            // once three retries are spent.
            if (noMemory || retryDownloadTimes.get() >= 3) {
                //下载日志上报，解压失败
                if (1 == type) {
                    ReportUtils.resDownloadReport(type, context, mergeBuilder.isSilent() ? "silent_download_fail_v2" : "act_download_fail_v2", "Unzip Error:" + errorMsg + causeMsg, false);
                } else if (3 == type) {
                    // Type 3 prefixes the game id from the request params to the reported message.
                    ReportUtils.resDownloadReport(type, context, "unzip_game_error", mergeBuilder.getReqParam().getGameId() + "," + errorMsg + causeMsg, mergeBuilder.isSilent());
                } else {
                    ReportUtils.resDownloadReport(type, context, "unzip_game_error", errorMsg + causeMsg, mergeBuilder.isSilent());
                }
                // Unlike downloadOnError, this toast is shown for type 1 as well.
                ProcessUtils.toast(context, noMemory ? R.string.base_memory_not_enough : message);
                if (iUnzipListener != null) {
                    iUnzipListener.onError(errorMsg);
                }
            } else {
                progressInfo.getIsDownload().set(true);
                progressInfo.getIsError().set(false);

                if (type != 1) {
                    DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
                }
                // The counter is raised before process() runs, so an error raised from within that
                // call counts against the new value.
                retryDownloadTimes.set(retryDownloadTimes.get() + 1);
                if (silent) {
                    process(progress, total, builder, iDownloadListener, iVerifyListener, iUnzipListener);
                } else {
                    process(builder, iDownloadListener, iVerifyListener, iUnzipListener);
                }
            }

        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        // Written whether the unzip was retried or failed for good.
        SandboxLogUtils.tag(getTypeTitle(type) + "Download&Unzip").w("Unzip Failed:" + errorMsg);
    }

    /**
     * Shorthand for the full verifyOnError with no progress or total values and the non-silent
     * retry path.
     */
    public void verifyOnError(int type, Throwable e, ProgressInfo progressInfo,
                                 IVerifyListener iVerifyListener, final String builder, final IDownloadListener iDownloadListener,
                                 final IUnzipListener iUnzipListener, MergeBuilder mergeBuilder) {
        verifyOnError(type, e, progressInfo, iVerifyListener, builder, iDownloadListener, iUnzipListener, mergeBuilder, 0, 0, false);
    }

    /**
     * Every verify failure discards the files and resets progress, then retries or gives up
     * depending on the shared counter. Unlike unzip, there is no error type that skips straight to
     * failure.
     */
    public void verifyOnError(int type, Throwable e, ProgressInfo progressInfo,
                                 IVerifyListener iVerifyListener, final String builder, final IDownloadListener iDownloadListener,
                                 final IUnzipListener iUnzipListener, MergeBuilder mergeBuilder, int progress, int total, boolean silent) {
        try {
            baseFileHandler.clearFiles();
            progressInfo.getIsDownload().set(false);
            progressInfo.getIsError().set(true);

            progressInfo.getProgressValue().set(0);
            progressInfo.getProgress().set(new Progress());
            if (type != 1) {
                DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
            }
            // Logs "Verify Failed:" with the exception message; the tag is the type title plus
            // "Download&Unzip".
            SandboxLogUtils.tag(getTypeTitle(type) + "Download&Unzip").w(getTypeTitle(type) + "Download&Unzip", "Verify Failed:" + e.getMessage());

            // Three retries already spent means final failure: report, toast (skipped for type 1),
            // and the listener's onError. The listener gets "unknown throwable" when the error has
            // no message.
            if (retryDownloadTimes.get() >= 3) {
                //下载日志上报，校验失败
                if (1 == type) {
                    ReportUtils.resDownloadReport(type, context, mergeBuilder.isSilent() ? "silent_download_fail_v2" : "act_download_fail_v2", "Verify Error:" + e.getMessage(), false);
                } else {
                    ReportUtils.resDownloadReport(type, context, "check_md5_error", e.getMessage(), mergeBuilder.isSilent());
                }
                if (1 != type) {
                    ProcessUtils.toast(context, R.string.base_md5_check_failed);
                }
                if (iVerifyListener != null) {
                    iVerifyListener.onError(e.getMessage() != null ? e.getMessage() : "unknown throwable");
                }
            } else {
                // Flags are restored to downloading before the restart, undoing the error state
                // set above.
                progressInfo.getIsDownload().set(true);
                progressInfo.getIsError().set(false);
                if (type != 1) {
                    DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
                }

                retryDownloadTimes.set(retryDownloadTimes.get() + 1);
                if (silent) {
                    process(progress, total, builder, iDownloadListener, iVerifyListener, iUnzipListener);
                } else {
                    process(builder, iDownloadListener, iVerifyListener, iUnzipListener);
                }
            }

        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
    }

    /**
     * Reports the check and notifies the listener with a null result. The retry counter is not
     * reset here, so a later unzip failure still sees earlier retries.
     */
    public void verifyOnSuccess(int type, Context context, MergeBuilder mergeBuilder, IVerifyListener iVerifyListener) {
        //下载日志上报，校验成功上报
        ReportUtils.resDownloadReport(type, context, "check_md5_success", "", mergeBuilder.isSilent());
        if (iVerifyListener != null) {
            try {
                iVerifyListener.onComplete(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        SandboxLogUtils.tag(getTypeTitle(type) + "Download&Unzip").d("Verify Success");
    }

    /**
     * The only place the shared retry counter returns to 0, so the next run of this instance gets
     * three retries again.
     */
    public void unzipOnSuccess(int type, Context context, MergeBuilder mergeBuilder, ProgressInfo progressInfo, IUnzipListener iUnzipListener) {
        retryDownloadTimes.set(0);

        progressInfo.getIsDownload().set(false);
        progressInfo.getIsError().set(false);
        progressInfo.getIsFinish().set(true);
        if (type != 1) {
            // After an unzip the unzip totals are updated, not the download totals.
            DownloadInfoCenter.getInstance().updateUnzipTotalProgress();
        }

        //下载日志上报，解压成功上报
        if (1 == type) {
            // Type 1 reports success here, at unzip time, under silent- or active-specific event
            // names.
            ReportUtils.resDownloadReport(type, context, mergeBuilder.isSilent() ? "silent_download_suc" : "act_download_suc", "unzip success:", false);
        } else {
            ReportUtils.resDownloadReport(type, context, "unzip_game_success", "", mergeBuilder.isSilent());
        }

        if (iUnzipListener != null) {
            try {
                iUnzipListener.onComplete(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        SandboxLogUtils.tag(getTypeTitle(type) + "Download&Unzip").d(getTypeTitle(type) + " Unzip Success");
    }

    /**
     * Marks the item as busy with the unzip text on every tick. Unlike the other handlers, it
     * updates the unzip totals for all types, including type 1.
     */
    public void unzipOnProgress(Context context, Progress progress, ProgressInfo progressInfo, IUnzipListener iUnzipListener) {
        progressInfo.getIsDownload().set(true);
        progressInfo.getProgressText().set(context.getString(R.string.base_game_detail_game_unzip));
        DownloadInfoCenter.getInstance().updateUnzipTotalProgress();
        if (iUnzipListener != null) {
            try {
                iUnzipListener.onNext(progress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the prefix for log tags and messages. Any type outside 1 to 5 yields an empty string,
     * so the tag falls back to just "Download&Unzip" or "Download onError".
     */
    public String getTypeTitle(int type) {
        switch (type) {
            case 1:
                return "dress";
            case 2:
                return "common game";
            case 3:
                return "alone";
            case 4:
                return "common";
            case 5:
                return "map";
        }
        return "";
    }
}
