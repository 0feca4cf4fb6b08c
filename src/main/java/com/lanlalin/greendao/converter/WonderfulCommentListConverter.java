package com.lanlalin.greendao.converter;

import com.google.gson.reflect.TypeToken;
import com.lanlalin.greendao.entity.WonderfulComment;

import java.util.List;

/**
 * Converts a Game's comment list to and from its JSON column.
 */
public class WonderfulCommentListConverter extends JsonConverter<List<WonderfulComment>> {
    public WonderfulCommentListConverter() {
        super(new TypeToken<List<WonderfulComment>>() {}.getType());
    }
}
