/*
 * Keeps one process-wide set of observable download states: fixed ones for the dress and common
 * game resources, and maps keyed by game id for each game's own resources, its map and its total.
 * Callers fill the maps through the getters, which return the live maps.
 * updateDownloadTotalProgress and updateUnzipTotalProgress then recompute every entry of the total
 * map from its parts, synchronized on this instance. A game gets a total only once an entry for
 * its id is in the total map.
 */
package com.lanlalin.center.download.entity;

import com.lanlalin.center.router.moduleInfo.game.EngineEnv;
import com.lanlalin.file.entity.Progress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the download state of every resource, and of each game the sum of the parts it needs:
 * the common game resources, the common resources of its engine line, its own resources and its
 * map.
 */
public class DownloadInfoCenter {
    private static final DownloadInfoCenter INSTANCE = new DownloadInfoCenter();

    private final DressProgressInfo dressProgressInfo = new DressProgressInfo();
    private final CommonGameProgressInfo commonGameProgressInfo = new CommonGameProgressInfo();
    private final HashMap<String, GameProgressInfo> gameProgressInfoMap = new HashMap<>();
    private final HashMap<String, MapProgressInfo> mapProgressInfoMap = new HashMap<>();
    /**
     * Only the games with an entry here get totals; each entry's isNewEngine and isUgc also choose
     * the engine-line part summed into it.
     */
    private final HashMap<String, GameProgressInfo> totalGameProgressInfoMap = new HashMap<>();

    public static DownloadInfoCenter getInstance() {
        return INSTANCE;
    }

    public DressProgressInfo getDressProgressInfo() {
        return dressProgressInfo;
    }

    public CommonGameProgressInfo getCommonGameProgressInfo() {
        return commonGameProgressInfo;
    }

    public HashMap<String, GameProgressInfo> getGameProgressInfoMap() {
        return gameProgressInfoMap;
    }

    public HashMap<String, MapProgressInfo> getMapProgressInfoMap() {
        return mapProgressInfoMap;
    }

    public HashMap<String, GameProgressInfo> getTotalGameProgressInfoMap() {
        return totalGameProgressInfoMap;
    }

    public synchronized void updateDownloadTotalProgress() {
        updateTotals();
    }

    public synchronized void updateUnzipTotalProgress() {
        updateTotals();
    }

    /**
     * Each game's total sums the bytes of the parts that have started; it is downloading or in
     * error when any part is, and finished at 100 when all of them are.
     */
    private void updateTotals() {
        for (Map.Entry<String, GameProgressInfo> entry : totalGameProgressInfoMap.entrySet()) {
            GameProgressInfo total = entry.getValue();
            List<ProgressInfo> parts = new ArrayList<>();
            // The game and map parts are looked up by the same key and may be absent, giving null.
            for (ProgressInfo part : new ProgressInfo[]{commonGameProgressInfo,
                    EngineEnv.getDownloadCommonInfo(total.getIsNewEngine().get(), total.getIsUgc().get()),
                    gameProgressInfoMap.get(entry.getKey()), mapProgressInfoMap.get(entry.getKey())}) {
                // A part with none of its three flags set has not started, so it adds no bytes and
                // does not hold back finished.
                if (part != null && (part.getIsDownload().get() || part.getIsFinish().get() || part.getIsError().get())) {
                    parts.add(part);
                }
            }
            long done = 0;
            long size = 0;
            boolean downloading = false;
            boolean error = false;
            // With no started part the total is not finished, and the percentage below comes out
            // 0.
            boolean finished = !parts.isEmpty();
            for (ProgressInfo part : parts) {
                Progress progress = part.getProgress().get();
                // A finished part counts its full size, even when its last reported download size
                // was smaller.
                done += part.getIsFinish().get() ? progress.getTotalSize() : progress.getDownloadSize();
                size += progress.getTotalSize();
                downloading |= part.getIsDownload().get();
                error |= part.getIsError().get();
                finished &= part.getIsFinish().get();
            }
            Progress progress = new Progress();
            progress.setDownloadSize(done);
            progress.setTotalSize(size);
            total.getProgress().set(progress);
            total.getTotalSize().set(size);
            // Example: done 30 MB of size 120 MB gives 25; done * 100 is computed in long, and a
            // size of 0 gives 0 rather than dividing by zero.
            total.getProgressValue().set(finished ? 100 : size > 0 ? (int) (done * 100 / size) : 0);
            total.getIsDownload().set(downloading);
            total.getIsError().set(error);
            total.getIsFinish().set(finished);
        }
    }
}
