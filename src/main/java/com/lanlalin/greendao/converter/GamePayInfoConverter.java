package com.lanlalin.greendao.converter;

import com.lanlalin.greendao.entity.GamePayInfo;

/**
 * Converts a Game's pay info to and from its JSON column.
 */
public class GamePayInfoConverter extends JsonConverter<GamePayInfo> {
    public GamePayInfoConverter() {
        super(GamePayInfo.class);
    }
}
