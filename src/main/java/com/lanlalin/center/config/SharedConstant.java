/*
 * A shared set of string constants that the app uses as keys. The constant name is what code
 * refers to, while the string value is the actual key. Because an interface field is implicitly
 * public static final, any class can read these through the interface or a static import. Two
 * constants with the same value would name the same entry, so every new value must be unique.
 * Changing an existing value changes the key that code using it looks up. Key styles are mixed:
 * most are dot-separated, a few use underscores or camelCase. Some values end in a separator, so
 * text appended to them joins straight after it.
 */
package com.lanlalin.center.config;

public interface SharedConstant {
    String REPORT_DATE = "report.date";
    String REPORT_INFO = "report.info";
    String IS_HIDE_ACCOUNT_TIPS = "is.hide.account.tips";

    String IS_SHOW_GAME_DETAIL_BACK_ADS = "is.show.game.detail.back.ads";

    /**
     * Unlike most keys, this value is camelCase without dots, so it must be matched exactly as
     * written.
     */
    String KEY_IS_FIRST_START = "isFirstStart";
    /**
     * The value ends in an underscore, so any text added to it follows directly after the
     * underscore.
     */
    String KEY_PRE_GROUP_NOTICE = "key.pre.group.notice_";
    String KEY_GROUP_STATUS = "key.group.status";
    String KEY_GROUP_IDENTITY = "key.group.identity";
    String KEY_GROUP_TRANSFER = "key.group.transfer";
    String KEY_FACE_PARTS = "key.face.parts";
    String KEY_TRIBE_MEMBERS = "key.tribe.members";
    String KEY_GROUP_MEMBER_ID = "key.group.member.id";
    String KEY_GROUP_MEMBER_NAME = "key.group.member.name";
    String KEY_GROUP_ID = "key.group.id";
    String KEY_GROUP_INFO = "key.group.info";
    String KEY_GROUP_NEW_STATUS = "key.group.new.status";
    String KEY_GROUP_FROM_INVITE_CARD = "key.group.from.invite.card";
    String KEY_GROUP_MANAGER = "key.group.manager";
    String KEY_GROUP_OWNER = "key.group.owner";
    String KEY_GROUP_EDIT_TYPE = "key.group.edit.type";
    String KEY_GROUP_NOTICE_SPLIT = "key.group.notice.split";
    String KEY_ALL_UNREAD_COUNT = "key.all.unread.count";
    String KEY_GROUP_VIEW_ALL_MEMBER = "key.group.view.all.member";
    /**
     * The constant name is spelled SERVICIE, but the value reads "service". Code matches by the
     * value, not the name.
     */
    String KEY_STOP_SERVICIE = "key.stop.service";

    String BACKUP_DIAMOND_VIP_SUB_INFO = "backup.diamond.vip.sub.info";
    String BACKUP_PRODUCT_INFO = "backup.product.info";
    String PRODUCT_ID_FOR_SHARED = "product.id.for.shared";
    String FIRST_SEND_MESSAGE_AND_RECEIVER = "first.send.message.and.receiver";
    String FIRST_SEND_MESSAGE = "first.send.message";
    String RESOURCES_RESPONSE = "resources.response";
    String CLOTHES_RES_VERSION_CODE = "clothes.res.version.code";

    /**
     * These two values use underscores instead of dots, and the 3.0 one is a separate key from the
     * general one.
     */
    String OPEN_GL_VERSION_DAILY = "open_gl_version_daily";
    String OPEN_GL_3_0_VERSION_DAILY = "open_gl_3_0_version_daily";

    String IS_DAILY = "is.daily";
    String IS_DAILY_ENTRANCE = "is.daily.entrance";
    String IS_DAILY_ENTER_CAMPAIGN = "is.daily.enter.campaign";
    String IS_UNZIP_ERROR = "is.unzip.error";
    String LAST_TIME_WATCH_ADS = "last.time.watch.ads";
    String ADS_GAME_WATCH_TIME = "ads.game.watch.time";
    String GAME_PING_REGION = "game.ping.region";

    String FRIEND_MATCH_LONGITUDE = "friend.match.longitude";
    String FRIEND_MATCH_LATITUDE = "friend.match.latitude";
    String FRIEND_MATCH_IS_FIRST = "friend.match.is.first";
    String FRIEND_MATCH_IS_PERFECT_DATA = "friend.match.is.perfect.data";
    String FRIEND_MATCH_FRIEND_APPLY_LIST = "friend.match.friend.apply.list";

    String ENTER_GAME_TIME = "enter.game.time";
    String REGISTER_SUCCESS_TIME = "register.success.time";
    String VISITOR_INFO = "visitor.info";
    String DECORATION_INFO = "decoration.info";

