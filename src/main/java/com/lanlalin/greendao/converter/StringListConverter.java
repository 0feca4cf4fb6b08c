package com.lanlalin.greendao.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Converts a Game's list of strings to and from its JSON column.
 */
public class StringListConverter extends JsonConverter<List<String>> {
    public StringListConverter() {
        super(new TypeToken<List<String>>() {}.getType());
    }
}
