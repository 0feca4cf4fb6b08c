package com.lanlalin.file.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * How far a stage has come: bytes done, bytes in all (0 while unknown) and the rate in bytes per
 * second. Parcelable, so the download service can send it to its clients.
 */
public class Progress implements Parcelable {
    private long totalSize;
    private long downloadSize;
    private long downloadRate;

    public Progress() {
    }

    protected Progress(Parcel in) {
        totalSize = in.readLong();
        downloadSize = in.readLong();
        downloadRate = in.readLong();
    }

    public static final Creator<Progress> CREATOR = new Creator<Progress>() {
        @Override
        public Progress createFromParcel(Parcel in) {
            return new Progress(in);
        }

        @Override
        public Progress[] newArray(int size) {
            return new Progress[size];
        }
    };

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getDownloadRate() {
        return downloadRate;
    }

    public void setDownloadRate(long downloadRate) {
        this.downloadRate = downloadRate;
    }

    /**
     * The size done, such as "1.5MB".
     */
    public String downloadSizeStr() {
        return formatSize(downloadSize);
    }

    /**
     * The size done over the size in all, such as "1.5MB/4.0MB".
     */
    public String formatString() {
        return formatSize(downloadSize) + "/" + formatSize(totalSize);
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalSize);
        dest.writeLong(downloadSize);
        dest.writeLong(downloadRate);
    }
}