    String HAS_NEW_GROUP_MSG = "has.new.group.msg";
    String TRIBE_NOTICE_CONTENT = "tribe.notice.content";
    String GROUP_PINNED_TO_TOP = "group.pinned.to.top";
    String GROUP_ADMINS = "group.admins";

    String GAME_IS_RUNNING = "game.is.running";
    /**
     * Both event values end in an underscore, so anything appended to them follows the underscore
     * directly.
     */
    String EVENT_SEVEN_DAY = "event_seven_day_";
    /**
     * The value spells "monty" where the name says MONTH. Anything keyed by it uses
     * "event_one_monty_" exactly.
     */
    String EVENT_ONE_MONTH = "event_one_monty_";
    String IS_OUT_OF_MEMORY = "is.out.of.memory";
    String IS_SHOW_NO_WIFI = "is.show.no.wifi";
    String IS_SHOW_THIRD_PART_PAY = "is.show.third.part.pay";

    String IS_NO_OBB = "is.no.obb";
    String APP_INFO = "app.info";
    String APP_CONFIG = "app.config";
    String KEY_APP_VERSION = "key.app.version";
    String APP_UPDATE_NOTICE = "app.update.notice";
    String FIRST_ENTER_APP = "first.enter.app";
    String ONLINE_TIME = "online.time";

    String KEY_FROM_HOME_INVITE = "key.from.home.invite";
    String KEY_SCRAP_RED_POINT = "key.scrap.red.point";
    String KEY_SCRAP_REWARD_RED_POINT = "key.scrap.reward.red.point";
    String BED_WAR_SUPPORT_GAME = "bed.war.support.game";
    String SAVE_PASSWORD = "save.password";
    String SAVE_ACCOUNT_NUM = "save.account.num";
    String READ_WRITE_PERMISSION = "read.write.permission";
    String SAVE_CDN_DOWNLOAD_APP_VERSION = "save.cdn.download.app.version";
    /**
     * Another camelCase key, different from the dotted style around it.
     */
    String KEY_COUNTRY_SHORTHAND = "countryShorthand";
    String IS_BEDWARHALL_DISPLAYED = "is.bedwarhall.displayed";
    String MORE_GAME_INFO = "more.game.info";
    String APP_CERT_INFO = "app.cert.info";
    String CHECKED_APP_VERSION = "checked.app.version";
    String PREVIOUS_ACCOUNT_INFO = "previous.account.info";
    String ANNOUNCEMENT_VERSION_MODIFY_TIME = "announcement.version.modify.time";
    String CHEST_STATUS_INFO = "chest.status.info";
    String REFERRER_KEY = "referrer.key";
    String RECOMMEND_GAME_LIST = "recommend.game.list";
    String PARTY_ROOM_CACHE = "party.room.cache";
    String ACCOUNT_INFO = "account.info";
    String FIRST_UPLOAD_HAS_BLOCKY_MODS = "first.upload.has.blocky.mods";
    String FIRST_ENTER_GAME = "first_enter_game";
    /**
     * The value spells "exchagne" where the name says EXCHANGE, and lookups use the value as
     * written.
     */
    String SHOW_STAR_CODE_EXCHANGE = "show.star.code.exchagne";
    String GARENA_PULLED_CHAT_LIST = "garena.pulled.chat.list";
    String KEY_SHOW_RUSH_TIPS = "key.show.rush.tips";

    String IS_CHANNEL_UPLOAD_SUCCESS = "is.channel.upload.success";
    String IS_ENGINE_2_DOWNLOADING = "is.engine2.downloading";
    String IS_ENGINE_2_DOWNLOADING_GAME_ID = "is.engine2.downloading.game.id";
    String PASSWORD_WRONG_TIMES = "password.wrong.times";
    String PASSWORD_WRONG_ONE_HOUR_RETRY = "password.wrong.one.hour.retry";
    String PASSWORD_WRONG_TIMES_DATE = "password.wrong.times.date";
    String IS_REPORT_PACKAGE = "is.report.package";
    String SENSITIVE_WORD_VERSION = "sensitive.word.version";

    String MAIN_ANNOUNCEMENT_VERSION_MODIFY_TIME = "main.announcement.version.modify.time";

    String ALL_GAME_ID_INFO = "all.game.id.info";
    String ALL_QUICK_IN_TEXT = "all.quick.in.text";
    String SECOND_DAY_FIVE_STARS = "second.day.five.stars";
    String WEEK_FIVE_STARS = "week.five.stars";
    /**
     * The trailing dot means this value is incomplete on its own form, and text added to it
     * follows the dot directly.
     */
    String IS_NEW_ADS_USER_INFO = "is.new.ads.user.info.";

    String CAMPAIGN_RED_POINT_TASK_FINISHED = "campaign.red.point.task.finished";
    String CAMPAIGN_RED_POINT_INTEGRAL_REWARD = "campaign.red.point.integral.reward";
    String CAMPAIGN_RED_POINT_BET_UPDATE_RESULT = "campaign.red.point.bet.update.result";

