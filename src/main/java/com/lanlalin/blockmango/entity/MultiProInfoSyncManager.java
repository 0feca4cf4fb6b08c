package com.lanlalin.blockmango.entity;

/**
 * The main process's info, as the game process last fetched it.
 */
public enum MultiProInfoSyncManager {
    INSTANCE;

    private volatile String multiInfo;

    public void setMultiInfo(String multiInfo) {
        this.multiInfo = multiInfo;
    }
}
