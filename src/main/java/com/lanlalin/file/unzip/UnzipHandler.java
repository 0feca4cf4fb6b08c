/*
 * Unpacks each zip named by the unzipper's infos, in order, and stops at the first failure.
 * execute resolves each zip and its target folder, then hands them to unzip. unzip sums the entry
 * sizes to check free space, then copies entries while counting progress. The inherited stopped
 * flag is checked before each entry, so a stop ends the pass with false and no callback from this
 * class.
 */
package com.lanlalin.file.unzip;

import android.content.Context;

import com.lanlalin.file.builder.FileUnzipper;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.handler.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The unzip stage: extracts each zip into its target folder with progress. Its errors say
 * "failed no file" (no zip), "failed no memory" (no room for the content) or "failed other".
 */
public class UnzipHandler extends DownloadTask {
    private final FileUnzipper unzipper;

    public UnzipHandler(FileUnzipper unzipper) {
        this.unzipper = unzipper;
    }

    public UnzipHandler(Context context, FileUnzipper unzipper) {
        super(context);
        this.unzipper = unzipper;
    }

    @Override
    protected boolean execute() {
        // A null info array counts as empty, so the loop is skipped and success is reported at
        // once.
        UnzipInfo[] infos = unzipper.getUnzipInfos() != null ? unzipper.getUnzipInfos() : new UnzipInfo[0];
        for (UnzipInfo info : infos) {
            File zip = resolve(info.getFromDir(), info.getZipName(), info.getUrl());
            // A null or empty target folder falls back to the folder that holds the zip, so the
            // content lands beside it.
            File toDir = info.getToDir() != null && !info.getToDir().isEmpty() ? new File(info.getToDir()) : zip.getAbsoluteFile().getParentFile();
            if (!zip.isFile()) {
                unzipper.getCallback().error(new Exception("failed no file"));
                return false;
            }
            try {
                // A false result needs no callback here, because unzip has either reported the
                // space error itself or was stopped.
                if (!unzip(zip, toDir)) {
                    return false;
                }
            } catch (IOException e) {
                // Only an IOException whose message contains the "No space left" text becomes
                // "failed no memory". Any other, including one with a null message, becomes
                // "failed other", and the original is kept as the cause.
                String message = e.getMessage() != null && e.getMessage().contains("No space left") ? "failed no memory" : "failed other";
                unzipper.getCallback().error(new Exception(message, e));
                return false;
            }
        }
        unzipper.getCallback().success();
        return true;
    }

    /**
     * Extracts one zip; false when it stopped on the way or had no room.
     */
    private boolean unzip(File zip, File toDir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Progress progress = new Progress();
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                // An entry of unknown size reports -1, which is clamped to 0, so sizes 300, -1 and
                // 200 sum to 500 bytes.
                progress.setTotalSize(progress.getTotalSize() + Math.max(entries.nextElement().getSize(), 0));
            }
            toDir.mkdirs();
            // With 500 bytes needed and 400 usable in the target folder, no entry is written.
            if (progress.getTotalSize() > toDir.getUsableSpace()) {
                unzipper.getCallback().error(new Exception("failed no memory"));
                return false;
            }
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                if (stopped) {
                    return false;
                }
                ZipEntry entry = entries.nextElement();
                File target = new File(toDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // File entries can come before their folder's own entry, so the parent folders are
                // made here first.
                target.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress.setDownloadSize(progress.getDownloadSize() + read);
                    }
                }
                // Progress is reported once per finished file entry, not per buffer, and directory
                // entries report nothing.
                unzipper.getCallback().progress(progress);
            }
        }
        return true;
    }
}
