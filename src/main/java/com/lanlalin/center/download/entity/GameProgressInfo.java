package com.lanlalin.center.download.entity;

import androidx.databinding.ObservableField;

/**
 * The download state of a game, with the engine line it runs on.
 */
public class GameProgressInfo extends ProgressInfo {
    private final ObservableField<Integer> isNewEngine = new ObservableField<>(0);
    private final ObservableField<Integer> isUgc = new ObservableField<>(0);

    public ObservableField<Integer> getIsNewEngine() {
        return isNewEngine;
    }

    public ObservableField<Integer> getIsUgc() {
        return isUgc;
    }
}
