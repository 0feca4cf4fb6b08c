/*
 * Handles a standalone game's resource request on the service side. It rebuilds the MergeBuilder
 * from JSON and updates the shared per-game progress entries kept by DownloadInfoCenter. It then
 * builds a handler chain of download, then verify, then either merge-zip or unzip. Each stage's
 * callback delegates to inherited helpers with the code 3 and the same progress entry. The head of
 * the chain is stored in baseFileHandler and started only after every stage is attached. When the
 * last stage succeeds, the game's resource version is saved unless the request is silent.
 */
package com.lanlalin.center.download.service;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.lanlalin.center.R;
import com.lanlalin.center.download.entity.DownloadInfoCenter;
import com.lanlalin.center.download.entity.GameProgressInfo;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.utils.GameDownloadUtils;
import com.lanlalin.center.download.utils.MergeZipUtils;
import com.lanlalin.center.download.utils.ProcessUtils;
import com.lanlalin.center.utils.ReportUtils;
import com.lanlalin.file.handler.DownloadTask;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.builder.MergeZipBuilder;
import com.lanlalin.file.download.DownloadHandler;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.MergeZipCallback;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.mergezip.MergeZipHandler;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.MergeZipInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.unzip.UnzipHandler;
import com.lanlalin.file.verify.VerifyDownloadTask;
import com.lanlalin.greendao.manager.GameManager;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.greendao.entity.ResourceLatestVersionData;

import java.util.HashMap;

public class AloneGameServiceProcess extends BaseServiceProcess{

    /**
     * This is the version recorded when the request carries no gameResVersion, so 0 is what gets
     * stored in that case.
     */
    private final long ERROR_RES_VERSION = 0;

