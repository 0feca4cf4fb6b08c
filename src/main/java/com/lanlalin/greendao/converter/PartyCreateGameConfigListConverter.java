package com.lanlalin.greendao.converter;

import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.PartyCreateGameConfig;

import java.util.List;

/**
 * Converts a Game's mode configs to and from its JSON column.
 */
public class PartyCreateGameConfigListConverter extends JsonConverter<List<PartyCreateGameConfig>> {
    public PartyCreateGameConfigListConverter() {
        super(new TypeToken<List<PartyCreateGameConfig>>() {}.getType());
    }
}
