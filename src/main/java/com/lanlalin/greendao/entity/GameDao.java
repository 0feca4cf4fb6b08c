/*
 * Stores Game objects in a 51-column SQLite table named GAME through greenDAO's AbstractDao, keyed
 * by the string gameId. Each Property ordinal is the column's position in createTable, its cursor
 * offset in readEntity, and, plus one, its parameter index in both bindValues overloads, so all
 * four must keep the same order. On writes, bindValues clears the reused statement, binds
 * primitives directly, binds booleans as 1 or 0, and turns lists and nested objects into strings
 * through one converter instance per column. Null object fields are left unbound, so their columns
 * store NULL. On reads, readEntity does the reverse and returns null for NULL columns without
 * calling a converter. The primary key comes from the entity itself rather than from the SQLite
 * rowid.
 */
package com.lanlalin.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlalin.greendao.converter.AuthorInfoConverter;
import com.lanlalin.greendao.converter.GameBannerVideoInfosConverter;
import com.lanlalin.greendao.converter.GamePayInfoConverter;
import com.lanlalin.greendao.converter.GameWarmUpResponseConverter;
import com.lanlalin.greendao.converter.PartyCreateGameConfigListConverter;
import com.lanlalin.greendao.converter.RealPlayGameListConverter;
import com.lanlalin.greendao.converter.ResourceLatestVersionDataConverter;
import com.lanlalin.greendao.converter.StringListConverter;
import com.lanlalin.greendao.converter.WonderfulCommentListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME".
 */
public class GameDao extends AbstractDao<Game, String> {

    /**
     * Table name exposed to callers; createTable and dropTable spell the same quoted name
     * literally, so a rename has to change all three places together.
     */
    public static final String TABLENAME = "GAME";

