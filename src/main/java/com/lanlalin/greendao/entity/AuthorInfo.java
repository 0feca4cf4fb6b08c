package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * Part of a Game, stored as JSON in its column of the GAME table.
 */
public class AuthorInfo implements Serializable {
}
