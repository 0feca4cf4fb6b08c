/*
 * Holds one game's data as private fields, with a plain getter and setter for each field and no
 * logic or checks, so every value comes back as it was set. Scalars are Strings, ints, longs and
 * booleans that default to null, 0 or false. Nested values are objects and lists whose types each
 * match a JsonConverter subclass, such as List<String> and StringListConverter, which writes them
 * as a Gson JSON string. Lists and nested objects are held by reference, so changing a list after
 * setting it changes this Game too.
 */
package com.lanlalin.greendao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A game as the GAME table stores it (see GameDao); Serializable, since games travel in intent extras.
 */
public class Game implements Serializable {
    /**
     * Nothing here checks that an id is set before a game is stored or passed on.
     */
    private String gameId;
    private String gameTitle;
    private String gameName;
    private String gameCoverPic;
    private String gameCoverPicOne;
    private String gameCoverPicFour;
    /**
     * The type matches StringListConverter, which Gson writes as a JSON array string: a list of
     * "a" and "b" becomes ["a","b"]. gameTypes below has the same type.
     */
    private List<String> bannerPic;
    /**
     * The type matches GameBannerVideoInfosConverter, whose TypeToken keeps the element type so
     * Gson rebuilds GameDetailBannerEntity objects rather than generic maps.
     */
    private List<GameDetailBannerEntity> gameBannerVideoInfos;
    private String gameDetail;
    private List<String> gameTypes;
    /**
     * Unlike the int flags below, this is a real boolean, and its getter is named getAppreciate,
     * not isAppreciate.
     */
    private boolean appreciate;
    private int gameMode;
    private int visitorEnter;
    private int version;
    /**
     * The is* values are ints rather than booleans, and nothing here limits their range, so
     * callers compare them against numbers.
     */
    private int isRankOnline;
    private int isShopOnline;
    private int isOpenParty;
    private int isPay;
    private int turntableStatus;
    private int turntableRemainCount;
    private int isNewEngine;
    private int isUgcGame;
    /**
     * Plain ints with no link to any other field here; the setters accept any value, negatives
     * included.
     */
    private int currentPage;
    private int currentSize;
    /**
     * resVersion is a long while version above is an int, so copying resVersion into version needs
     * a narrowing cast.
     */
    private long resVersion;
    private int pageType;
    private long createTime;
    private int complexNum;
    private int praiseNumber;
    private int onlineNumber;
    private int index;
    private String gameUgcType;
    private int isHall;
    private int isFastStart;
    private boolean showEditTools;
    private String editUrl;
    /**
     * A boolean like appreciate and showEditTools, so it is false on a new Game.
     */
    private boolean insertedGameDetail;
    private int likeNum;
    private int likeType;
    /**
     * likeability is a String, unlike the int likeNum and likeType beside it, so any numeric use
     * needs parsing first.
     */
    private String likeability;
    private int commentable;
    /**
     * unzipFlag is a plain int; this class reads and writes it only through its own getter and
     * setter.
     */
    private int unzipFlag;
    /**
     * Each of these three single objects matches its own JsonConverter subclass, built from the
     * class itself since none is generic.
     */
    private GamePayInfo gamePayInfo;
    private GameWarmUpResponse warmUpResponse;
    private AuthorInfo authorInfo;
    /**
     * The list types need a TypeToken subclass in their converters because a Class object cannot
     * carry the element type.
     */
    private List<RealPlayGame> realPlayGameList;
    /**
     * Holds a gresVersion long of its own, separate from this game's resVersion field.
     */
    private ResourceLatestVersionData latestResVersions;
    /**
     * All three mode lists share one element type and one converter type, so only the field tells
     * them apart when copying or reading.
     */
    private List<PartyCreateGameConfig> gameFastStartModeConfigResponses;
    private List<PartyCreateGameConfig> gamePartyModeConfigResponses;
    private List<PartyCreateGameConfig> gameHallModeConfigResponses;
    /**
     * Matches WonderfulCommentListConverter, which, like every JsonConverter, goes through one
     * shared static Gson instance.
     */
    private List<WonderfulComment> commentList;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameCoverPic() {
        return gameCoverPic;
    }

    public void setGameCoverPic(String gameCoverPic) {
        this.gameCoverPic = gameCoverPic;
    }

    public String getGameCoverPicOne() {
        return gameCoverPicOne;
    }

    public void setGameCoverPicOne(String gameCoverPicOne) {
        this.gameCoverPicOne = gameCoverPicOne;
    }

    public String getGameCoverPicFour() {
        return gameCoverPicFour;
    }

