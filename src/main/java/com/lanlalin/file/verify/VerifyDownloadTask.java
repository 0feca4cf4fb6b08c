/*
 * Checks the MD5 of each file named by the verifier's infos against its expected code, in order,
 * and reports through the verifier's callback. Any IOException, whether from a missing or
 * unreadable file or from a mismatch, ends the pass with one error and false. Success is reported
 * only after every info passes.
 */
package com.lanlalin.file.verify;

import android.content.Context;

import com.lanlalin.file.builder.FileVerifier;
import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.handler.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The verify stage: the MD5 of each file must match its info's code (an info without a code is
 * not checked); a mismatch is an error and the chain stops.
 */
public class VerifyDownloadTask extends DownloadTask {
    private final FileVerifier verifier;

    public VerifyDownloadTask(FileVerifier verifier) {
        this.verifier = verifier;
    }

    public VerifyDownloadTask(Context context, FileVerifier verifier) {
        super(context);
        this.verifier = verifier;
    }

    @Override
    protected boolean execute() {
        VerifyInfo[] infos = verifier.getVerifyInfos() != null ? verifier.getVerifyInfos() : new VerifyInfo[0];
        try {
            for (VerifyInfo info : infos) {
                // A null or empty code is skipped before the file is resolved, so such a file need
                // not exist.
                if (info.getCode() == null || info.getCode().isEmpty()) {
                    continue;
                }
                File file = resolve(info.getFileDir(), info.getFileName(), info.getUrl());
                String md5 = md5(file);
                // The digest is lowercase hex, so comparing case-insensitively also accepts an
                // uppercase expected code.
                if (!md5.equalsIgnoreCase(info.getCode())) {
                    throw new IOException("md5 mismatch for " + file.getPath() + ": expected " + info.getCode() + ", found " + md5);
                }
            }
        } catch (IOException e) {
            verifier.getCallback().error(e);
            return false;
        }
        verifier.getCallback().success();
        return true;
    }

    private static String md5(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x turns each byte, negative ones included, into two hex digits, so a byte of
                // -1 gives "ff". The 16 digest bytes give a 32-character string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to support MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
