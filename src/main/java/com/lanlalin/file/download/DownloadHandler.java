/*
 * Fetches each info's url with HttpURLConnection into a .tmp file and renames it into place once
 * its length checks out, resuming an existing tmp with a Range header. execute runs on the chain's
 * worker thread, checks every target first, then downloads the infos in order with one shared
 * Progress, so totals and rate span the whole stage. pause and cancel both work through the
 * stopped flag that the copy loop polls; only cancel also deletes the tmp files.
 * checkFileIntegrity and clearFiles handle this stage's files, then pass on down the chain.
 */
package com.lanlalin.file.download;

import android.os.SystemClock;

import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.callback.DownloadCallback;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.handler.DownloadTask;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download stage: an HTTP GET of each info's url into its file, through a ".tmp" file beside
 * it that a later start continues from. A file that is already there stops the stage with an
 * "is exists" error.
 */
public class DownloadHandler extends DownloadTask {
    /**
     * Minimum gap in ms between onNext calls in the copy loop, so at most about five reports a
     * second.
     */
    private static final long STEP_MILLIS = 200;

    private final DownloadBuilder builder;
    /**
     * volatile because cancel() runs on a thread other than the copy loop that reads it.
     */
    private volatile boolean cancelled;

    public DownloadHandler(DownloadBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected boolean execute() {
        // Reset so a cancel from an earlier run does not make a later pause delete the tmp file.
        cancelled = false;
        DownloadCallback callback = builder.getCallback();
        DownloadInfo[] infos = infos();
        // Every target is checked before any download, so an existing file stops the stage with
        // nothing fetched.
        for (DownloadInfo info : infos) {
            File file = file(info);
            if (file.exists()) {
                IOException exists = new IOException(file.getPath() + " is exists");
                callback.onSubscribe(exists);
                callback.onError(exists);
                return false;
            }
        }
        callback.onSubscribe(null);
        Progress progress = new Progress();
        long startTime = SystemClock.elapsedRealtime();
        try {
            for (DownloadInfo info : infos) {
                if (!download(info, progress, startTime, callback)) {
                    // A stop mid-file ends the stage with neither onError nor onComplete.
                    return false;
                }
            }
        } catch (IOException e) {
            // HTTP errors and short downloads land here too; the tmp file stays for a later
            // resume.
            callback.onError(e);
            return false;
        }
        callback.onComplete(progress);
        return true;
    }

    /**
     * Downloads one file; false when the chain was stopped on the way.
     */
    private boolean download(DownloadInfo info, Progress progress, long startTime, DownloadCallback callback) throws IOException {
        File file = file(info);
        File tmp = tmpFile(file);
        if (tmp.exists() && !tmp.isFile()) {
            throw new IOException(tmp.getPath() + " not a tmp file");
        }
        // Bytes kept from an earlier run; 0 when there is no tmp, as length() of a missing file is
        // 0.
        long done = tmp.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        try {
            if (done > 0) {
                // Asks only for the rest: with 1000 bytes on disk the header is bytes=1000-.
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                throw new IOException(tmp.getPath() + " not a tmp file");
            }
            if (code == HttpURLConnection.HTTP_OK) {
                // A 200 carries the whole body, so done drops to 0 and the tmp is opened without
                // append below, overwriting stale bytes.
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + info.getUrl());
            }
            // Length of this response only, -1 when the server gives none; for a 206 it is the
            // remainder.
            long length = connection.getContentLengthLong();
            File dir = file.getAbsoluteFile().getParentFile();
            dir.mkdirs();
            if (length > dir.getUsableSpace()) {
                throw new IOException("disk space overflow: " + file.getPath());
            }
            // Full file size: 1000 bytes on disk plus a 206 of 4000 gives 5000; when unknown it is
            // -1, adds 0 to the total and skips the length check.
            long expected = length < 0 ? -1 : done + length;
            progress.setTotalSize(progress.getTotalSize() + Math.max(expected, 0));
            progress.setDownloadSize(progress.getDownloadSize() + done);
            long lastStep = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp, done > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after a read and before the write, so the chunk read when a stop
                    // arrives is dropped and the tmp ends on a whole write.
                    if (stopped) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    progress.setDownloadSize(progress.getDownloadSize() + read);
                    long now = SystemClock.elapsedRealtime();
                    // lastStep starts at 0, so the first chunk reports at once.
                    if (now - lastStep >= STEP_MILLIS) {
                        lastStep = now;
                        // All bytes counted so far, resumed ones included, over ms since the stage
                        // began: 2,000,000 bytes after 4000 ms gives 500,000 per second;
                        // max(...,1) avoids dividing by zero.
                        progress.setDownloadRate(progress.getDownloadSize() * 1000 / Math.max(now - startTime, 1));
                        callback.onNext(progress);
                    }
                }
            }
            if (stopped) {
                if (cancelled) {
                    // Only a cancel deletes the partial file; a pause keeps it for the Range
                    // resume.
                    tmp.delete();
                }
                return false;
            }
            // When the size is known, a tmp of any other length fails before the rename, so it
            // never takes the target name.
            if (expected >= 0 && tmp.length() != expected) {
                throw new EOFException("unexpected end of stream: " + tmp.length() + " of " + expected + " bytes");
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot rename " + tmp.getPath());
            }
            progress.setDownloadRate(progress.getDownloadSize() * 1000 / Math.max(SystemClock.elapsedRealtime() - startTime, 1));
            // One report per finished file outside the throttle, so its end totals are always
            // sent.
            callback.onNext(progress);
            return true;
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        // Set before super.cancel() sets stopped, so the worker that sees stopped also sees
        // cancelled.
        cancelled = true;
        super.cancel();
        for (File file : files()) {
            tmpFile(file).delete();
        }
    }

    @Override
    public void checkFileIntegrity() {
        DownloadInfo[] infos = infos();
        for (DownloadInfo info : infos) {
            File file = file(info);
            // A size of 0 or less counts as unknown and the file is kept; a missing file has
            // length 0, and deleting it does nothing.
            if (info.getSize() > 0 && file.length() != info.getSize()) {
                file.delete();
            }
        }
        super.checkFileIntegrity();
    }

    @Override
    public void clearFiles() {
        for (File file : files()) {
            file.delete();
            tmpFile(file).delete();
        }
        super.clearFiles();
    }

    private File[] files() {
        DownloadInfo[] infos = infos();
        File[] files = new File[infos.length];
        for (int i = 0; i < infos.length; i++) {
            files[i] = file(infos[i]);
        }
        return files;
    }

    private DownloadInfo[] infos() {
        // A null array reads as empty: execute then just reports onSubscribe and onComplete, and
        // cancel and the cleanups touch no files.
        return builder.getDownloadInfos() != null ? builder.getDownloadInfos() : new DownloadInfo[0];
    }

    private static File file(DownloadInfo info) {
        return resolve(info.getSavePath(), info.getSaveName(), info.getUrl());
    }

    private static File tmpFile(File file) {
        // The tmp sits beside its target, so a.zip downloads as a.zip.tmp and the rename stays in
        // one folder.
        return new File(file.getPath() + ".tmp");
    }
}