    @Override
    public void process(String builder, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener) throws RemoteException {
        // Both maps are shared and keyed by game id. The entries placed here are the same objects
        // the stage callbacks later update.
        HashMap<String, GameProgressInfo> gameProgressInfoMap = DownloadInfoCenter.getInstance().getGameProgressInfoMap();
        HashMap<String, GameProgressInfo> totalGameProgressInfoMap = DownloadInfoCenter.getInstance().getTotalGameProgressInfoMap();
        MergeBuilder mergeBuilder = new Gson().fromJson(builder, MergeBuilder.class);
        // An incomplete request returns without calling any listener, so the client receives no
        // event at all.
        if (mergeBuilder == null || mergeBuilder.getDownloadBuilder() == null
                || mergeBuilder.getVerifyBuilder() == null
                || (mergeBuilder.getUnzipBuilder() == null && mergeBuilder.getMergeZipBuilder() == null)) {
            return;
        }

        Game game = null;
        if (mergeBuilder.getReqParam() != null) {
            game = mergeBuilder.getReqParam().getGame();
        }
        if (game == null) {
            return;
        }

        // An existing entry is reused so that a repeated request updates the same object. Its
        // download and error flags are reset first.
        GameProgressInfo aloneGameProgressInfo = gameProgressInfoMap.get(game.getGameId()) != null ? gameProgressInfoMap.get(game.getGameId()) : new GameProgressInfo();
        aloneGameProgressInfo.getIsDownload().set(true);
        aloneGameProgressInfo.getIsError().set(false);
        aloneGameProgressInfo.getProgressText().set(context.getString(R.string.base_prepare_resources));
        gameProgressInfoMap.put(game.getGameId(), aloneGameProgressInfo);

        // The total entry is created only once per game, so its engine and UGC flags are copied
        // from the first request only.
        if (totalGameProgressInfoMap.get(game.getGameId()) == null) {
            totalGameProgressInfoMap.put(game.getGameId(), new GameProgressInfo());
            GameProgressInfo progressInfo = totalGameProgressInfoMap.get(game.getGameId());
            progressInfo.getIsNewEngine().set(game.getIsNewEngine());
            progressInfo.getIsUgc().set(game.getIsUgcGame());
        }

        DownloadInfo[] downloadInfos = ProcessUtils.filterDownloadInfo(mergeBuilder, "GAME");
        VerifyInfo[] verifyInfos = ProcessUtils.filterVerifyInfo(mergeBuilder, "GAME");
        // Only a non-null empty array counts as nothing to download. The entry is then marked
        // finished at 100 without starting any handler or calling any listener.
        if (downloadInfos != null && downloadInfos.length == 0) {
            aloneGameProgressInfo.getProgressValue().set(100);
            aloneGameProgressInfo.getIsFinish().set(true);
            aloneGameProgressInfo.getIsDownload().set(false);
            return;
        }
        aloneGameProgressInfo.getIsAnimEnd().set(false);
        aloneGameProgressInfo.getIsFinish().set(false);
        // Sizes are summed while null entries are skipped. For example, sizes 300 and 700 plus a
        // null entry give a total of 1000.
        long totalSize = 0;
        for (DownloadInfo downloadInfo : downloadInfos) {
            if (downloadInfo != null) {
                totalSize += downloadInfo.getSize();
            }
        }
        aloneGameProgressInfo.getTotalSize().set(totalSize);

        // The inherited retry count is applied to the infos before the download builder receives
        // them.
        GameDownloadUtils.switchUrl(retryDownloadTimes, downloadInfos);

        ReportUtils.resDownloadReport(3, context, "download_game_start", game.getGameId(), mergeBuilder.isSilent());

        long gameResVersion = ERROR_RES_VERSION;
        if (mergeBuilder.getReqParam() != null && mergeBuilder.getReqParam().getGameResVersion() != null) {
            // The version string must hold a decimal long. A null value keeps ERROR_RES_VERSION.
            gameResVersion = Long.parseLong(mergeBuilder.getReqParam().getGameResVersion());
        }
        DownloadBuilder downloadBuilder = mergeBuilder.getDownloadBuilder();
        downloadBuilder.setInfos(downloadInfos);
        // This replaces whatever callback the builder held. From here on, download events go
        // through the inherited helpers, which receive the client listener.
        downloadBuilder.setCallback(new DownloadCallback() {
            @Override
            public void onSubscribe(Throwable throwable) {
                downloadOnSubscribe(downloadInfos, throwable);
            }

            @Override
            public void onNext(Progress progress) {
                downloadOnNext(3, context, progress, aloneGameProgressInfo, downloadListener);
            }

            @Override
            public void onError(Throwable throwable) {
                // The original JSON, all three listeners and the builder are passed to the error
                // helper along with the progress entry.
                downloadOnError(3, throwable, builder, downloadListener, verifyListener, unzipListener, aloneGameProgressInfo, mergeBuilder);
            }

            @Override
            public void onComplete(Progress progress) {
                downloadOnComplete(3, progress, mergeBuilder, downloadInfos, verifyInfos, downloadListener);
            }
        });
        DownloadTask downloadTask = new DownloadHandler(downloadBuilder);

        FileVerifier verifyBuilder = mergeBuilder.getVerifyBuilder();
        verifyBuilder.setInfos(verifyInfos);
        verifyBuilder.setCallback(new VerifyCallback() {
            @Override
            public void success() {
                verifyOnSuccess(3, context, mergeBuilder, verifyListener);
            }

            @Override
            public void error(Throwable throwable) {
                verifyOnError(3, throwable, aloneGameProgressInfo, verifyListener, builder, downloadListener, unzipListener, mergeBuilder);
            }
        });
        // The verify stage runs after download. baseFileHandler is the download task itself, and
        // the next stage is attached through that same head below.
        downloadTask.setNext(new VerifyDownloadTask(verifyBuilder));
        baseFileHandler = downloadTask;

        // The game decides which final stage is used. That stage's builder must be present in the
        // request, because it is used without a null check.
        if (MergeZipUtils.isMergeZipGame(game)) {
            MergeZipInfo[] mergeZipInfos = ProcessUtils.filterMergeZipInfo(mergeBuilder, "GAME");
            baseFileHandler.setNext(newMergeZipHandler(mergeBuilder, game, gameResVersion, mergeZipInfos, aloneGameProgressInfo, builder, downloadListener, verifyListener, unzipListener));
        } else {
            UnzipInfo[] unzipInfos = ProcessUtils.filterUnzipInfo(mergeBuilder, "GAME");
            baseFileHandler.setNext(newUnzipHandler(mergeBuilder, game, gameResVersion, unzipInfos, aloneGameProgressInfo, builder, downloadListener, verifyListener, unzipListener));
        }
        // The chain is started only after all stages and their callbacks are in place.
        baseFileHandler.start();

    }

