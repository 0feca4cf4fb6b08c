package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * The latest resource versions of a Game, stored as JSON in its LATEST_RES_VERSIONS column.
 */
public class ResourceLatestVersionData implements Serializable {
    private long gresVersion;

    public long getGresVersion() {
        return gresVersion;
    }

    public void setGresVersion(long gresVersion) {
        this.gresVersion = gresVersion;
    }
}
