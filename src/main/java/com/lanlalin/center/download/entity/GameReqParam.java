/*
 * Carries the inputs of one resource request: the game, its id and the versions of its own, common
 * and map resources. Each setter returns the same object, so a request can be built in one chained
 * expression; fields not set stay null.
 */
package com.lanlalin.center.download.entity;

import com.lanlalin.greendao.entity.Game;

/**
 * What a resource request is for: the game and the resource versions being fetched.
 */
public class GameReqParam {
    private Game game;
    /**
     * Set apart from game; nothing here keeps the two in step.
     */
    private String gameId;
    private String gameResVersion;
    private String commonResVersion;
    private String mapResVersion;

    public Game getGame() {
        return game;
    }

    public GameReqParam setGame(Game game) {
        this.game = game;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public GameReqParam setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameResVersion() {
        return gameResVersion;
    }

    public GameReqParam setGameResVersion(String gameResVersion) {
        this.gameResVersion = gameResVersion;
        return this;
    }

    public String getCommonResVersion() {
        return commonResVersion;
    }

    public GameReqParam setCommonResVersion(String commonResVersion) {
        this.commonResVersion = commonResVersion;
        return this;
    }

    public String getMapResVersion() {
        return mapResVersion;
    }

    public GameReqParam setMapResVersion(String mapResVersion) {
        this.mapResVersion = mapResVersion;
        return this;
    }
}