    /**
     * Properties of entity Game.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset and, plus one, the bind index, so gameId is read at
         * offset+0 and bound at index 1; the true flag marks it as the primary key that getKey and
         * hasKey read.
         */
        public final static Property GameId = new Property(0, String.class, "gameId", true, "GAME_ID");
        /**
         * The ordinal-to-index rule traced once: gameTitle has ordinal 1, so bindValues binds it
         * at parameter 2 and readEntity reads it at offset+1.
         */
        public final static Property GameTitle = new Property(1, String.class, "gameTitle", false, "GAME_TITLE");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameCoverPic = new Property(3, String.class, "gameCoverPic", false, "GAME_COVER_PIC");
        public final static Property GameCoverPicOne = new Property(4, String.class, "gameCoverPicOne", false, "GAME_COVER_PIC_ONE");
        public final static Property GameCoverPicFour = new Property(5, String.class, "gameCoverPicFour", false, "GAME_COVER_PIC_FOUR");
        public final static Property BannerPic = new Property(6, String.class, "bannerPic", false, "BANNER_PIC");
        /**
         * The declared type is String even though the entity holds a list, because the Property
         * describes the stored column after conversion; query conditions on this column therefore
         * compare against the converter's string form, not against list elements.
         */
        public final static Property GameBannerVideoInfos = new Property(7, String.class, "gameBannerVideoInfos", false, "GAME_BANNER_VIDEO_INFOS");
        public final static Property GameDetail = new Property(8, String.class, "gameDetail", false, "GAME_DETAIL");
        public final static Property GameTypes = new Property(9, String.class, "gameTypes", false, "GAME_TYPES");
        /**
         * Stored as INTEGER 1 or 0; bindValues maps true to 1L and readEntity treats any nonzero
         * stored value as true.
         */
        public final static Property Appreciate = new Property(10, boolean.class, "appreciate", false, "APPRECIATE");
        public final static Property GameMode = new Property(11, int.class, "gameMode", false, "GAME_MODE");
        public final static Property VisitorEnter = new Property(12, int.class, "visitorEnter", false, "VISITOR_ENTER");
        public final static Property Version = new Property(13, int.class, "version", false, "VERSION");
        public final static Property IsRankOnline = new Property(14, int.class, "isRankOnline", false, "IS_RANK_ONLINE");
        public final static Property IsShopOnline = new Property(15, int.class, "isShopOnline", false, "IS_SHOP_ONLINE");
        public final static Property IsOpenParty = new Property(16, int.class, "isOpenParty", false, "IS_OPEN_PARTY");
        public final static Property IsPay = new Property(17, int.class, "isPay", false, "IS_PAY");
        public final static Property TurntableStatus = new Property(18, int.class, "turntableStatus", false, "TURNTABLE_STATUS");
        public final static Property TurntableRemainCount = new Property(19, int.class, "turntableRemainCount", false, "TURNTABLE_REMAIN_COUNT");
        public final static Property IsNewEngine = new Property(20, int.class, "isNewEngine", false, "IS_NEW_ENGINE");
        public final static Property IsUgcGame = new Property(21, int.class, "isUgcGame", false, "IS_UGC_GAME");
        public final static Property CurrentPage = new Property(22, int.class, "currentPage", false, "CURRENT_PAGE");
        public final static Property CurrentSize = new Property(23, int.class, "currentSize", false, "CURRENT_SIZE");
        /**
         * Declared long, so it is bound with bindLong and read with getLong; reading it with
         * getInt would cut off values outside the int range.
         */
        public final static Property ResVersion = new Property(24, long.class, "resVersion", false, "RES_VERSION");
        public final static Property PageType = new Property(25, int.class, "pageType", false, "PAGE_TYPE");
        /**
         * Another long column, handled the same way as resVersion, both when bound at parameter 27
         * and when read at offset+26.
         */
        public final static Property CreateTime = new Property(26, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ComplexNum = new Property(27, int.class, "complexNum", false, "COMPLEX_NUM");
        public final static Property PraiseNumber = new Property(28, int.class, "praiseNumber", false, "PRAISE_NUMBER");
        public final static Property OnlineNumber = new Property(29, int.class, "onlineNumber", false, "ONLINE_NUMBER");
        /**
         * INDEX is an SQL keyword, so this column works only because createTable wraps every
         * column name in double quotes; hand-written SQL against this column needs the same
         * quoting.
         */
        public final static Property Index = new Property(30, int.class, "index", false, "INDEX");
        public final static Property GameUgcType = new Property(31, String.class, "gameUgcType", false, "GAME_UGC_TYPE");
        public final static Property IsHall = new Property(32, int.class, "isHall", false, "IS_HALL");
        public final static Property IsFastStart = new Property(33, int.class, "isFastStart", false, "IS_FAST_START");
        public final static Property ShowEditTools = new Property(34, boolean.class, "showEditTools", false, "SHOW_EDIT_TOOLS");
        public final static Property EditUrl = new Property(35, String.class, "editUrl", false, "EDIT_URL");
        public final static Property InsertedGameDetail = new Property(36, boolean.class, "insertedGameDetail", false, "INSERTED_GAME_DETAIL");
        public final static Property LikeNum = new Property(37, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property LikeType = new Property(38, int.class, "likeType", false, "LIKE_TYPE");
        public final static Property Likeability = new Property(39, String.class, "likeability", false, "LIKEABILITY");
        public final static Property Commentable = new Property(40, int.class, "commentable", false, "COMMENTABLE");
        public final static Property UnzipFlag = new Property(41, int.class, "unzipFlag", false, "UNZIP_FLAG");
        public final static Property GamePayInfo = new Property(42, String.class, "gamePayInfo", false, "GAME_PAY_INFO");
        public final static Property WarmUpResponse = new Property(43, String.class, "warmUpResponse", false, "WARM_UP_RESPONSE");
        public final static Property AuthorInfo = new Property(44, String.class, "authorInfo", false, "AUTHOR_INFO");
        public final static Property RealPlayGameList = new Property(45, String.class, "realPlayGameList", false, "REAL_PLAY_GAME_LIST");
        public final static Property LatestResVersions = new Property(46, String.class, "latestResVersions", false, "LATEST_RES_VERSIONS");
        public final static Property GameFastStartModeConfigResponses = new Property(47, String.class, "gameFastStartModeConfigResponses", false, "GAME_FAST_START_MODE_CONFIG_RESPONSES");
        public final static Property GamePartyModeConfigResponses = new Property(48, String.class, "gamePartyModeConfigResponses", false, "GAME_PARTY_MODE_CONFIG_RESPONSES");
        public final static Property GameHallModeConfigResponses = new Property(49, String.class, "gameHallModeConfigResponses", false, "GAME_HALL_MODE_CONFIG_RESPONSES");
        /**
         * Last ordinal, 50, which becomes bind index 51 and cursor offset+50; a new column has to
         * be appended here, in createTable, in both bindValues overloads and in readEntity at
         * matching positions.
         */
        public final static Property CommentList = new Property(50, String.class, "commentList", false, "COMMENT_LIST");
    }

    /**
     * Each converted column has its own converter instance, used both to write the column in
     * bindValues and to read it in readEntity; bannerPic and gameTypes share the converter class
     * but not the instance.
     */
    private final StringListConverter bannerPicConverter = new StringListConverter();
    private final GameBannerVideoInfosConverter gameBannerVideoInfosConverter = new GameBannerVideoInfosConverter();
    private final StringListConverter gameTypesConverter = new StringListConverter();
    private final GamePayInfoConverter gamePayInfoConverter = new GamePayInfoConverter();
    private final GameWarmUpResponseConverter warmUpResponseConverter = new GameWarmUpResponseConverter();
    private final AuthorInfoConverter authorInfoConverter = new AuthorInfoConverter();
    private final RealPlayGameListConverter realPlayGameListConverter = new RealPlayGameListConverter();
    private final ResourceLatestVersionDataConverter latestResVersionsConverter = new ResourceLatestVersionDataConverter();
    /**
     * The three mode-config columns (fast start, party and hall) each get a separate instance of
     * the same list converter class, one per column at ordinals 47 to 49.
     */
    private final PartyCreateGameConfigListConverter gameFastStartModeConfigResponsesConverter = new PartyCreateGameConfigListConverter();
    private final PartyCreateGameConfigListConverter gamePartyModeConfigResponsesConverter = new PartyCreateGameConfigListConverter();
    private final PartyCreateGameConfigListConverter gameHallModeConfigResponsesConverter = new PartyCreateGameConfigListConverter();
    /**
     * Converts the comment list for the last column, ordinal 50 and bind index 51.
     */
    private final WonderfulCommentListConverter commentListConverter = new WonderfulCommentListConverter();

    /**
     * Passes the config, which carries the column and statement setup, to AbstractDao without a
     * session.
     */
    public GameDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also hands the DaoSession to AbstractDao.
     */
    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has GAME does not throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals. Columns for primitive fields are NOT
        // NULL because bindValues always binds them, and text columns stay nullable because null
        // fields are left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME\" (" +
                "\"GAME_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: gameId
                "\"GAME_TITLE\" TEXT," + // 1: gameTitle
                "\"GAME_NAME\" TEXT," + // 2: gameName
                "\"GAME_COVER_PIC\" TEXT," + // 3: gameCoverPic
                "\"GAME_COVER_PIC_ONE\" TEXT," + // 4: gameCoverPicOne
                "\"GAME_COVER_PIC_FOUR\" TEXT," + // 5: gameCoverPicFour
                "\"BANNER_PIC\" TEXT," + // 6: bannerPic
                "\"GAME_BANNER_VIDEO_INFOS\" TEXT," + // 7: gameBannerVideoInfos
                "\"GAME_DETAIL\" TEXT," + // 8: gameDetail
                "\"GAME_TYPES\" TEXT," + // 9: gameTypes
                "\"APPRECIATE\" INTEGER NOT NULL ," + // 10: appreciate
                "\"GAME_MODE\" INTEGER NOT NULL ," + // 11: gameMode
                "\"VISITOR_ENTER\" INTEGER NOT NULL ," + // 12: visitorEnter
                "\"VERSION\" INTEGER NOT NULL ," + // 13: version
                "\"IS_RANK_ONLINE\" INTEGER NOT NULL ," + // 14: isRankOnline
                "\"IS_SHOP_ONLINE\" INTEGER NOT NULL ," + // 15: isShopOnline
                "\"IS_OPEN_PARTY\" INTEGER NOT NULL ," + // 16: isOpenParty
                "\"IS_PAY\" INTEGER NOT NULL ," + // 17: isPay
                "\"TURNTABLE_STATUS\" INTEGER NOT NULL ," + // 18: turntableStatus
                "\"TURNTABLE_REMAIN_COUNT\" INTEGER NOT NULL ," + // 19: turntableRemainCount
                "\"IS_NEW_ENGINE\" INTEGER NOT NULL ," + // 20: isNewEngine
                "\"IS_UGC_GAME\" INTEGER NOT NULL ," + // 21: isUgcGame
                "\"CURRENT_PAGE\" INTEGER NOT NULL ," + // 22: currentPage
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 23: currentSize
                "\"RES_VERSION\" INTEGER NOT NULL ," + // 24: resVersion
                "\"PAGE_TYPE\" INTEGER NOT NULL ," + // 25: pageType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 26: createTime
                "\"COMPLEX_NUM\" INTEGER NOT NULL ," + // 27: complexNum
                "\"PRAISE_NUMBER\" INTEGER NOT NULL ," + // 28: praiseNumber
                "\"ONLINE_NUMBER\" INTEGER NOT NULL ," + // 29: onlineNumber
                "\"INDEX\" INTEGER NOT NULL ," + // 30: index
                "\"GAME_UGC_TYPE\" TEXT," + // 31: gameUgcType
                "\"IS_HALL\" INTEGER NOT NULL ," + // 32: isHall
                "\"IS_FAST_START\" INTEGER NOT NULL ," + // 33: isFastStart
                "\"SHOW_EDIT_TOOLS\" INTEGER NOT NULL ," + // 34: showEditTools
                "\"EDIT_URL\" TEXT," + // 35: editUrl
                "\"INSERTED_GAME_DETAIL\" INTEGER NOT NULL ," + // 36: insertedGameDetail
                "\"LIKE_NUM\" INTEGER NOT NULL ," + // 37: likeNum
                "\"LIKE_TYPE\" INTEGER NOT NULL ," + // 38: likeType
                "\"LIKEABILITY\" TEXT," + // 39: likeability
                "\"COMMENTABLE\" INTEGER NOT NULL ," + // 40: commentable
                "\"UNZIP_FLAG\" INTEGER NOT NULL ," + // 41: unzipFlag
                "\"GAME_PAY_INFO\" TEXT," + // 42: gamePayInfo
                "\"WARM_UP_RESPONSE\" TEXT," + // 43: warmUpResponse
                "\"AUTHOR_INFO\" TEXT," + // 44: authorInfo
                "\"REAL_PLAY_GAME_LIST\" TEXT," + // 45: realPlayGameList
                "\"LATEST_RES_VERSIONS\" TEXT," + // 46: latestResVersions
                "\"GAME_FAST_START_MODE_CONFIG_RESPONSES\" TEXT," + // 47: gameFastStartModeConfigResponses
                "\"GAME_PARTY_MODE_CONFIG_RESPONSES\" TEXT," + // 48: gamePartyModeConfigResponses
                "\"GAME_HALL_MODE_CONFIG_RESPONSES\" TEXT," + // 49: gameHallModeConfigResponses
                "\"COMMENT_LIST\" TEXT);"); // 50: commentList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not fail; with false, the
        // database reports an error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement from the entity. Parameter indices run from 1 to 51, each
     * one the Property ordinal plus one, and must line up with the column list of the INSERT or
     * UPDATE that AbstractDao prepared.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Game entity) {
        // The statement is reused across entities, so every old value is cleared first; without
        // this step, a null field would silently keep the previous entity's bound value instead of
        // becoming NULL.
        stmt.clearBindings();

        String gameId = entity.getGameId();
        // A null gameId leaves parameter 1 as NULL, which the NOT NULL primary key rejects when
        // the row is written.
        if (gameId != null) {
            stmt.bindString(1, gameId);
        }

        String gameTitle = entity.getGameTitle();
        if (gameTitle != null) {
            stmt.bindString(2, gameTitle);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }

        String gameCoverPic = entity.getGameCoverPic();
        if (gameCoverPic != null) {
            stmt.bindString(4, gameCoverPic);
        }

        String gameCoverPicOne = entity.getGameCoverPicOne();
        if (gameCoverPicOne != null) {
            stmt.bindString(5, gameCoverPicOne);
        }

        String gameCoverPicFour = entity.getGameCoverPicFour();
        if (gameCoverPicFour != null) {
            stmt.bindString(6, gameCoverPicFour);
        }

        // An empty list is still passed to the converter; only null skips conversion and leaves
        // the column NULL, so null and empty can be stored differently depending on the converter.
        List<String> bannerPic = entity.getBannerPic();
        if (bannerPic != null) {
            stmt.bindString(7, bannerPicConverter.convertToDatabaseValue(bannerPic));
        }

        // Nested entities go through the same pattern: convert to one string when non-null,
        // otherwise leave parameter 8 as NULL.
        List<GameDetailBannerEntity> gameBannerVideoInfos = entity.getGameBannerVideoInfos();
        if (gameBannerVideoInfos != null) {
            stmt.bindString(8, gameBannerVideoInfosConverter.convertToDatabaseValue(gameBannerVideoInfos));
        }

        String gameDetail = entity.getGameDetail();
        if (gameDetail != null) {
            stmt.bindString(9, gameDetail);
        }

        List<String> gameTypes = entity.getGameTypes();
        if (gameTypes != null) {
            stmt.bindString(10, gameTypesConverter.convertToDatabaseValue(gameTypes));
        }
        // The boolean is encoded as 1L for true or 0L for false; readEntity decodes it with
        // getShort(...) != 0.
        stmt.bindLong(11, entity.getAppreciate() ? 1L: 0L);
        // Each int getter is widened to long for bindLong without loss. Zero is a real stored
        // value here, not an absent one, since these columns cannot be NULL.
        stmt.bindLong(12, entity.getGameMode());
        stmt.bindLong(13, entity.getVisitorEnter());
        stmt.bindLong(14, entity.getVersion());
        stmt.bindLong(15, entity.getIsRankOnline());
        stmt.bindLong(16, entity.getIsShopOnline());
        stmt.bindLong(17, entity.getIsOpenParty());
        stmt.bindLong(18, entity.getIsPay());
        stmt.bindLong(19, entity.getTurntableStatus());
        stmt.bindLong(20, entity.getTurntableRemainCount());
        stmt.bindLong(21, entity.getIsNewEngine());
        stmt.bindLong(22, entity.getIsUgcGame());
        stmt.bindLong(23, entity.getCurrentPage());
        stmt.bindLong(24, entity.getCurrentSize());
        // resVersion is already long and is bound unchanged at index 25, matching ordinal 24.
        stmt.bindLong(25, entity.getResVersion());
        stmt.bindLong(26, entity.getPageType());
        stmt.bindLong(27, entity.getCreateTime());
        stmt.bindLong(28, entity.getComplexNum());
        stmt.bindLong(29, entity.getPraiseNumber());
        stmt.bindLong(30, entity.getOnlineNumber());
        stmt.bindLong(31, entity.getIndex());

        // gameUgcType is text, even though the neighbouring flag columns are int, and is left NULL
        // when absent.
        String gameUgcType = entity.getGameUgcType();
        if (gameUgcType != null) {
            stmt.bindString(32, gameUgcType);
        }
        stmt.bindLong(33, entity.getIsHall());
        stmt.bindLong(34, entity.getIsFastStart());
        // Same 1L/0L encoding as appreciate, at index 35 for ordinal 34.
        stmt.bindLong(35, entity.getShowEditTools() ? 1L: 0L);

        String editUrl = entity.getEditUrl();
        if (editUrl != null) {
            stmt.bindString(36, editUrl);
        }
        // Same boolean encoding at index 37, read back from offset+36.
        stmt.bindLong(37, entity.getInsertedGameDetail() ? 1L: 0L);
        stmt.bindLong(38, entity.getLikeNum());
        stmt.bindLong(39, entity.getLikeType());

        String likeability = entity.getLikeability();
        if (likeability != null) {
            stmt.bindString(40, likeability);
        }
        stmt.bindLong(41, entity.getCommentable());
        stmt.bindLong(42, entity.getUnzipFlag());

        // This and the following single objects are serialized to one string each by their own
        // converter and bound at 43 to 47.
        GamePayInfo gamePayInfo = entity.getGamePayInfo();
        if (gamePayInfo != null) {
            stmt.bindString(43, gamePayInfoConverter.convertToDatabaseValue(gamePayInfo));
        }

        GameWarmUpResponse warmUpResponse = entity.getWarmUpResponse();
        if (warmUpResponse != null) {
            stmt.bindString(44, warmUpResponseConverter.convertToDatabaseValue(warmUpResponse));
        }

        AuthorInfo authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(45, authorInfoConverter.convertToDatabaseValue(authorInfo));
        }

        List<RealPlayGame> realPlayGameList = entity.getRealPlayGameList();
        if (realPlayGameList != null) {
            stmt.bindString(46, realPlayGameListConverter.convertToDatabaseValue(realPlayGameList));
        }

        ResourceLatestVersionData latestResVersions = entity.getLatestResVersions();
        if (latestResVersions != null) {
            stmt.bindString(47, latestResVersionsConverter.convertToDatabaseValue(latestResVersions));
        }

        // The three config lists use the same converter class but separate instances and separate
        // parameters, 48, 49 and 50.
        List<PartyCreateGameConfig> gameFastStartModeConfigResponses = entity.getGameFastStartModeConfigResponses();
        if (gameFastStartModeConfigResponses != null) {
            stmt.bindString(48, gameFastStartModeConfigResponsesConverter.convertToDatabaseValue(gameFastStartModeConfigResponses));
        }

        List<PartyCreateGameConfig> gamePartyModeConfigResponses = entity.getGamePartyModeConfigResponses();
        if (gamePartyModeConfigResponses != null) {
            stmt.bindString(49, gamePartyModeConfigResponsesConverter.convertToDatabaseValue(gamePartyModeConfigResponses));
        }

        List<PartyCreateGameConfig> gameHallModeConfigResponses = entity.getGameHallModeConfigResponses();
        if (gameHallModeConfigResponses != null) {
            stmt.bindString(50, gameHallModeConfigResponsesConverter.convertToDatabaseValue(gameHallModeConfigResponses));
        }

        List<WonderfulComment> commentList = entity.getCommentList();
        if (commentList != null) {
            // Final parameter 51 matches the last of the 51 columns; a mismatch in count or order
            // shifts every value into the wrong column.
            stmt.bindString(51, commentListConverter.convertToDatabaseValue(commentList));
        }
    }

    /**
     * Overload for a raw Android SQLiteStatement. Its indices, null handling and conversions must
     * stay identical to the DatabaseStatement version, or rows would differ depending on which
     * statement type AbstractDao passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Game entity) {
        // Cleared for the same reason as in the other overload: the statement is reused, so stale
        // bindings from the previous entity would otherwise remain.
        stmt.clearBindings();

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(1, gameId);
        }

        String gameTitle = entity.getGameTitle();
        if (gameTitle != null) {
            stmt.bindString(2, gameTitle);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }

        String gameCoverPic = entity.getGameCoverPic();
        if (gameCoverPic != null) {
            stmt.bindString(4, gameCoverPic);
        }

        String gameCoverPicOne = entity.getGameCoverPicOne();
        if (gameCoverPicOne != null) {
            stmt.bindString(5, gameCoverPicOne);
        }

        String gameCoverPicFour = entity.getGameCoverPicFour();
        if (gameCoverPicFour != null) {
            stmt.bindString(6, gameCoverPicFour);
        }

        List<String> bannerPic = entity.getBannerPic();
        if (bannerPic != null) {
            stmt.bindString(7, bannerPicConverter.convertToDatabaseValue(bannerPic));
        }

        List<GameDetailBannerEntity> gameBannerVideoInfos = entity.getGameBannerVideoInfos();
        if (gameBannerVideoInfos != null) {
            stmt.bindString(8, gameBannerVideoInfosConverter.convertToDatabaseValue(gameBannerVideoInfos));
        }

        String gameDetail = entity.getGameDetail();
        if (gameDetail != null) {
            stmt.bindString(9, gameDetail);
        }

        List<String> gameTypes = entity.getGameTypes();
        if (gameTypes != null) {
            stmt.bindString(10, gameTypesConverter.convertToDatabaseValue(gameTypes));
        }
        stmt.bindLong(11, entity.getAppreciate() ? 1L: 0L);
        stmt.bindLong(12, entity.getGameMode());
        stmt.bindLong(13, entity.getVisitorEnter());
        stmt.bindLong(14, entity.getVersion());
        stmt.bindLong(15, entity.getIsRankOnline());
        stmt.bindLong(16, entity.getIsShopOnline());
        stmt.bindLong(17, entity.getIsOpenParty());
        stmt.bindLong(18, entity.getIsPay());
        stmt.bindLong(19, entity.getTurntableStatus());
        stmt.bindLong(20, entity.getTurntableRemainCount());
        stmt.bindLong(21, entity.getIsNewEngine());
        stmt.bindLong(22, entity.getIsUgcGame());
        stmt.bindLong(23, entity.getCurrentPage());
        stmt.bindLong(24, entity.getCurrentSize());
        stmt.bindLong(25, entity.getResVersion());
        stmt.bindLong(26, entity.getPageType());
        stmt.bindLong(27, entity.getCreateTime());
        stmt.bindLong(28, entity.getComplexNum());
        stmt.bindLong(29, entity.getPraiseNumber());
        stmt.bindLong(30, entity.getOnlineNumber());
        stmt.bindLong(31, entity.getIndex());

        String gameUgcType = entity.getGameUgcType();
        if (gameUgcType != null) {
            stmt.bindString(32, gameUgcType);
        }
        stmt.bindLong(33, entity.getIsHall());
        stmt.bindLong(34, entity.getIsFastStart());
        // Same boolean encoding as in the other overload, at index 35.
        stmt.bindLong(35, entity.getShowEditTools() ? 1L: 0L);

        String editUrl = entity.getEditUrl();
        if (editUrl != null) {
            stmt.bindString(36, editUrl);
        }
        stmt.bindLong(37, entity.getInsertedGameDetail() ? 1L: 0L);
        stmt.bindLong(38, entity.getLikeNum());
        stmt.bindLong(39, entity.getLikeType());

        String likeability = entity.getLikeability();
        if (likeability != null) {
            stmt.bindString(40, likeability);
        }
        stmt.bindLong(41, entity.getCommentable());
        stmt.bindLong(42, entity.getUnzipFlag());

        GamePayInfo gamePayInfo = entity.getGamePayInfo();
        if (gamePayInfo != null) {
            stmt.bindString(43, gamePayInfoConverter.convertToDatabaseValue(gamePayInfo));
        }

        GameWarmUpResponse warmUpResponse = entity.getWarmUpResponse();
        if (warmUpResponse != null) {
            stmt.bindString(44, warmUpResponseConverter.convertToDatabaseValue(warmUpResponse));
        }

        AuthorInfo authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(45, authorInfoConverter.convertToDatabaseValue(authorInfo));
        }

        List<RealPlayGame> realPlayGameList = entity.getRealPlayGameList();
        if (realPlayGameList != null) {
            stmt.bindString(46, realPlayGameListConverter.convertToDatabaseValue(realPlayGameList));
        }

        ResourceLatestVersionData latestResVersions = entity.getLatestResVersions();
        if (latestResVersions != null) {
            stmt.bindString(47, latestResVersionsConverter.convertToDatabaseValue(latestResVersions));
        }

        List<PartyCreateGameConfig> gameFastStartModeConfigResponses = entity.getGameFastStartModeConfigResponses();
        if (gameFastStartModeConfigResponses != null) {
            stmt.bindString(48, gameFastStartModeConfigResponsesConverter.convertToDatabaseValue(gameFastStartModeConfigResponses));
        }

        List<PartyCreateGameConfig> gamePartyModeConfigResponses = entity.getGamePartyModeConfigResponses();
        if (gamePartyModeConfigResponses != null) {
            stmt.bindString(49, gamePartyModeConfigResponsesConverter.convertToDatabaseValue(gamePartyModeConfigResponses));
        }

        List<PartyCreateGameConfig> gameHallModeConfigResponses = entity.getGameHallModeConfigResponses();
        if (gameHallModeConfigResponses != null) {
            stmt.bindString(50, gameHallModeConfigResponsesConverter.convertToDatabaseValue(gameHallModeConfigResponses));
        }

        List<WonderfulComment> commentList = entity.getCommentList();
        if (commentList != null) {
            // Last parameter, 51, the same as in the DatabaseStatement overload.
            stmt.bindString(51, commentListConverter.convertToDatabaseValue(commentList));
        }
    }

    /**
     * Reads only the key column. offset is where this table's columns begin in the cursor, which
     * lets the same code read GAME columns placed after other columns in a joined result.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; with offset 5, gameId is read from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Creates an empty Game and fills it through the three-argument readEntity, so both read paths
     * share one column mapping.
     */
    @Override
    public Game readEntity(Cursor cursor, int offset) {
        Game entity = new Game();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills an existing instance in place. Every column index is offset plus the Property ordinal,
     * so with offset 5, commentList comes from cursor column 55.
     */
    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        // Nullable text columns are checked with isNull first, so a NULL column becomes a null
        // field instead of whatever getString returns for NULL.
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameCoverPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameCoverPicOne(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGameCoverPicFour(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A converter is called only for non-null column text, so convertToEntityProperty never
        // receives null from this method.
        entity.setBannerPic(cursor.isNull(offset + 6) ? null : bannerPicConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setGameBannerVideoInfos(cursor.isNull(offset + 7) ? null : gameBannerVideoInfosConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setGameDetail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGameTypes(cursor.isNull(offset + 9) ? null : gameTypesConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        // Decodes the stored 1 or 0; any nonzero value yields true, so 1 gives true and 0 gives
        // false.
        entity.setAppreciate(cursor.getShort(offset + 10) != 0);
        // Primitive columns are read without an isNull check, relying on their NOT NULL schema to
        // always hold a value.
        entity.setGameMode(cursor.getInt(offset + 11));
        entity.setVisitorEnter(cursor.getInt(offset + 12));
        entity.setVersion(cursor.getInt(offset + 13));
        entity.setIsRankOnline(cursor.getInt(offset + 14));
        entity.setIsShopOnline(cursor.getInt(offset + 15));
        entity.setIsOpenParty(cursor.getInt(offset + 16));
        entity.setIsPay(cursor.getInt(offset + 17));
        entity.setTurntableStatus(cursor.getInt(offset + 18));
        entity.setTurntableRemainCount(cursor.getInt(offset + 19));
        entity.setIsNewEngine(cursor.getInt(offset + 20));
        entity.setIsUgcGame(cursor.getInt(offset + 21));
        entity.setCurrentPage(cursor.getInt(offset + 22));
        entity.setCurrentSize(cursor.getInt(offset + 23));
        // getLong is used for the two long columns, resVersion here and createTime at offset+26,
        // so values beyond int range come back whole.
        entity.setResVersion(cursor.getLong(offset + 24));
        entity.setPageType(cursor.getInt(offset + 25));
        entity.setCreateTime(cursor.getLong(offset + 26));
        entity.setComplexNum(cursor.getInt(offset + 27));
        entity.setPraiseNumber(cursor.getInt(offset + 28));
        entity.setOnlineNumber(cursor.getInt(offset + 29));
        entity.setIndex(cursor.getInt(offset + 30));
        // gameUgcType is read as nullable text, matching its TEXT column, unlike the int flags
        // around it.
        entity.setGameUgcType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsHall(cursor.getInt(offset + 32));
        entity.setIsFastStart(cursor.getInt(offset + 33));
        // Decoded from 1 or 0 with the same nonzero test, as is insertedGameDetail at offset+36.
        entity.setShowEditTools(cursor.getShort(offset + 34) != 0);
        entity.setEditUrl(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setInsertedGameDetail(cursor.getShort(offset + 36) != 0);
        entity.setLikeNum(cursor.getInt(offset + 37));
        entity.setLikeType(cursor.getInt(offset + 38));
        entity.setLikeability(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setCommentable(cursor.getInt(offset + 40));
        entity.setUnzipFlag(cursor.getInt(offset + 41));
        // Single nested objects are rebuilt from their stored strings by the same converter
        // instances that bindValues used to write them.
        entity.setGamePayInfo(cursor.isNull(offset + 42) ? null : gamePayInfoConverter.convertToEntityProperty(cursor.getString(offset + 42)));
        entity.setWarmUpResponse(cursor.isNull(offset + 43) ? null : warmUpResponseConverter.convertToEntityProperty(cursor.getString(offset + 43)));
        entity.setAuthorInfo(cursor.isNull(offset + 44) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 44)));
        entity.setRealPlayGameList(cursor.isNull(offset + 45) ? null : realPlayGameListConverter.convertToEntityProperty(cursor.getString(offset + 45)));
        entity.setLatestResVersions(cursor.isNull(offset + 46) ? null : latestResVersionsConverter.convertToEntityProperty(cursor.getString(offset + 46)));
        entity.setGameFastStartModeConfigResponses(cursor.isNull(offset + 47) ? null : gameFastStartModeConfigResponsesConverter.convertToEntityProperty(cursor.getString(offset + 47)));
        entity.setGamePartyModeConfigResponses(cursor.isNull(offset + 48) ? null : gamePartyModeConfigResponsesConverter.convertToEntityProperty(cursor.getString(offset + 48)));
        entity.setGameHallModeConfigResponses(cursor.isNull(offset + 49) ? null : gameHallModeConfigResponsesConverter.convertToEntityProperty(cursor.getString(offset + 49)));
        // Last column, offset+50; it is rebuilt through the same converter instance that wrote it
        // at parameter 51.
        entity.setCommentList(cursor.isNull(offset + 50) ? null : commentListConverter.convertToEntityProperty(cursor.getString(offset + 50)));
    }

    /**
     * The rowId that SQLite assigns is ignored, because the key is the entity's own gameId; the
     * value returned is whatever gameId the entity held when it was inserted.
     */
    @Override
    protected final String updateKeyAfterInsert(Game entity, long rowId) {
        return entity.getGameId();
    }

    /**
     * Returns null for a null entity instead of throwing, so callers can pass an entity that may
     * be missing.
     */
    @Override
    public String getKey(Game entity) {
        if(entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a gameId. The entity itself must be non-null
     * because it is dereferenced directly.
     */
    @Override
    public boolean hasKey(Game entity) {
        return entity.getGameId() != null;
    }

    /**
     * Returning true tells AbstractDao that existing Game instances may be refilled in place,
     * which the three-argument readEntity supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
