package com.lanlalin.greendao.converter;

import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.GameDetailBannerEntity;

import java.util.List;

/**
 * Converts a Game's banner video infos to and from its JSON column.
 */
public class GameBannerVideoInfosConverter extends JsonConverter<List<GameDetailBannerEntity>> {
    public GameBannerVideoInfosConverter() {
        super(new TypeToken<List<GameDetailBannerEntity>>() {}.getType());
    }
}
