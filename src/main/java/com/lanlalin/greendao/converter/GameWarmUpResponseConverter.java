package com.lanlalin.greendao.converter;

import com.lanlalin.greendao.entity.GameWarmUpResponse;

/**
 * Converts a Game's warm-up response to and from its JSON column.
 */
public class GameWarmUpResponseConverter extends JsonConverter<GameWarmUpResponse> {
    public GameWarmUpResponseConverter() {
        super(GameWarmUpResponse.class);
    }
}
