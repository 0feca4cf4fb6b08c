/*
 * Runs the game-resource pipeline. It parses a JSON MergeBuilder, keeps only the entries tagged
 * "GAME", chains download, verify and unzip handlers on one DownloadTask, and starts it. Progress
 * goes to the shared CommonGameProgressInfo singleton. For non-silent requests it also goes to a
 * GameProgressInfo entry in the shared map, keyed by game id. Every callback forwards to inherited
 * helpers with the same constant 2, the original JSON string, the listeners and the parsed
 * builder. On unzip success the request's resource version is written into the Game record
 * (non-silent only) and under a preference key, and only then does unzipOnSuccess run.
 */
package com.lanlalin.center.download.service;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.lanlalin.center.R;
import com.lanlalin.center.download.entity.CommonGameProgressInfo;
import com.lanlalin.center.download.entity.DownloadInfoCenter;
import com.lanlalin.center.download.entity.GameProgressInfo;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.utils.GameDownloadUtils;
import com.lanlalin.center.download.utils.ProcessUtils;
import com.lanlalin.center.utils.ReportUtils;
import com.lanlalin.common.utils.SharedUtils;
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
import com.lanlalin.greendao.manager.GameManager;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.greendao.entity.ResourceLatestVersionData;

import java.util.HashMap;

public class CommonGameServiceProcess extends BaseServiceProcess {

    /**
     * Fallback used as the game resource version when the request carries no reqParam or no
     * version string.
     */
    private final long ERROR_RES_VERSION = 0;

