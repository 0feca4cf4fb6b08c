/*
 * Static helpers that narrow a MergeBuilder's download, merge, unzip or verify entries to one
 * stage, plus a helper that shows a toast on the main thread. All four filters follow the same
 * pattern. They copy the source array into a mutable list, drop entries without a required string,
 * drop entries tagged for another key, and return the remainder as an array.
 */
package com.lanlalin.center.download.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.center.download.entity.MergeBuilder;
import com.lanlalin.common.utils.AppToastUtils;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.MergeZipInfo;
import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.entity.VerifyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ProcessUtils {

    /**
     * Returns null when the source array is null or empty, and an empty array when every entry is
     * removed. A null builder or inner builder throws. With key "MAP" and entries {url a, T
     * "MAP"}, {url "", T "MAP"}, {url b, T "RES"} and {url c, T null}, the result is [a, c].
     * Untagged entries always pass.
     */
    public static DownloadInfo[] filterDownloadInfo(MergeBuilder mergeBuilder, String key) {
        if (mergeBuilder.getDownloadBuilder().getDownloadInfos() != null && mergeBuilder.getDownloadBuilder().getDownloadInfos().length > 0) {
            List<DownloadInfo> allList = Arrays.asList(mergeBuilder.getDownloadBuilder().getDownloadInfos());
            // Arrays.asList is fixed-size and its iterator cannot remove, so the entries are
            // copied into an ArrayList first.
            List<DownloadInfo> downloadInfos = new ArrayList<>(allList);
            Iterator<DownloadInfo> iterator = downloadInfos.iterator();
            while (iterator.hasNext()) {
                DownloadInfo downloadInfo = iterator.next();
                if (TextUtils.isEmpty(downloadInfo.getUrl())) {
                    iterator.remove();
                    continue;
                }
                // The tag is cast to String, so a tag of any other type throws ClassCastException
                // instead of being filtered.
                if (!TextUtils.isEmpty((CharSequence) downloadInfo.getT())
                        && !((String)downloadInfo.getT()).equals(key)) {
                    iterator.remove();
                }
            }
            return downloadInfos.toArray(new DownloadInfo[downloadInfos.size()]);
        }
        return null;
    }

    /**
     * Same rules as the download filter, except that the required field is the target zip path
     * instead of a URL.
     */
    public static MergeZipInfo[] filterMergeZipInfo(MergeBuilder mergeBuilder, String key) {
        if (mergeBuilder.getMergeZipBuilder().getMergeZipInfos() != null && mergeBuilder.getMergeZipBuilder().getMergeZipInfos().length > 0) {
            List<MergeZipInfo> allList = Arrays.asList(mergeBuilder.getMergeZipBuilder().getMergeZipInfos());
            List<MergeZipInfo> mergeZipInfos = new ArrayList<>(allList);
            Iterator<MergeZipInfo> iterator = mergeZipInfos.iterator();
            while (iterator.hasNext()) {
                MergeZipInfo mergeZipInfo = iterator.next();
                if (TextUtils.isEmpty(mergeZipInfo.getToZip())) {
                    iterator.remove();
                    continue;
                }
                if (!TextUtils.isEmpty((CharSequence) mergeZipInfo.getT())
                        && !((String)mergeZipInfo.getT()).equals(key)) {
                    iterator.remove();
                }
            }
            return mergeZipInfos.toArray(new MergeZipInfo[mergeZipInfos.size()]);
        }
        return null;
    }

    /**
     * Same rules as the download filter, applied to unzip entries keyed by their URL.
     */
    public static UnzipInfo[] filterUnzipInfo(MergeBuilder mergeBuilder, String key) {
        if (mergeBuilder.getUnzipBuilder().getUnzipInfos() != null && mergeBuilder.getUnzipBuilder().getUnzipInfos().length > 0) {
            List<UnzipInfo> allList = Arrays.asList(mergeBuilder.getUnzipBuilder().getUnzipInfos());
            List<UnzipInfo> unzipInfos = new ArrayList<>(allList);
            Iterator<UnzipInfo> iterator = unzipInfos.iterator();
            while (iterator.hasNext()) {
                UnzipInfo unzipInfo = iterator.next();
                if (TextUtils.isEmpty(unzipInfo.getUrl())) {
                    iterator.remove();
                    continue;
                }
                if (!TextUtils.isEmpty((CharSequence) unzipInfo.getT())
                        && !((String)unzipInfo.getT()).equals(key)) {
                    iterator.remove();
                }
            }
            return unzipInfos.toArray(new UnzipInfo[unzipInfos.size()]);
        }
        return null;
    }

    /**
     * Same rules as the download filter, applied to verify entries keyed by their URL.
     */
    public static VerifyInfo[] filterVerifyInfo(MergeBuilder mergeBuilder, String key) {
        if (mergeBuilder.getVerifyBuilder().getVerifyInfos() != null && mergeBuilder.getVerifyBuilder().getVerifyInfos().length > 0) {
            List<VerifyInfo> allList = Arrays.asList(mergeBuilder.getVerifyBuilder().getVerifyInfos());
            List<VerifyInfo> verifyInfos = new ArrayList<>(allList);
            Iterator<VerifyInfo> iterator = verifyInfos.iterator();
            while (iterator.hasNext()) {
                VerifyInfo verifyInfo = iterator.next();
                if (TextUtils.isEmpty(verifyInfo.getUrl())) {
                    iterator.remove();
                    continue;
                }
                if (!TextUtils.isEmpty((CharSequence) verifyInfo.getT())
                        && !((String)verifyInfo.getT()).equals(key)) {
                    iterator.remove();
                }
            }
            return verifyInfos.toArray(new VerifyInfo[verifyInfos.size()]);
        }
        return null;
    }

    /**
     * Hops onto the Android main thread through RxJava, so background download callbacks can call
     * this. Errors from showing the toast are printed instead of propagated.
     */
    public static void toast(final Context context, final int tipTextId) {
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> AppToastUtils.showShortNegativeTipToast(context, tipTextId), Throwable::printStackTrace);
    }
}
