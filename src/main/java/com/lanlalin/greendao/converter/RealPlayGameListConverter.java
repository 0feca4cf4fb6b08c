package com.lanlalin.greendao.converter;

import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.RealPlayGame;

import java.util.List;

/**
 * Converts a Game's real-play game list to and from its JSON column.
 */
public class RealPlayGameListConverter extends JsonConverter<List<RealPlayGame>> {
    public RealPlayGameListConverter() {
        super(new TypeToken<List<RealPlayGame>>() {}.getType());
    }
}
