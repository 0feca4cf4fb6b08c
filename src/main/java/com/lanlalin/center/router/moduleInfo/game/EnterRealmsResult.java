package com.lanlalin.center.router.moduleInfo.game;

import com.lanlalin.greendao.entity.Game;

import java.io.Serializable;

/**
 * What the game screen is opened with (the "gameInfo" extra): the game, and whether the player
 * follows a friend into it.
 */
public class EnterRealmsResult implements Serializable {
    private Game game;
    private boolean follow;

    public Game getGame() {
        return game;
    }

    public EnterRealmsResult setGame(Game game) {
        this.game = game;
        return this;
    }

    public boolean isFollow() {
        return follow;
    }

    public EnterRealmsResult setFollow(boolean follow) {
        this.follow = follow;
        return this;
    }
}
