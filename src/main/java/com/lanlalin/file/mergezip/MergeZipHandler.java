package com.lanlalin.file.mergezip;

import com.lanlalin.file.builder.MergeZipBuilder;
import com.lanlalin.file.callback.MergeZipCallback;
import com.lanlalin.file.entity.MergeZipInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.handler.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The merge-zip stage: the entries of each downloaded zip go into the info's target zip,
 * replacing those of the same name and keeping the others. Its errors say "failed no file" (no
 * downloaded zip) or "failed other".
 */
public class MergeZipHandler extends DownloadTask {
    private final MergeZipBuilder builder;

    public MergeZipHandler(MergeZipBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected boolean execute() {
        MergeZipInfo[] infos = builder.getMergeZipInfos() != null ? builder.getMergeZipInfos() : new MergeZipInfo[0];
        for (MergeZipInfo info : infos) {
            File from = new File(info.getFromZip());
            if (!from.isFile()) {
                builder.getCallback().error(new Exception("failed no file"));
                return false;
            }
            try {
                merge(from, new File(info.getToZip()), builder.getCallback());
            } catch (IOException e) {
                builder.getCallback().error(new Exception("failed other", e));
                return false;
            }
        }
        builder.getCallback().success();
        return true;
    }

    /**
     * Merges the entries of the zip from into the zip to (which becomes a copy of from when it
     * does not exist), reporting each entry to the callback when there is one.
     */
    public static void merge(File from, File to, MergeZipCallback callback) throws IOException {
        File merged = new File(to.getPath() + ".merge");
        Progress progress = new Progress();
        Set<String> names = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(merged))) {
            try (ZipFile zip = new ZipFile(from)) {
                progress.setTotalSize(zip.size());
                copyEntries(zip, out, names, progress, callback);
            }
            if (to.isFile()) {
                try (ZipFile zip = new ZipFile(to)) {
                    progress.setTotalSize(progress.getTotalSize() + zip.size());
                    copyEntries(zip, out, names, progress, callback);
                }
            }
        }
        if (to.exists() && !to.delete() || !merged.renameTo(to)) {
            throw new IOException("cannot replace " + to.getPath());
        }
    }

    /**
     * Copies the entries whose names are not in names yet, counting each in the progress.
     */
    private static void copyEntries(ZipFile zip, ZipOutputStream out, Set<String> names, Progress progress,
                                    MergeZipCallback callback) throws IOException {
        byte[] buffer = new byte[8192];
        for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = entries.nextElement();
            progress.setDownloadSize(progress.getDownloadSize() + 1);
            if (!names.add(entry.getName())) {
                continue;
            }
            out.putNextEntry(new ZipEntry(entry.getName()));
            try (InputStream in = zip.getInputStream(entry)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            out.closeEntry();
            if (callback != null) {
                callback.progress(progress);
            }
        }
    }
}
