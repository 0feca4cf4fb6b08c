package com.lanlalin.blockmango.entity;

import java.io.Serializable;

/**
 * The player's result of the Christmas event that the engine reports when a game ends: the time
 * played and the experience, coins and stars won.
 */
public class ChristmasLevel implements Serializable {
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    public final int xp;
    public final int coins;
    public final int star;

    public ChristmasLevel(int day, int hour, int minute, int second, int xp, int coins, int star) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.xp = xp;
        this.coins = coins;
        this.star = star;
    }
}