    public void setGameCoverPicFour(String gameCoverPicFour) {
        this.gameCoverPicFour = gameCoverPicFour;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this Game.
     */
    public List<String> getBannerPic() {
        return bannerPic;
    }

    /**
     * Stores the caller's list by reference; a null argument simply clears the field.
     */
    public void setBannerPic(List<String> bannerPic) {
        this.bannerPic = bannerPic;
    }

    public List<GameDetailBannerEntity> getGameBannerVideoInfos() {
        return gameBannerVideoInfos;
    }

    public void setGameBannerVideoInfos(List<GameDetailBannerEntity> gameBannerVideoInfos) {
        this.gameBannerVideoInfos = gameBannerVideoInfos;
    }

    public String getGameDetail() {
        return gameDetail;
    }

    public void setGameDetail(String gameDetail) {
        this.gameDetail = gameDetail;
    }

    public List<String> getGameTypes() {
        return gameTypes;
    }

    public void setGameTypes(List<String> gameTypes) {
        this.gameTypes = gameTypes;
    }

    public boolean getAppreciate() {
        return appreciate;
    }

    public void setAppreciate(boolean appreciate) {
        this.appreciate = appreciate;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public int getVisitorEnter() {
        return visitorEnter;
    }

    public void setVisitorEnter(int visitorEnter) {
        this.visitorEnter = visitorEnter;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIsRankOnline() {
        return isRankOnline;
    }

    public void setIsRankOnline(int isRankOnline) {
        this.isRankOnline = isRankOnline;
    }

    public int getIsShopOnline() {
        return isShopOnline;
    }

    public void setIsShopOnline(int isShopOnline) {
        this.isShopOnline = isShopOnline;
    }

    public int getIsOpenParty() {
        return isOpenParty;
    }

    public void setIsOpenParty(int isOpenParty) {
        this.isOpenParty = isOpenParty;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getTurntableStatus() {
        return turntableStatus;
    }

    public void setTurntableStatus(int turntableStatus) {
        this.turntableStatus = turntableStatus;
    }

    public int getTurntableRemainCount() {
        return turntableRemainCount;
    }

    public void setTurntableRemainCount(int turntableRemainCount) {
        this.turntableRemainCount = turntableRemainCount;
    }

    public int getIsNewEngine() {
        return isNewEngine;
    }

    public void setIsNewEngine(int isNewEngine) {
        this.isNewEngine = isNewEngine;
    }

    public int getIsUgcGame() {
        return isUgcGame;
    }

    public void setIsUgcGame(int isUgcGame) {
        this.isUgcGame = isUgcGame;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * Returns 0 for a Game whose resVersion was never set, which callers cannot tell apart from a
     * real 0.
     */
    public long getResVersion() {
        return resVersion;
    }

    public void setResVersion(long resVersion) {
        this.resVersion = resVersion;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getComplexNum() {
        return complexNum;
    }

    public void setComplexNum(int complexNum) {
        this.complexNum = complexNum;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getGameUgcType() {
        return gameUgcType;
    }

    public void setGameUgcType(String gameUgcType) {
        this.gameUgcType = gameUgcType;
    }

    public int getIsHall() {
        return isHall;
    }

    public void setIsHall(int isHall) {
        this.isHall = isHall;
    }

    public int getIsFastStart() {
        return isFastStart;
    }

    public void setIsFastStart(int isFastStart) {
        this.isFastStart = isFastStart;
    }

    public boolean getShowEditTools() {
        return showEditTools;
    }

    public void setShowEditTools(boolean showEditTools) {
        this.showEditTools = showEditTools;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public boolean getInsertedGameDetail() {
        return insertedGameDetail;
    }

    public void setInsertedGameDetail(boolean insertedGameDetail) {
        this.insertedGameDetail = insertedGameDetail;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public String getLikeability() {
        return likeability;
    }

    public void setLikeability(String likeability) {
        this.likeability = likeability;
    }

    public int getCommentable() {
        return commentable;
    }

    public void setCommentable(int commentable) {
        this.commentable = commentable;
    }

    public int getUnzipFlag() {
        return unzipFlag;
    }

    public void setUnzipFlag(int unzipFlag) {
        this.unzipFlag = unzipFlag;
    }

    public GamePayInfo getGamePayInfo() {
        return gamePayInfo;
    }

    public void setGamePayInfo(GamePayInfo gamePayInfo) {
        this.gamePayInfo = gamePayInfo;
    }

    /**
     * Returns the object as stored; no copy is made, as with the other object getters.
     */
    public GameWarmUpResponse getWarmUpResponse() {
        return warmUpResponse;
    }

    public void setWarmUpResponse(GameWarmUpResponse warmUpResponse) {
        this.warmUpResponse = warmUpResponse;
    }

    public AuthorInfo getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public List<RealPlayGame> getRealPlayGameList() {
        return realPlayGameList;
    }

    public void setRealPlayGameList(List<RealPlayGame> realPlayGameList) {
        this.realPlayGameList = realPlayGameList;
    }

    /**
     * Returns the nested object by reference, so callers reach its gresVersion through it. A null
     * means none was set.
     */
    public ResourceLatestVersionData getLatestResVersions() {
        return latestResVersions;
    }

    public void setLatestResVersions(ResourceLatestVersionData latestResVersions) {
        this.latestResVersions = latestResVersions;
    }

    /**
     * Returns the stored list, not a copy; the same holds for the party and hall lists below.
     */
    public List<PartyCreateGameConfig> getGameFastStartModeConfigResponses() {
        return gameFastStartModeConfigResponses;
    }

    public void setGameFastStartModeConfigResponses(List<PartyCreateGameConfig> gameFastStartModeConfigResponses) {
        this.gameFastStartModeConfigResponses = gameFastStartModeConfigResponses;
    }

    public List<PartyCreateGameConfig> getGamePartyModeConfigResponses() {
        return gamePartyModeConfigResponses;
    }

    public void setGamePartyModeConfigResponses(List<PartyCreateGameConfig> gamePartyModeConfigResponses) {
        this.gamePartyModeConfigResponses = gamePartyModeConfigResponses;
    }

    public List<PartyCreateGameConfig> getGameHallModeConfigResponses() {
        return gameHallModeConfigResponses;
    }

    public void setGameHallModeConfigResponses(List<PartyCreateGameConfig> gameHallModeConfigResponses) {
        this.gameHallModeConfigResponses = gameHallModeConfigResponses;
    }

    public List<WonderfulComment> getCommentList() {
        return commentList;
    }

    /**
     * Like every other setter here it returns void, unlike the chaining setters of InviteMessage.
     */
    public void setCommentList(List<WonderfulComment> commentList) {
        this.commentList = commentList;
    }
}
