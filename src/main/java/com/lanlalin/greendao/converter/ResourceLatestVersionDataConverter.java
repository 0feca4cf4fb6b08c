package com.lanlalin.greendao.converter;

import com.lanlalin.greendao.entity.ResourceLatestVersionData;

/**
 * Converts a Game's latest resource versions to and from its JSON column.
 */
public class ResourceLatestVersionDataConverter extends JsonConverter<ResourceLatestVersionData> {
    public ResourceLatestVersionDataConverter() {
        super(ResourceLatestVersionData.class);
    }
}
