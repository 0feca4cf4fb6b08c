/*
 * Runs DownloadActivity against a LocalFileServer that is opened before and closed after each
 * test, passing the file's address in the "url" intent extra. Button clicks and the activity's
 * onStop and onDelete handlers drive it. Results are read from the public Downloads directory,
 * where a partial file carries a .tmp suffix, and from log messages under the testDownload,
 * VerifyHandler and UnzipHandler tags. Each test blocks in waitFor on a file or log condition
 * before asserting.
 */
package com.lanlalin.file;

import static com.lanlalin.LocalFileServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.lanlalin.LocalFileServer;
import com.lanlalin.file.activity.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private LocalFileServer server;
    /**
     * Both the finished file and its ".tmp" partial are looked up here by the served file name.
     */
    private File downloads;

    @Before
    public void setUp() throws Exception {
        server = new LocalFileServer();
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private DownloadActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    private static boolean logged(String tag, String message) {
        // Needs an exact, whole-message match under the tag; a partial match does not count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startDownloadsAndStopsAtTheCodeMismatch() throws Exception {
        // No verify code is given for this archive, and the test expects the chain to stop at
        // verification: the zip arrives byte for byte, VerifyHandler logs error, and nothing is
        // unzipped.
        byte[] zip = LocalFileServer.zip("readme.txt", "hello");
        DownloadActivity activity = open(server.put("res_v1.zip", zip));

        activity.findViewById(R.id.button).performClick();

        waitFor(() -> logged("VerifyHandler", "error"), "the verify error");
        assertTrue(logged("testDownload", "onComplete"));
        assertArrayEquals(zip, Files.readAllBytes(new File(downloads, "res_v1.zip").toPath()));
        assertFalse(new File(downloads, "readme.txt").exists());
        assertFalse(logged("UnzipHandler", "success"));
    }

    @Test
    public void pauseThenStartResumesFromThePartialFile() throws Exception {
        // 256 KiB of bytes from a fixed seed, so the resumed file can be compared exactly on every
        // run.
        byte[] content = new byte[256 * 1024];
        new Random(1).nextBytes(content);
        // A 20 ms delay per chunk keeps the transfer slow enough to be stopped partway.
        server.chunkDelayMillis = 20;
        DownloadActivity activity = open(server.put("big.zip", content));
        File tmp = new File(downloads, "big.zip.tmp");

        activity.findViewById(R.id.button).performClick();
        waitFor(() -> tmp.length() > 0, "a partial file");
        // The handler is called directly with the stop button's view; the 200 ms sleep lets
        // in-flight writes finish before the partial length is read.
        activity.onStop(activity.findViewById(R.id.button_stop));
        Thread.sleep(200);
        long partial = tmp.length();
        // The partial must be non-empty and short of the full size, proving the stop came
        // mid-transfer.
        assertTrue(partial > 0 && partial < content.length);
        server.chunkDelayMillis = 0;

        activity.findViewById(R.id.button).performClick();

        waitFor(() -> logged("testDownload", "onComplete"), "the download");
        // The first recorded Range header must start at the kept length, e.g. 65536 bytes on disk
        // gives "bytes=65536-", so only the rest is requested.
        assertEquals("bytes=" + partial + "-", server.ranges.get(0));
        assertArrayEquals(content, Files.readAllBytes(new File(downloads, "big.zip").toPath()));
    }

    @Test
    public void cancelStopsAndDeletesThePartialFile() throws Exception {
        byte[] content = new byte[256 * 1024];
        server.chunkDelayMillis = 20;
        DownloadActivity activity = open(server.put("big.zip", content));
        File tmp = new File(downloads, "big.zip.tmp");

        activity.findViewById(R.id.button).performClick();
        waitFor(() -> tmp.length() > 0, "a partial file");
        // Deleting mid-transfer must remove the partial, never produce the final file and never
        // report completion.
        activity.onDelete(activity.findViewById(R.id.button_delete));
        Thread.sleep(200);

        assertFalse(tmp.exists());
        assertFalse(new File(downloads, "big.zip").exists());
        assertFalse(logged("testDownload", "onComplete"));
    }
}
