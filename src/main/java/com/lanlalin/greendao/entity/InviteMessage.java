/*
 * Holds one invitation's game and captain details as plain fields whose setters each return this.
 * A message can therefore be filled in one chain, such as new
 * InviteMessage().setGameId(id).setGameName(name). Nothing is checked or derived: each getter
 * returns what was last set, or null or 0 if nothing was. DaoSession registers no DAO for this
 * class.
 */
package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * An invitation from a friend: to join the captain's team in a game, or to play a game with them.
 */
public class InviteMessage implements Serializable {
    private String messageId;
    private String gameId;
    private String gameName;
    /**
     * A long, while Game keeps its version as an int, so copying Game.getVersion() here widens
     * without loss but the reverse needs a cast.
     */
    private long gameVersion;
    private int isNewEngine;
    /**
     * Named isUgc here but isUgcGame in Game, though both are ints.
     */
    private int isUgc;
    private String captainName;
    private String captainPicUrl;
    private String colorfulNickName;
    private String avatarFrame;
    /**
     * A free-form String; nothing here parses or limits it.
     */
    private String extra;

    public String getMessageId() {
        return messageId;
    }

    /**
     * Returning this is what allows chaining, and every other setter here does the same.
     */
    public InviteMessage setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getGameId() {
        return gameId;
    }

    public InviteMessage setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getGameName() {
        return gameName;
    }

    public InviteMessage setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public long getGameVersion() {
        return gameVersion;
    }

    public InviteMessage setGameVersion(long gameVersion) {
        this.gameVersion = gameVersion;
        return this;
    }

    public int getIsNewEngine() {
        return isNewEngine;
    }

    public InviteMessage setIsNewEngine(int isNewEngine) {
        this.isNewEngine = isNewEngine;
        return this;
    }

    public int getIsUgc() {
        return isUgc;
    }

    public InviteMessage setIsUgc(int isUgc) {
        this.isUgc = isUgc;
        return this;
    }

    public String getCaptainName() {
        return captainName;
    }

    public InviteMessage setCaptainName(String captainName) {
        this.captainName = captainName;
        return this;
    }

    public String getCaptainPicUrl() {
        return captainPicUrl;
    }

    public InviteMessage setCaptainPicUrl(String captainPicUrl) {
        this.captainPicUrl = captainPicUrl;
        return this;
    }

    public String getColorfulNickName() {
        return colorfulNickName;
    }

    public InviteMessage setColorfulNickName(String colorfulNickName) {
        this.colorfulNickName = colorfulNickName;
        return this;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public InviteMessage setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public InviteMessage setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
