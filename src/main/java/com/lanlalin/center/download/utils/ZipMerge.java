package com.lanlalin.center.download.utils;

import com.lanlalin.file.mergezip.MergeZipHandler;

import java.io.File;
import java.io.IOException;

/**
 * Merges a downloaded map part into the map zip.
 */
public class ZipMerge {
    /**
     * Puts the entries of the part zip into the target zip, replacing those of the same name;
     * false when the merge failed.
     */
    public boolean zipMerge(String targetZip, String partZip) {
        try {
            MergeZipHandler.merge(new File(partZip), new File(targetZip), null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
