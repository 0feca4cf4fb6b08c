package com.lanlalin.greendao.converter;

import com.lanlalin.greendao.entity.AuthorInfo;

/**
 * Converts a Game's author info to and from its JSON column.
 */
public class AuthorInfoConverter extends JsonConverter<AuthorInfo> {
    public AuthorInfoConverter() {
        super(AuthorInfo.class);
    }
}