    /**
     * Fills the merge-zip builder with the filtered infos and a callback that routes to the
     * inherited unzip helpers, then wraps it in a handler.
     */
    private MergeZipHandler newMergeZipHandler(MergeBuilder mergeBuilder, Game game, long gameResVersion, MergeZipInfo[] infos,
                                               GameProgressInfo aloneGameProgressInfo, String builder, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener) {

        MergeZipBuilder mergeZipBuilder = mergeBuilder.getMergeZipBuilder();
        mergeZipBuilder.setInfos(infos);
        mergeZipBuilder.setCallback(new MergeZipCallback() {
            @Override
            public void success() {
                // A silent request leaves the stored game untouched. Otherwise the version goes
                // into the existing latest-versions object, or into a new one, before the game is
                // saved.
                if (!mergeBuilder.isSilent()) {
                    if (game.getLatestResVersions() != null) {
                        game.getLatestResVersions().setGresVersion(gameResVersion);
                    } else {
                        ResourceLatestVersionData resourceLatestVersionData = new ResourceLatestVersionData();
                        resourceLatestVersionData.setGresVersion(gameResVersion);
                        game.setLatestResVersions(resourceLatestVersionData);
                    }
                    GameManager.getInstance().saveGame(game);
                }

                // The zip version is recorded by game id even for silent requests, unlike the
                // saved game record.
                if (MergeZipUtils.isMergeZipGame(game)) {
                    MergeZipUtils.setGameResZipVersion(game.getGameId(), gameResVersion);
                }

                // The stage is reported to the helper only after the version has been persisted.
                unzipOnSuccess(3, context, mergeBuilder, aloneGameProgressInfo, unzipListener);
            }

            @Override
            public void error(Throwable throwable) {
                unzipOnError(3, throwable, aloneGameProgressInfo, builder, downloadListener, verifyListener, unzipListener, mergeBuilder);
            }

            @Override
            public void progress(Progress progress) {
                unzipOnProgress(context, progress, aloneGameProgressInfo, unzipListener);
            }
        });
        return new MergeZipHandler(mergeZipBuilder);
    }

    /**
     * Same wiring as the merge-zip case, but without recording a zip version on success.
     */
    private UnzipHandler newUnzipHandler(MergeBuilder mergeBuilder, Game game, long gameResVersion, UnzipInfo[] infos,
                                         GameProgressInfo aloneGameProgressInfo, String builder, IDownloadListener downloadListener, IVerifyListener verifyListener, IUnzipListener unzipListener) {

        FileUnzipper unzipBuilder = mergeBuilder.getUnzipBuilder();
        unzipBuilder.setInfos(infos);
        unzipBuilder.setCallback(new UnzipCallback() {
            @Override
            public void success() {
                if (!mergeBuilder.isSilent()) {
                    if (game.getLatestResVersions() != null) {
                        game.getLatestResVersions().setGresVersion(gameResVersion);
                    } else {
                        ResourceLatestVersionData resourceLatestVersionData = new ResourceLatestVersionData();
                        resourceLatestVersionData.setGresVersion(gameResVersion);
                        game.setLatestResVersions(resourceLatestVersionData);
                    }
                    GameManager.getInstance().saveGame(game);
                }

                // The version is saved before success is reported, so anyone observing success
                // sees the updated game record.
                unzipOnSuccess(3, context, mergeBuilder, aloneGameProgressInfo, unzipListener);
            }

            @Override
            public void error(Throwable throwable) {
                unzipOnError(3, throwable, aloneGameProgressInfo, builder, downloadListener, verifyListener, unzipListener, mergeBuilder);
            }

            @Override
            public void progress(Progress progress) {
                unzipOnProgress(context, progress, aloneGameProgressInfo, unzipListener);
            }
        });
        return new UnzipHandler(unzipBuilder);
    }
}
