/*
 * Exercises DownloadService through BaseClientProcess and CommonClientProcess with one served
 * resource zip. It checks the relayed callback events, the versions in the game database and the
 * "shared.utils" preferences, and the progress objects in DownloadInfoCenter and EngineEnv. Every
 * request comes from request, whose callbacks append to the shared events list. Besides the
 * success paths, the tests cover requests rejected before downloading, network retries, a checksum
 * mismatch, a file already present and a stage whose tagged list filters to nothing. Each test
 * waits on an event, a log line or a flag before asserting, since processing finishes after
 * process returns.
 */
package com.lanlalin.center.download;

import static com.lanlalin.LocalFileServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.lanlalin.Databases;
import com.lanlalin.LocalFileServer;
import com.lanlalin.center.config.SharedConstant;
import com.lanlalin.center.download.client.BaseClientProcess;
import com.lanlalin.center.download.client.CommonClientProcess;
import com.lanlalin.center.download.entity.CommonGameProgressInfo;
import com.lanlalin.center.download.entity.CommonProgressInfo;
import com.lanlalin.center.download.entity.DownloadInfoCenter;
import com.lanlalin.center.download.entity.GameReqParam;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.service.DownloadService;
import com.lanlalin.center.download.service.IDownload;
import com.lanlalin.center.router.moduleInfo.game.EngineEnv;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.greendao.entity.Game;
import com.lanlalin.greendao.helper.DaoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Callbacks on other threads fill this list while the test reads it during waits; the
     * copy-on-write list allows that without locking and keeps the order that tests compare
     * exactly.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private LocalFileServer server;
    private IDownload download;
    private File out;
    private byte[] zip;

    @Before
    public void setUp() throws Exception {
        Databases.reopen();
        server = new LocalFileServer();
        download = IDownload.Stub.asInterface(Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent()));
        // Every request unzips into this directory, so the zip's entry lands at
        // res/res/readme.txt.
        out = new File(Environment.getExternalStorageDirectory(), "res");
        // The zip holds one entry, which unzipped reads back; the same bytes are served in every
        // test and hashed for the verify code.
        zip = LocalFileServer.zip("res/readme.txt", "resources");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A request for one zip whose infos carry the tag, with callbacks that record the events. */
    private MergeBuilder request(String url, String code, String tag) {
        return new MergeBuilder()
                .setDownloadBuilder(new DownloadBuilder().setDownloadInfo(new DownloadInfo<String>().setUrl(url).setSize(zip.length).setT(tag))
                        .setCallback(new DownloadCallback() {
                            public void onSubscribe(Throwable d) {
                            }

                            public void onNext(Progress progress) {
                            }

                            public void onComplete(Progress progress) {
                                events.add("download:complete");
                            }

                            public void onError(Throwable e) {
                                events.add("download:error");
                            }
                        }))
                .setVerifyBuilder(new FileVerifier().setVerifyInfo(new VerifyInfo<String>().setUrl(url).setCode(code).setT(tag))
                        .setCallback(new VerifyCallback() {
                            public void success() {
                                events.add("verify:success");
                            }

                            public void error(Throwable throwable) {
                                events.add("verify:error");
                            }
                        }))
                .setUnzipBuilder(new FileUnzipper().setUnzipInfo(new UnzipInfo<String>().setUrl(url).setToDir(out.getPath()).setT(tag))
                        .setCallback(new UnzipCallback() {
                            public void success() {
                                events.add("unzip:success");
                            }

                            public void error(Throwable throwable) {
                                events.add("unzip:error");
                            }

                            public void progress(Progress progress) {
                            }
                        }));
    }

    private static Game game(String id) {
        Game game = new Game();
        game.setGameId(id);
        game.setIsNewEngine(1);
        return game;
    }

    /**
     * This is the same preferences file the service writes versions to, read directly through the
     * application context.
     */
    private static SharedPreferences shared() {
        return BaseApplication.getContext().getSharedPreferences("shared.utils", Context.MODE_PRIVATE);
    }

    /**
     * Reads back the text of the single zip entry after extraction, and throws if the file is
     * missing.
     */
    private String unzipped() throws Exception {
        return new String(Files.readAllBytes(new File(out, "res/readme.txt").toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Counts the captured log lines under a tag whose message starts with the prefix; tests use it
     * to count retries and to wait for an outcome that only shows in the log.
     */
    private static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    @Test
    public void dressResourcesAreDownloadedVerifiedAndUnzippedWithEachEventRelayed() throws Exception {
        // With a null tag and type 1, the events must come strictly in download, verify, unzip
        // order, and the dress progress ends finished at 100.
        MergeBuilder builder = request(server.put("dress.zip", zip), LocalFileServer.md5(zip), null);

        new BaseClientProcess(1).process(builder, download);

        waitFor(() -> events.contains("unzip:success"), "the unzip");
        assertEquals(List.of("download:complete", "verify:success", "unzip:success"), events);
        assertEquals("resources", unzipped());
        assertTrue(DownloadInfoCenter.getInstance().getDressProgressInfo().getIsFinish().get());
        assertEquals(100, (int) DownloadInfoCenter.getInstance().getDressProgressInfo().getProgressValue().get());
    }

    @Test
    public void commonGameResourcesSaveTheGameVersion() throws Exception {
        // Type 2 with the GAME tag and version "15" stores 15 both on the game row and under the
        // common game version preference.
        MergeBuilder builder = request(server.put("game.zip", zip), LocalFileServer.md5(zip), "GAME")
                .setReqParam(new GameReqParam().setGame(game("g7")).setGameResVersion("15"));

        new BaseClientProcess(2).process(builder, download);

        waitFor(() -> events.contains("unzip:success"), "the unzip");
        assertEquals("resources", unzipped());
        assertEquals(15L, DaoHelper.getInstance().getDaoSession().getGameDao().load("g7").getLatestResVersions().getGresVersion());
        assertEquals(15L, shared().getLong(SharedConstant.NEW_ENGINE_COMMON_GAME_VERSION, -1));
        CommonGameProgressInfo info = DownloadInfoCenter.getInstance().getCommonGameProgressInfo();
        assertTrue(info.getIsFinish().get());
        assertEquals(100, (int) info.getProgressValue().get());
        // Besides the common game progress, the total progress for g7 also reaches 100.
        assertEquals(100, (int) DownloadInfoCenter.getInstance().getTotalGameProgressInfoMap().get("g7").getProgressValue().get());
    }

    @Test
    public void commonResourcesOnAGameStoreTheVersionOfItsEngineLine() throws Exception {
        MergeBuilder builder = request(server.put("common.zip", zip), LocalFileServer.md5(zip), "COMMON")
                .setReqParam(new GameReqParam().setCommonResVersion("7"));

        // The first argument 1 routes the version to the V2 key and the progress to the EngineEnv
        // object read below.
        new CommonClientProcess().process(1, 0, builder, download);

        waitFor(() -> events.contains("unzip:success"), "the unzip");
        assertEquals("resources", unzipped());
        assertEquals(7L, shared().getLong(SharedConstant.ENGINE_V2_COMMON_RES_VERSION, -1));
        // -1 is the default passed to getLong, so this shows the V1 key was never written.
        assertEquals(-1L, shared().getLong(SharedConstant.ENGINE_V1_COMMON_RES_VERSION, -1));
        CommonProgressInfo info = EngineEnv.getDownloadCommonInfo(1, 0);
        assertTrue(info.getIsFinish().get());
        assertEquals(100, (int) info.getProgressValue().get());
    }

    @Test
    public void aSilentCommonGameRequestWithoutParamsStoresVersion0() throws Exception {
        // A nonzero preset, so reading 0 afterwards shows the silent request wrote 0 instead of
        // leaving the value alone.
        shared().edit().putLong(SharedConstant.NEW_ENGINE_COMMON_GAME_VERSION, 9).commit();

        new BaseClientProcess(2).process(request(server.put("game.zip", zip), LocalFileServer.md5(zip), "GAME").setSilent(true), download);

        waitFor(() -> events.contains("unzip:success"), "the unzip");
        assertEquals(0L, shared().getLong(SharedConstant.NEW_ENGINE_COMMON_GAME_VERSION, -1));
    }

    @Test
    public void aRejectedGameOrCommonRequestLeavesItsProgressAlone() throws Exception {
        CommonGameProgressInfo info = DownloadInfoCenter.getInstance().getCommonGameProgressInfo();
        CommonProgressInfo common = EngineEnv.getDownloadCommonInfo(0, 0);
        // Both flags start false, so the assertions below show that no request touched them.
        info.getIsDownload().set(false);
        common.getIsDownload().set(false);
        String url = server.put("game.zip", zip);

        // Four requests are rejected before downloading: type 2 without request parameters, type 2
        // without a verify stage, a common request without an unzip stage, and a type 3 request
        // tagged COMMON.
        new BaseClientProcess(2).process(request(url, "0", "GAME"), download);
        new BaseClientProcess(2).process(request(url, "0", "GAME").setVerifyBuilder(null).setReqParam(new GameReqParam().setGame(game("g11"))), download);
        new CommonClientProcess().process(0, 0, request(url, "0", "COMMON").setUnzipBuilder(null), download);
        new BaseClientProcess(3).process(request(url, "0", "COMMON").setReqParam(new GameReqParam().setGame(game("g12"))), download);

        // The last request's game entering the game progress map signals that processing has
        // reached it.
        waitFor(() -> DownloadInfoCenter.getInstance().getGameProgressInfoMap().containsKey("g12"), "the last request");
        assertFalse(info.getIsDownload().get());
        assertFalse(common.getIsDownload().get());
        // No request ever reached the server.
        assertEquals(0, server.requests.get());
    }

    @Test
    public void aNetworkErrorIsRetriedThreeTimesThenFails() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port, and closing it at once leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        new BaseClientProcess(1).process(request("http://127.0.0.1:" + closedPort + "/dress.zip", "0", null), download);

        waitFor(() -> events.contains("download:error"), "the download error");
        // Waits for any error reported after the first before checking that there is just one.
        Thread.sleep(200);
        assertEquals(List.of("download:error"), events);
        // Four "cdn download num" log lines: the first attempt plus three retries.
        assertEquals(4, logs("ReportUtils", "cdn download num"));
    }

    @Test
    public void aVerifyMismatchClearsTheFilesAndRetries() throws Exception {
        String url = server.put("game.zip", zip);

        // The code is a well-formed MD5 hex string that does not match the zip, so verification
        // fails.
        new BaseClientProcess(2).process(request(url, "0123456789abcdef0123456789abcdef", "GAME")
                .setReqParam(new GameReqParam().setGame(game("g8"))), download);

        waitFor(() -> events.contains("verify:error"), "the verify error");
        // Four downloads each complete before a single verify error: each mismatch clears the file
        // and downloads again, up to three retries.
        assertEquals(4, server.requests.get());
        assertEquals(List.of("download:complete", "download:complete", "download:complete", "download:complete", "verify:error"), events);
        // The download lands in the public Downloads directory under its served name, and neither
        // it nor any unzipped file is left behind.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.zip").exists());
        assertFalse(new File(out, "res/readme.txt").exists());
    }

    @Test
    public void aFileAlreadyThereOnlyClearsTheDownloadingFlag() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // The same zip already sits where the download would save it.
        Files.write(new File(downloads, "game.zip").toPath(), zip);

        new BaseClientProcess(2).process(request(server.put("game.zip", zip), LocalFileServer.md5(zip), "GAME")
                .setReqParam(new GameReqParam().setGame(game("g9"))), download);

        // This outcome shows only in the log, as one "isDoNothing" line under that tag, with no
        // callback event.
        waitFor(() -> logs("common gameDownload onError", "isDoNothing") == 1, "the error");
        CommonGameProgressInfo info = DownloadInfoCenter.getInstance().getCommonGameProgressInfo();
        // The downloading flag is cleared, no error is flagged, and the server saw no request.
        assertFalse(info.getIsDownload().get());
        assertFalse(info.getIsError().get());
        assertEquals(List.of(), events);
        assertEquals(0, server.requests.get());
    }

    @Test
    public void anEmptyFilteredListMarksTheStageFinishedAt100() throws Exception {
        CommonGameProgressInfo info = DownloadInfoCenter.getInstance().getCommonGameProgressInfo();
        // Reset so that the finished flag and the value 100 afterwards can only come from this
        // request.
        info.getIsFinish().set(false);
        info.getProgressValue().set(0);

        // A COMMON-tagged request under type 2 leaves the filtered list empty, so no download runs
        // and the stage is only marked finished.
        new BaseClientProcess(2).process(request(server.put("common.zip", zip), LocalFileServer.md5(zip), "COMMON")
                .setReqParam(new GameReqParam().setGame(game("g10"))), download);

        waitFor(() -> info.getIsFinish().get(), "the finished flag");
        assertEquals(100, (int) info.getProgressValue().get());
        assertFalse(info.getIsDownload().get());
        assertEquals(0, server.requests.get());
    }
}
