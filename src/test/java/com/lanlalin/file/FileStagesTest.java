/*
 * Runs the file pipeline stages, chaining download, verify and unzip through DownloadTask.setNext,
 * and also runs unzip and zip merge on their own. Each callback adds one "stage:event[:message]"
 * string to events. The tests wait in waitFor until a given event appears, then compare the whole
 * list, so both the order and the number of callbacks are checked. Downloads come from a
 * LocalFileServer or point at files already written to emulated external storage.
 */
package com.lanlalin.file;

import static com.lanlalin.LocalFileServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lanlalin.LocalFileServer;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.builder.MergeZipBuilder;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.callback.MergeZipCallback;
import com.lanlalin.file.callback.UnzipCallback;
import com.lanlalin.file.callback.VerifyCallback;
import com.lanlalin.file.download.DownloadHandler;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.MergeZipInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.handler.DownloadTask;
import com.lanlalin.file.mergezip.MergeZipHandler;
import com.lanlalin.file.unzip.UnzipHandler;
import com.lanlalin.file.verify.VerifyDownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class FileStagesTest {
    /** Each event of the stages, in order, as "stage:event[:message]". */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Records subscribe, complete and error, and ignores progress, so the expected list does not
     * depend on how many chunks arrive.
     */
    private DownloadCallback downloadEvents() {
        return new DownloadCallback() {
            public void onSubscribe(Throwable d) {
                // A null Throwable records a plain start; a non-null one records its message, such
                // as the "is exists" text in the test below.
                events.add("download:subscribe" + (d != null ? ":" + d.getMessage() : ""));
            }

            public void onNext(Progress progress) {
            }

            public void onComplete(Progress progress) {
                // Records downloaded over total bytes, e.g. "download:complete:180/180" for a
                // 180-byte file.
                events.add("download:complete:" + progress.getDownloadSize() + "/" + progress.getTotalSize());
            }

            public void onError(Throwable e) {
                events.add("download:error:" + e.getMessage());
            }
        };
    }

    private UnzipCallback unzipEvents() {
        return new UnzipCallback() {
            public void success() {
                events.add("unzip:success");
            }

            public void error(Throwable throwable) {
                events.add("unzip:error:" + throwable.getMessage());
            }

            public void progress(Progress progress) {
            }
        };
    }

    /**
     * Decodes the whole file as UTF-8 for comparison with the written entry text.
     */
    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void downloadVerifyAndUnzipAnArchiveWhoseCodeMatches() throws Exception {
        // The zip helper takes name, content pairs; one entry sits in a subdirectory to check that
        // unzip keeps paths.
        byte[] zip = LocalFileServer.zip("data/level.txt", "level one", "readme.txt", "hi");
        File out = new File(Environment.getExternalStorageDirectory(), "game");
        try (LocalFileServer server = new LocalFileServer()) {
            String url = server.put("game.zip", zip);
            // Two setNext calls on this first task, with the event order asserted below, show the
            // stages running download, then verify, then unzip.
            DownloadTask task = new DownloadHandler(new DownloadBuilder()
                    .setDownloadInfo(new DownloadInfo<>().setUrl(url)).setCallback(downloadEvents()));
            task.setNext(new VerifyDownloadTask(new FileVerifier()
                    .setVerifyInfo(new VerifyInfo<>().setUrl(url).setCode(LocalFileServer.md5(zip)))
                    .setCallback(new VerifyCallback() {
                        public void success() {
                            events.add("verify:success");
                        }

                        public void error(Throwable throwable) {
                            events.add("verify:error");
                        }
                    })));
            task.setNext(new UnzipHandler(new FileUnzipper()
                    .setUnzipInfo(new UnzipInfo<>().setUrl(url).setToDir(out.getPath())).setCallback(unzipEvents())));

            task.start();
            // The wait stays inside the try so the server is still serving while the chain runs.
            waitFor(() -> events.contains("unzip:success"), "the unzip");
        }
        // Exactly four events: subscribe without a message, completion with equal downloaded and
        // total sizes, then verify and unzip success.
        assertEquals(List.of("download:subscribe", "download:complete:" + zip.length + "/" + zip.length, "verify:success", "unzip:success"), events);
        assertEquals("level one", text(new File(out, "data/level.txt")));
        assertEquals("hi", text(new File(out, "readme.txt")));
    }

    @Test
    public void aFileAlreadyThereStopsTheDownloadWithIsExists() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // A one-byte file with the target name is written before the task starts.
        Files.write(new File(downloads, "there.zip").toPath(), new byte[]{1});
        DownloadTask task = new DownloadHandler(new DownloadBuilder()
                .setDownloadInfo(new DownloadInfo<>().setUrl("http://127.0.0.1:1/there.zip")).setCallback(downloadEvents()));
        task.setNext(new UnzipHandler(new FileUnzipper().setUnzipInfo(new UnzipInfo<>().setUrl("x/there.zip")).setCallback(unzipEvents())));

        task.start();

        // After two events, a further 100 ms gives any late event, for example from the chained
        // unzip stage, time to appear and fail the comparison.
        waitFor(() -> events.size() == 2, "the error");
        Thread.sleep(100);
        String path = new File(downloads, "there.zip").getPath();
        // Both the subscribe and the error event carry the full Downloads path followed by " is
        // exists".
        assertEquals(List.of("download:subscribe:" + path + " is exists", "download:error:" + path + " is exists"), events);
    }

    @Test
    public void aMissingZipFailsWithNoFile() throws Exception {
        // Unzip runs alone, with no download before it and no target directory; with no local file
        // under that name it must report "failed no file".
        new UnzipHandler(new FileUnzipper().setUnzipInfo(new UnzipInfo<>().setUrl("http://127.0.0.1/none.zip"))
                .setCallback(unzipEvents())).start();

        waitFor(() -> !events.isEmpty(), "the unzip error");
        assertEquals(List.of("unzip:error:failed no file"), events);
    }

    @Test
    public void mergeZipReplacesAndAddsEntries() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        File from = new File(dir, "part.zip");
        File to = new File(dir, "game.zip");
        // The source zip replaces a.txt and adds c.txt; the target starts with an old a.txt and
        // b.txt.
        Files.write(from.toPath(), LocalFileServer.zip("a.txt", "new a", "c.txt", "c"));
        Files.write(to.toPath(), LocalFileServer.zip("a.txt", "old a", "b.txt", "b"));

        new MergeZipHandler(new MergeZipBuilder()
                .setInfos(new MergeZipInfo[]{new MergeZipInfo().setFromZip(from.getPath()).setToZip(to.getPath())})
                .setCallback(new MergeZipCallback() {
                    public void success() {
                        events.add("merge:success");
                    }

                    public void error(Throwable throwable) {
                        events.add("merge:error");
                    }

                    public void progress(Progress progress) {
                    }
                })).start();

        waitFor(() -> !events.isEmpty(), "the merge");
        assertEquals(List.of("merge:success"), events);
        try (ZipFile merged = new ZipFile(to)) {
            // Three entries after merging: a.txt from the source, b.txt kept, c.txt added.
            assertEquals(3, merged.size());
            assertEquals("new a", new String(merged.getInputStream(merged.getEntry("a.txt")).readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("b", new String(merged.getInputStream(merged.getEntry("b.txt")).readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("c", new String(merged.getInputStream(merged.getEntry("c.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // No ".merge" file is left beside the target, and the source zip is not removed.
        assertFalse(new File(to.getPath() + ".merge").exists());
        assertTrue(from.exists());
    }
}
