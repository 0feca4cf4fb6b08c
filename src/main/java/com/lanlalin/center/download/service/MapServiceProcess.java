/*
 * Runs the map download stage of a game install. It parses a JSON body into a MergeBuilder, resets
 * or creates the game's MapProgressInfo and GameProgressInfo in the shared DownloadInfoCenter
 * maps, and keeps only the download entries tagged "MAP". It then starts a DownloadHandler whose
 * callback tracks elapsed time across retries and sends reports. On completion the callback merges
 * the downloaded zip into the game's map zip and writes a version file. The fields
 * downloadStartTime, duration and action belong to this instance and live on across attempts, so
 * calls on one instance share them.
 */
package com.lanlalin.center.download.service;

import com.google.gson.Gson;
import com.lanlalin.center.R;
import com.lanlalin.center.download.entity.DownloadInfoCenter;
import com.lanlalin.center.download.entity.GameProgressInfo;
import com.lanlalin.center.download.entity.MapProgressInfo;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.interfaces.Action;
import com.lanlalin.center.download.utils.GameDownloadUtils;
import com.lanlalin.center.download.utils.ProcessUtils;
import com.lanlalin.center.download.utils.ZipMerge;
import com.lanlalin.center.entity.DownloadAnalyseData;
import com.lanlalin.center.utils.ReportUtils;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.download.DownloadHandler;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.greendao.entity.Game;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class MapServiceProcess extends BaseServiceProcess {
    private long downloadStartTime;
    private long downloadEndTime;
    private long duration;
    private Action action;

    @Override
    public void process(String body, final IDownloadListener downloadListener, final IVerifyListener verifyListener, final IUnzipListener unzipListener) {
        final HashMap<String, MapProgressInfo> mapProgressInfos = DownloadInfoCenter.getInstance().getMapProgressInfoMap();
        final HashMap<String, GameProgressInfo> totalProgressInfos = DownloadInfoCenter.getInstance().getTotalGameProgressInfoMap();
        Gson gson = new Gson();
        final MergeBuilder mergeBuilder = gson.fromJson(body, MergeBuilder.class);
        // An unparsable body or one with no download entries ends the call silently, with no
        // progress state touched and no listener called.
        if (mergeBuilder == null
                || mergeBuilder.getDownloadBuilder() == null
                || mergeBuilder.getDownloadBuilder().getDownloadInfos() == null
                || mergeBuilder.getDownloadBuilder().getDownloadInfos().length == 0) {
            return;
        }
        Game downloadGame = null;
        if (mergeBuilder.getReqParam() != null) {
            downloadGame = mergeBuilder.getReqParam().getGame();
        }
        // A missing request parameter or game also returns silently, because every later step is
        // keyed by the game id.
        if (downloadGame == null) {
            return;
        }
        MapProgressInfo mapProgressInfo;
        // The entry already in the shared map is reused, so the same object keeps being updated
        // across repeated runs for one game. Its flags are reset just below.
        if (mapProgressInfos.get(downloadGame.getGameId()) != null) {
            mapProgressInfo = mapProgressInfos.get(downloadGame.getGameId());
        } else {
            mapProgressInfo = new MapProgressInfo();
        }
        mapProgressInfo.getIsDownload().set(true);
        mapProgressInfo.getIsError().set(false);
        mapProgressInfo.getIsAnimEnd().set(false);
        mapProgressInfo.getIsFinish().set(false);
        mapProgressInfo.getProgressValue().set(0);
        mapProgressInfo.getProgressText().set(context.getString(R.string.base_prepare_resources));

        mapProgressInfos.put(downloadGame.getGameId(), mapProgressInfo);

        GameProgressInfo gameProgressInfo = totalProgressInfos.get(downloadGame.getGameId());
        if (gameProgressInfo == null) {
            gameProgressInfo = new GameProgressInfo();
            totalProgressInfos.put(downloadGame.getGameId(), gameProgressInfo);
        }
        gameProgressInfo.getIsAnimEnd().set(false);
        gameProgressInfo.getIsNewEngine().set(downloadGame.getIsNewEngine());
        gameProgressInfo.getIsUgc().set(downloadGame.getIsUgcGame());

        // The body was checked non-empty above, so this filter returns an array here, never null.
        // An empty result means every entry lacked a URL or was tagged for another stage.
        DownloadInfo[] downloadInfos = ProcessUtils.filterDownloadInfo(mergeBuilder, "MAP");
        if (downloadInfos != null && downloadInfos.length == 0) {
            // With nothing to fetch, the map stage is marked finished at 100 and the total
            // progress is recalculated before returning.
            mapProgressInfo.getProgressValue().set(100);
            mapProgressInfo.getIsFinish().set(true);
            mapProgressInfo.getIsDownload().set(false);
            DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
            return;
        }
        DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
        GameDownloadUtils.switchUrl(retryDownloadTimes, downloadInfos);
        ReportUtils.resDownloadReport(5, context, "download_game_start", downloadGame.getGameId(), mergeBuilder.isSilent());

        DownloadBuilder downloadBuilder = mergeBuilder.getDownloadBuilder();
        // The filtered array replaces the builder's own array, so onComplete later reads back only
        // the "MAP" entries.
        downloadBuilder.setDownloadInfos(downloadInfos);
        downloadBuilder.setDownloadCallback(new DownloadCallback() {
            @Override
            public void onSubscribe(Throwable e) {
                downloadOnSubscribe(downloadInfos, e);
                ReportUtils.cdnDownloadMapNumReport(new DownloadAnalyseData(0, mergeBuilder.getReqParam().getGame().getGameId()));
                // Only the first attempt, with a retry count of 0, loads the stored download time
                // and records the start time. Retries keep both values unchanged.
                if (retryDownloadTimes.get() == 0) {
                    duration = GameDownloadUtils.getMapDownloadTime(mergeBuilder.getReqParam().getGame());
                    downloadStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onNext(Progress progress) {
                downloadOnNext(5, context, progress, mapProgressInfo, downloadListener);
            }

            @Override
            public void onComplete(Progress progress) {
                downloadEndTime = System.currentTimeMillis();
                duration += downloadEndTime - downloadStartTime;
                ReportUtils.resDownloadReport(5, context, "download_game_success", "", mergeBuilder.isSilent());
                ReportUtils.cdnDownloadMapNumReport(new DownloadAnalyseData(1, mergeBuilder.getReqParam().getGame().getGameId()));
                // The accumulated milliseconds are reported as whole seconds. For example, 83500
                // ms becomes 83.
                ReportUtils.cdnDownloadMapTimeReport(new DownloadAnalyseData(mergeBuilder.getReqParam().getGame().getGameId(), (int) (duration / 1000)));
                // The stored download time is reset to 0 after a success, so the next download
                // starts its count fresh.
                GameDownloadUtils.writeMapDownloadTime(mergeBuilder.getReqParam().getGame(), 0L);

                mapProgressInfo.getIsDownload().set(true);
                mapProgressInfo.getProgressText().set(context.getString(R.string.base_prepare_resources));
                DownloadInfoCenter.getInstance().updateDownloadTotalProgress();
                boolean isMergeSuccess = true;
                String newGameId = mergeBuilder.getReqParam().getGame().getGameId();
                // This local shadows the outer array but holds the same filtered entries set on
                // the builder before start.
                DownloadInfo[] downloadInfos = mergeBuilder.getDownloadBuilder().getDownloadInfos();
                if (downloadInfos != null && downloadInfos.length > 0) {
                    // Only the first entry is merged. The target zip is named after the game id
                    // and sits in the same save directory.
                    DownloadInfo download = downloadInfos[0];
                    File originZip = new File(download.getSavePath(), download.getSaveName());
                    File zipFile = new File(download.getSavePath(), newGameId + ".zip");
                    // merge the downloaded part into an existing map zip, otherwise it becomes the map zip
                    if (zipFile.exists()) {
                        ZipMerge zipMerge = new ZipMerge();
                        isMergeSuccess = zipMerge.zipMerge(zipFile.getAbsolutePath(), originZip.getPath());
                    } else {
                        // When no map zip exists yet, the downloaded file becomes it through a
                        // rename, so the delete below then finds nothing at the old path.
                        originZip.renameTo(zipFile);
                    }
                    originZip.delete();
                    if (!isMergeSuccess) {
                        // A failed merge removes the target zip and goes to the shared error path
                        // with the current action. It returns early so none of the success flags
                        // are set.
                        zipFile.delete();
                        mapDownloadOnError(new Exception(), body, downloadListener, verifyListener, unzipListener, mapProgressInfo, mergeBuilder, action);
                        ReportUtils.resDownloadReport(5, context, "merge_game_error", "ZipMerge fail", mergeBuilder.isSilent());
                        return;
                    } else {
                        // The version file is overwritten, not appended. A write failure is
                        // only reported, and the stage still counts as a success.
                        try (FileOutputStream os = new FileOutputStream(new File(download.getSavePath(), "version"), false)) {
                            os.write(String.valueOf(mergeBuilder.getReqParam().getMapResVersion()).getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ReportUtils.resDownloadReport(5, context, "merge_game_error", e.getMessage(), mergeBuilder.isSilent());
                        }
                    }
                }
                // Resetting the retry counter makes the next onSubscribe treat its download as a
                // first attempt again.
                retryDownloadTimes.set(0);
                mapProgressInfo.getIsDownload().set(false);
                mapProgressInfo.getIsError().set(false);
                mapProgressInfo.getIsFinish().set(true);
                ReportUtils.resDownloadReport(5, context, "merge_game_success", "", mergeBuilder.isSilent());
                downloadOnComplete(5, progress, mergeBuilder, mergeBuilder.getDownloadBuilder().getDownloadInfos(), null, downloadListener);
            }

            @Override
            public void onError(Throwable e) {
                // The action is built once per instance and reused on later errors. It adds the
                // elapsed time and saves it only when a listener was passed to the first call that
                // created it.
                if (action == null) {
                    action = () -> {
                        if (downloadListener != null) {
                            downloadEndTime = System.currentTimeMillis();
                            duration += downloadEndTime - downloadStartTime;
                            GameDownloadUtils.writeMapDownloadTime(mergeBuilder.getReqParam().getGame(), duration);
                        }
                    };
                }
                mapDownloadOnError(e, body, downloadListener, verifyListener, unzipListener, mapProgressInfo, mergeBuilder, action);
            }
        });
        // The handler goes into the base class field before it starts, so other code on this
        // instance can reach the running download.
        baseFileHandler = new DownloadHandler(downloadBuilder);
        baseFileHandler.start();
    }


}
