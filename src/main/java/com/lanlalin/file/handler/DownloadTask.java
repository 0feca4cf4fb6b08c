package com.lanlalin.file.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * A stage of the file chain. A screen hands in its context; the services use none.
 */
public abstract class DownloadTask extends BaseFileHandler {
    protected final Context context;

    protected DownloadTask() {
        this(null);
    }

    protected DownloadTask(Context context) {
        this.context = context;
    }

    /**
     * The file at dir/name, where a missing dir is the public Downloads folder and a missing name
     * the last segment of the url.
     */
    protected static File resolve(String dir, String name, String url) {
        if (dir == null || dir.isEmpty()) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        if (name == null || name.isEmpty()) {
            name = Uri.parse(url).getLastPathSegment();
        }
        return new File(dir, name);
    }
}
