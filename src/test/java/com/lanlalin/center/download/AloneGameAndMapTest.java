/*
 * Sends game and map requests through BaseClientProcess to the bound DownloadService, with the
 * zips served by a LocalFileServer. Each test then checks what the request left on disk, in the
 * game database and in the "shared.utils" preferences. gameRequest and mapRequest build the
 * requests, and their download callbacks, like the unzip and merge callbacks the tests add, append
 * to the shared events list. The work finishes after process returns, so every test waits on that
 * list before asserting.
 */
package com.lanlalin.center.download;

import static com.lanlalin.LocalFileServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lanlalin.Databases;
import com.lanlalin.LocalFileServer;
import com.lanlalin.center.download.client.BaseClientProcess;
import com.lanlalin.center.download.entity.GameReqParam;
import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.center.download.service.DownloadService;
import com.lanlalin.center.download.service.IDownload;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.builder.MergeZipBuilder;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.MergeZipCallback;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.MergeZipInfo;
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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class AloneGameAndMapTest {
    /**
     * Callbacks append to this list while the test thread reads it; the copy-on-write list allows
     * both without locking and keeps the order that tests assert.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private LocalFileServer server;
    private IDownload download;
    private File dir;

    @Before
    public void setUp() throws Exception {
        Databases.reopen();
        server = new LocalFileServer();
        download = IDownload.Stub.asInterface(Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent()));
        // Map parts, map zips, the unzip output and the merge test's game zip all live here, so
        // the directory is created before each test.
        dir = new File(Environment.getExternalStorageDirectory(), "games");
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * In the game tests, flag 0 goes with an unzip stage and flag 1 with a merge stage.
     */
    private static Game game(String id, int unzipFlag) {
        Game game = new Game();
        game.setGameId(id);
        game.setUnzipFlag(unzipFlag);
        return game;
    }

    /**
     * Errors record the exception message so a test can assert it exactly.
     */
    private DownloadBuilder downloadOf(DownloadInfo<String> info) {
        return new DownloadBuilder().setDownloadInfo(info).setCallback(new DownloadCallback() {
            public void onSubscribe(Throwable d) {
            }

            public void onNext(Progress progress) {
            }

            public void onComplete(Progress progress) {
                events.add("download:complete");
            }

            public void onError(Throwable e) {
                events.add("download:error:" + e.getMessage());
            }
        });
    }

    /** A type 3 request for the zip, verified by its code; the last stage is added by the caller. */
    private MergeBuilder gameRequest(Game game, byte[] zip, String name) throws Exception {
        // The served zip's MD5 is the verify code, so verification passes; no save path is set,
        // unlike in mapRequest.
        String url = server.put(name, zip);
        return new MergeBuilder()
                .setDownloadBuilder(downloadOf(new DownloadInfo<String>().setUrl(url).setSize(zip.length).setT("GAME")))
                .setVerifyBuilder(new FileVerifier().setVerifyInfo(new VerifyInfo<String>().setUrl(url).setCode(LocalFileServer.md5(zip)).setT("GAME")))
                .setReqParam(new GameReqParam().setGame(game).setGameResVersion("21"));
    }

    /**
     * Map requests have only a download stage, which saves the part as part.zip in dir; the
     * version goes in as the map resource version.
     */
    private MergeBuilder mapRequest(String gameId, byte[] part, String version) {
        String url = server.put("map-" + version + ".zip", part);
        return new MergeBuilder()
                .setDownloadBuilder(downloadOf(new DownloadInfo<String>().setUrl(url).setSavePath(dir.getPath()).setSaveName("part.zip").setT("MAP")))
                .setReqParam(new GameReqParam().setGame(game(gameId, 0)).setMapResVersion(version));
    }

    private long savedVersion(String gameId) {
        // Reads the stored version back through the DAO rather than from the Game object the test
        // built.
        return DaoHelper.getInstance().getDaoSession().getGameDao().load(gameId).getLatestResVersions().getGresVersion();
    }

    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Reads one entry as UTF-8 text and closes the zip; a missing entry makes getEntry return
     * null, so the read throws instead of returning.
     */
    private static String entry(File zip, String name) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            return new String(file.getInputStream(file.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Whether this process holds the file open. */
    private static boolean isOpen(File file) throws Exception {
        // The fd links point at resolved absolute paths, so the file is compared in canonical
        // form.
        Path path = file.getCanonicalFile().toPath();
        // On Linux each /proc/self/fd entry is a symbolic link to whatever that descriptor has
        // open.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(path);
                } catch (IOException closed) {
                    return false;
                }
            });
        }
    }

    @Test
    public void anUnzipGameIsUnzippedAndItsVersionSaved() throws Exception {
        MergeBuilder builder = gameRequest(game("a1", 0), LocalFileServer.zip("world/level.dat", "level"), "a1.zip")
                .setUnzipBuilder(new FileUnzipper().setUnzipInfo(new UnzipInfo<String>().setUrl("http://x/a1.zip").setToDir(dir.getPath()).setT("GAME"))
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

        // Type 3 runs the download and the verify from gameRequest plus the unzip stage added
        // above, then stores the version 21 from gameRequest on the game row.
        new BaseClientProcess(3).process(builder, download);

        waitFor(() -> events.contains("unzip:success"), "the unzip");
        assertEquals("level", text(new File(dir, "world/level.dat")));
        assertEquals(21L, savedVersion("a1"));
    }

    @Test
    public void aMergeZipGameIsMergedIntoItsZipThroughTheMergeCallback() throws Exception {
        File gameZip = new File(dir, "a2.zip");
        Files.write(gameZip.toPath(), LocalFileServer.zip("a.txt", "old", "b.txt", "kept"));
        // The test expects the downloaded part in the public Downloads directory under its served
        // name, which is where the merge stage reads it.
        File part = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "a2-part.zip");
        MergeBuilder builder = gameRequest(game("a2", 1), LocalFileServer.zip("a.txt", "new", "c.txt", "added"), "a2-part.zip")
                .setMergeZipBuilder(new MergeZipBuilder()
                        .setInfos(new MergeZipInfo[]{new MergeZipInfo().setFromZip(part.getPath()).setToZip(gameZip.getPath()).setT("GAME")})
                        .setCallback(new MergeZipCallback() {
                            public void success() {
                                events.add("merge:success");
                            }

                            public void error(Throwable throwable) {
                                events.add("merge:error");
                            }

                            public void progress(Progress progress) {
                            }
                        }));

        new BaseClientProcess(3).process(builder, download);

        waitFor(() -> events.contains("merge:success"), "the merge");
        // Entries from the part replace same-named ones, the other entries are kept, and new ones
        // are added.
        assertEquals("new", entry(gameZip, "a.txt"));
        assertEquals("kept", entry(gameZip, "b.txt"));
        assertEquals("added", entry(gameZip, "c.txt"));
        assertEquals(21L, savedVersion("a2"));
        // With unzip flag 1 the version also goes into the preferences, under a key built from the
        // game id.
        assertEquals(21L, BaseApplication.getContext().getSharedPreferences("shared.utils", Context.MODE_PRIVATE)
                .getLong("game.res.zip.version.a2", -1));
    }

    @Test
    public void mapPartsBecomeTheMapZipThenMergeIntoIt() throws Exception {
        File mapZip = new File(dir, "m1.zip");

        // With no m1.zip yet, the first part becomes the map zip, the version file holds "3" and
        // part.zip is removed.
        new BaseClientProcess(5).process(mapRequest("m1", LocalFileServer.zip("map/a.mca", "a1"), "3"), download);
        // Only download callbacks record events here, so their count tells how many requests have
        // finished.
        waitFor(() -> events.size() == 1, "the first part");
        assertEquals("a1", entry(mapZip, "map/a.mca"));
        assertEquals("3", text(new File(dir, "version")));
        assertFalse(new File(dir, "part.zip").exists());

        // The second part is merged into the existing m1.zip and the version file is rewritten
        // without being left open.
        new BaseClientProcess(5).process(mapRequest("m1", LocalFileServer.zip("map/a.mca", "a2", "map/b.mca", "b2"), "4"), download);
        waitFor(() -> events.size() == 2, "the second part");

        assertEquals(List.of("download:complete", "download:complete"), events);
        assertEquals("a2", entry(mapZip, "map/a.mca"));
        assertEquals("b2", entry(mapZip, "map/b.mca"));
        assertEquals("4", text(new File(dir, "version")));
        assertFalse(isOpen(new File(dir, "version")));
        assertEquals(0L, BaseApplication.getContext().getSharedPreferences("shared.utils", Context.MODE_PRIVATE)
                .getLong("map.download.time.m1", -1));
    }

    @Test
    public void gameLessOrIncompleteRequestsCallNoListener() throws Exception {
        // Malformed requests: one with a null game, one with no unzip or merge stage, and a map
        // request with no request parameter.
        MergeBuilder noGame = gameRequest(null, LocalFileServer.zip("a", "a"), "none.zip").setUnzipBuilder(new FileUnzipper());
        MergeBuilder noLastStage = gameRequest(game("a3", 0), LocalFileServer.zip("a", "a"), "a3.zip");
        MergeBuilder mapWithoutGame = mapRequest("m2", LocalFileServer.zip("a", "a"), "1").setReqParam(null);

        new BaseClientProcess(3).process(noGame, download);
        new BaseClientProcess(3).process(noLastStage, download);
        new BaseClientProcess(5).process(mapWithoutGame, download);
        // The one complete request goes last, and its event is the signal to check the others.
        new BaseClientProcess(5).process(mapRequest("m3", LocalFileServer.zip("a", "a"), "2"), download);

        waitFor(() -> !events.isEmpty(), "the last request");
        // Gives any late event from the malformed requests time to show up.
        Thread.sleep(100);
        assertEquals(List.of("download:complete"), events);
        // A single served request means the malformed requests never started a download.
        assertEquals(1, server.requests.get());
    }

    @Test
    public void aFailedMergeDeletesTheMapZipAndReportsTheError() throws Exception {
        File mapZip = new File(dir, "m4.zip");
        // Non-zip bytes in the map zip make the merge of the new part fail.
        Files.write(mapZip.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));

        new BaseClientProcess(5).process(mapRequest("m4", LocalFileServer.zip("map/a.mca", "a"), "5"), download);

        waitFor(() -> !events.isEmpty(), "the error");
        // The merge failure reaches the download callback's onError with the literal message
        // "errorMsg is null".
        assertEquals(List.of("download:error:errorMsg is null"), events);
        // The broken map zip is deleted and no version file is written.
        assertFalse(mapZip.exists());
        assertFalse(new File(dir, "version").exists());
    }
}