    @Override
    public void process(final String builder, final IDownloadListener downloadListener, final IVerifyListener verifyListener, final IUnzipListener unzipListener) throws RemoteException {
        // The progress state is switched to "downloading, no error, preparing" only once the
        // request is accepted; an early return below leaves it as it was and calls no listener.
        final CommonGameProgressInfo info = DownloadInfoCenter.getInstance().getCommonGameProgressInfo();
        final HashMap<String, GameProgressInfo> downloadCommonInfoMaps = DownloadInfoCenter.getInstance().getTotalGameProgressInfoMap();
        final MergeBuilder mergeBuilder = new Gson().fromJson(builder, MergeBuilder.class);
        // All three builders must be present, because each is configured and attached to the chain
        // below; a payload missing any of them ends the call here.
        if (mergeBuilder == null || mergeBuilder.getDownloadBuilder() == null || mergeBuilder.getVerifyBuilder() == null || mergeBuilder.getUnzipBuilder() == null) {
            return;
        }

        final Game game = mergeBuilder.getReqParam() != null ? mergeBuilder.getReqParam().getGame() : null;

        //存儲總的下載進度條，只非靜默下載存儲
        if (!mergeBuilder.isSilent()) {
            // A non-silent request needs a game to key its progress entry, so without one nothing
            // is started.
            if (game == null) {
                return;
            }
            // An entry is created only when this game id has none, so an existing entry keeps its
            // state. The engine and UGC flags are copied from the game only on that first
            // creation.
            if (downloadCommonInfoMaps.get(game.getGameId()) == null) {
                downloadCommonInfoMaps.put(game.getGameId(), new GameProgressInfo());
                GameProgressInfo gameProgressInfo = downloadCommonInfoMaps.get(game.getGameId());
                gameProgressInfo.getIsNewEngine().set(game.getIsNewEngine());
                gameProgressInfo.getIsUgc().set(game.getIsUgcGame());
            }
        }
        info.getIsDownload().set(true);
        info.getIsError().set(false);
        info.getProgressText().set(context.getString(R.string.base_prepare_resources));

        final DownloadInfo[] downloadInfos = ProcessUtils.filterDownloadInfo(mergeBuilder, "GAME");
        final VerifyInfo[] verifyInfos = ProcessUtils.filterVerifyInfo(mergeBuilder, "GAME");
        final UnzipInfo[] unzipInfos = ProcessUtils.filterUnzipInfo(mergeBuilder, "GAME");

        // An empty filtered list means there is nothing to fetch. The shared state is marked
        // finished at 100 and the method returns without reporting or notifying listeners. A null
        // array does not take this branch.
        if (downloadInfos != null && downloadInfos.length == 0) {
            info.getProgressValue().set(100);
            info.getIsFinish().set(true);
            info.getIsDownload().set(false);
            return;
        }

        info.getIsAnimEnd().set(false);
        info.getIsFinish().set(false);

        // Sums the sizes of the non-null entries into the expected total. For example, entries of
        // 300 and 700 with one null entry give 1000.
        long totalSize = 0;
        for (int i = 0; i < downloadInfos.length; i++) {
            if (downloadInfos[i] != null) {
                totalSize += downloadInfos[i].getSize();
            }
        }
        info.getTotalSize().set(totalSize);
        // The start report uses the same constant 2 and the request's silent flag. The version
        // string is parsed right after it; a non-numeric string throws NumberFormatException
        // there, before any handler is built.
        ReportUtils.resDownloadReport(2, context, "download_game_start", "", mergeBuilder.isSilent());

        //判斷下載的版本不為null
        final long gameResVersion = mergeBuilder.getReqParam() != null && (mergeBuilder.getReqParam().getGameResVersion() != null)
                ? Long.parseLong(mergeBuilder.getReqParam().getGameResVersion()) : ERROR_RES_VERSION;

        //下載失敗後切換資源服連接
        GameDownloadUtils.switchUrl(retryDownloadTimes, downloadInfos);

        //下載資源
        DownloadBuilder downloadBuilder = mergeBuilder.getDownloadBuilder();
        // Only the filtered GAME entries are handed to the download builder, replacing the list
        // the JSON carried. These are the same array objects that were passed to switchUrl with
        // retryDownloadTimes just above.
        downloadBuilder.setDownloadInfos(downloadInfos);
        // onError passes the original JSON string and all three listeners, so the helper has the
        // whole request at hand, not only the failed step.
        downloadBuilder.setDownloadCallback(new DownloadCallback() {
            @Override
            public void onSubscribe(Throwable e) {
                downloadOnSubscribe(downloadInfos, e);
            }

            @Override
            public void onNext(Progress progress) {
                downloadOnNext(2, context, progress, info, downloadListener);
            }

            @Override
            public void onError(Throwable e) {
                downloadOnError(2, e, builder, downloadListener, verifyListener, unzipListener, info, mergeBuilder);
            }

            @Override
            public void onComplete(Progress progress) {
                // The verify list is passed along with the download list, so the completion helper
                // sees both stages' inputs.
                CommonGameServiceProcess.this.downloadOnComplete(2, progress, mergeBuilder, downloadInfos, verifyInfos, downloadListener);
            }
        });
        // The DownloadHandler heads the chain. The verify and unzip handlers are appended to it in
        // that order, and nothing runs until start() at the end.
        DownloadTask downloadTask = new DownloadHandler(downloadBuilder);

        //驗證資源
        FileVerifier verifyBuilder = mergeBuilder.getVerifyBuilder();
        verifyBuilder.setVerifyInfos(verifyInfos);
        verifyBuilder.setVerifyCallback(new VerifyCallback() {
            @Override
            public void success() {
                verifyOnSuccess(2, context, mergeBuilder, verifyListener);
            }

            @Override
            public void error(Throwable e) {
                verifyOnError(2, e, info, verifyListener, builder, downloadListener, unzipListener, mergeBuilder);
            }
        });
        downloadTask.addHandler(new VerifyDownloadTask(verifyBuilder));

        //解壓資源
        FileUnzipper unzipBuilder = mergeBuilder.getUnzipBuilder();
        unzipBuilder.setUnzipInfos(unzipInfos);
        unzipBuilder.setUnzipCallback(new UnzipCallback() {
            @Override
            public void success() {
                //更新game對象的resVersion
                if (!mergeBuilder.isSilent()) {
                    if (game != null) {
                        if (game.getLatestResVersions() != null) {
                            game.getLatestResVersions().setGresVersion(gameResVersion);
                        } else {
                            ResourceLatestVersionData resourceLatestVersionData = new ResourceLatestVersionData();
                            resourceLatestVersionData.setGresVersion(gameResVersion);
                            game.setLatestResVersions(resourceLatestVersionData);
                        }
                    }
                    GameManager.getInstance().saveGame(game);
                }
                //存儲當前版本
                String defaultDevelopVersion = "0";
                // Picks the version to store. Silent requests parse the raw request string, with
                // "0" when it is absent. Non-silent requests read back the value just written into
                // the game, so a request version "15" stores 15 either way.
                if (mergeBuilder.getReqParam() != null && mergeBuilder.getReqParam().getGameResVersion() != null) {
                    defaultDevelopVersion = mergeBuilder.getReqParam().getGameResVersion();
                }

                long version;
                if (mergeBuilder.isSilent()) {
                    version = Long.parseLong(defaultDevelopVersion);
                } else {
                    version = game != null ? game.getLatestResVersions().getGresVersion() : 0;
                }

                // Written before unzipOnSuccess so the stored version is already in place when
                // that helper runs.
                SharedUtils.putLong(context, "new.engine.common.game.version", version);
                unzipOnSuccess(2, context, mergeBuilder, info, unzipListener);
            }

            @Override
            public void error(Throwable e) {
                unzipOnError(2, e, info, builder, downloadListener, verifyListener, unzipListener, mergeBuilder);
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