    String TODAY_USER_IS_LOGIN = "today.user.is.login";
    /**
     * The value begins with "is.", which the constant name leaves out, so code has to use the
     * constant rather than rebuild the string from the name.
     */
    String HAS_MARKET_RATE = "is.has.market.rate";
    String FIRST_TOP_UP_INFO = "first.top.up.info";

    String CHANGE_USER_WEB_VIEW_CLEAR_CACHE = "change.user.web.view.clear.cache";
    String DRESS_RESOURCE_IS_HAS_PERMISSION = "dress.resource.is.has.permission";

    String SHOW_UID_DRESS_WEEK_RECOMMEND_DIALOG = "show.uid.dress.week.recommend.dialog";
    String SHOW_TIME_DRESS_WEEK_RECOMMEND_DIALOG = "show.time.dress.week.recommend.dialog";
    String SHOW_UID_SHARE_DIALOG = "show.uid.share.dialog";
    String SHOW_TIME_SHARE_DIALOG = "show.time.share.dialog";
    String NEW_GAME_ENV_CACHE = "new.game.env.cache";
    String IS_FIRST_CLEAR_DOWNLOAD = "is.first.clear.download";
    String IS_REWARD_UPDATE_USER_INFO_GIFT = "is.reward.update.user.info.gift";
    /**
     * Unlike the others, this value starts with an underscore and has no leading word, so it forms
     * a complete key only after other text is put in front of it.
     */
    String WHEEL_SHOP_FIRST_CLICK = "_first_click";
    String GAME_DETAIL_IS_TODAY_CLICK_NO_LOGIN = "game.detail.is.today.click.no.login";
    /**
     * Ends with a dot, like the neighbouring keys that get more text appended after them.
     */
    String KEY_GAME_DETAIL_COMMENT_TIME = "key.game.detail.comment.time.";

    String IS_BED_WAR_DOWNLOAD = "is.bed.war.download";
    /**
     * Ends with a dot, so text appended to it follows the dot directly.
     */
    String IS_FIRST_TOP_UP = "is.first.top.up.";

    String IS_CLICK_MORE_FRAGMENT_VIP ="is.click.more.fragment.vip";
    String SHOW_MAIN_FRAGMENT_GUIDE_DIALOG = "show.main.fragment.guide.dialog";

    String PARTY_INVITE_REFUSE_COUNT = "party.invite.refuse.count";
    String SHARE_SUCCESS_EMAIL = "share.success.email";
    String SHARE_KEY_SHOW_PARTY_DIALOG ="share.key.show.party.dialog";

    String IS_CLICK_DISK_SPACE_MANAGE =  "is.click.disk.space.manage";

    /**
     * The value is camelCase with no dots.
     */
    String KEY_SWITCH_DEFAULT_LANGUAGE = "switchDefaultLanguage";

    String KEY_PASSWORD_SETTING_TIME = "key.password.setting.time";

    String PARTY_GUIDE_IS_FIRST_SHOW = "party.guide.is.first.show";
    String ACTIVITY_SIGN_UP_IS_LAST_DAY = "activity.sign.up.is.last.day";
    /**
     * Both recommend keys end with a dot and differ only in "dialog" versus "close", so they stay
     * separate entries.
     */
    String GAME_RECOMMEND_DIALOG_TIMES = "game.recommend.dialog.times.";
    String GAME_RECOMMEND_CLOSE_TIMES =  "game.recommend.close.times.";

    String SHOW_HOME_PAGE_DIALOG = "show.home.page.dialog";
    String TEAM_INVITE_TIME_CONTROL = "team.invite.time.control";

    String CHRISTMAS_ALL_REWARD_LIST = "christmas.all.reward.list";
    String SHOW_SIGN_IN = "show.sign.in";
    String SHOW_PASS_GUIDE = "show.pass.guide";
    String FIRST_DAY_FIVE_STARS = "first.day.five.stars";
    String MONTH_FIVE_STARS = "month.five.stars";

    String NEW_ENGINE_COMMON_GAME_VERSION = "new.engine.common.game.version";
    /**
     * The value ends in ".v1", which the constant name does not show. Changing that suffix gives a
     * different key that no longer matches the old one.
     */
    String ENGINE_V_2_3879_UNZIP = "engine.v2.3879.unzip.v1";

    /**
     * Each engine line has its own common-resource version key, so the three values are tracked
     * independently.
     */
    String ENGINE_V1_COMMON_RES_VERSION = "engine.v1.common.res.version";
    String ENGINE_V2_COMMON_RES_VERSION = "engine.v2.common.res.version";
    String ENGINE_V3_COMMON_RES_VERSION = "engine.v3.common.res.version";

}
