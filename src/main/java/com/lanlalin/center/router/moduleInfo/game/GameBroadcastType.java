/*
 * Holds the action strings for broadcasts between the game screen and the rest of the app. Each
 * value is the constant's name in lower case, with dots in place of underscores. All the values
 * are distinct, so no two actions collide. A sender and its receiver should share the constant
 * rather than a copy of its text.
 */
package com.lanlalin.center.router.moduleInfo.game;

/**
 * App broadcasts between the game screen and the rest of the app.
 */
public class GameBroadcastType {
    /**
     * The friend-agreement replies come as a pair, the plain action and its ERROR variant, so a
     * listener that wants both outcomes must register both.
     */
    public static final String BROADCAST_AGREE_ADD_FRIEND_BACK = "broadcast.agree.add.friend.back";
    public static final String BROADCAST_AGREE_ADD_FRIEND_ERROR_BACK = "broadcast.agree.add.friend.error.back";
    public static final String BROADCAST_CLICK_ENTER_GAME = "broadcast.click.enter.game";
    public static final String BROADCAST_CLOSE_GAME = "broadcast.close.game";
    /**
     * The check reply and the success notice for entering a game are separate actions, and a
     * listener for one is not told of the other.
     */
    public static final String BROADCAST_ENTER_GAME_CHECK_BACK = "broadcast.enter.game.check.back";
    public static final String BROADCAST_ENTER_GAME_SUCCESS = "broadcast.enter.game.success";
    /**
     * The chat actions share the prefix broadcast.game.chat. The three MESSAGE_..._RECEIVE actions
     * differ only in img, txt or voice, so a listener for every kind must register all three.
     */
    public static final String BROADCAST_GAME_CHAT_ERR_ACK = "broadcast.game.chat.err.ack";
    public static final String BROADCAST_GAME_CHAT_GET_TALK_DETAIL_ACK = "broadcast.game.chat.get.talk.detail.ack";
    public static final String BROADCAST_GAME_CHAT_GET_TALK_LIST_ACK = "broadcast.game.chat.get.talk.list.ack";
    public static final String BROADCAST_GAME_CHAT_MESSAGE_IMG_RECEIVE = "broadcast.game.chat.message.img.receive";
    public static final String BROADCAST_GAME_CHAT_MESSAGE_TXT_RECEIVE = "broadcast.game.chat.message.txt.receive";
    public static final String BROADCAST_GAME_CHAT_MESSAGE_VOICE_RECEIVE = "broadcast.game.chat.message.voice.receive";
    public static final String BROADCAST_GAME_CHAT_RECEIVE_NOTIFY = "broadcast.game.chat.receive.notify";
    public static final String BROADCAST_GAME_NET_STATE_CHANGE = "broadcast.game.net.state.change";
    /**
     * The ads actions are generic except for the engine-specific pairs. Those exist for engine1
     * and engine2 only, with one SHOW_..._RESULT and one VIEW_... action each; there is none for a
     * third engine.
     */
    public static final String BROADCAST_GAME_SHOW_HIPPO_ADS = "broadcast.game.show.hippo.ads";
    public static final String BROADCAST_HIDE_ADS = "broadcast.hide.ads";
    public static final String BROADCAST_IS_SHOW_ADS_TIMER = "broadcast.is.show.ads.timer";
    public static final String BROADCAST_PARTY_EXIT_GAME = "broadcast.party.exit.game";
    public static final String BROADCAST_REPORT_ADS_PLACEMENT = "broadcast.report.ads.placement";
    /**
     * Like the agreement pair above, a friend request has a plain reply action and a separate
     * ERROR reply action.
     */
    public static final String BROADCAST_REQUEST_ADD_FRIEND_BACK = "broadcast.request.add.friend.back";
    public static final String BROADCAST_REQUEST_ADD_FRIEND_ERROR_BACK = "broadcast.request.add.friend.error.back";
    public static final String BROADCAST_SHOW_ADS = "broadcast.show.ads";
    public static final String BROADCAST_SHOW_BED_WAR_UI = "broadcast.show.bed.war.ui";
    public static final String BROADCAST_SHOW_ENGINE1_ADS_RESULT = "broadcast.show.engine1.ads.result";
    public static final String BROADCAST_SHOW_ENGINE2_ADS_RESULT = "broadcast.show.engine2.ads.result";
    public static final String BROADCAST_SHOW_INVITE_MESSAGE_GAME = "broadcast.show.invite.message.game";
    public static final String BROADCAST_SHOW_INVITE_MESSAGE_NEXT = "broadcast.show.invite.message.next";
    public static final String BROADCAST_SHOW_INVITE_PLAY_GAME = "broadcast.show.invite.play.game";
    public static final String BROADCAST_VIEW_ENGINE1_ADS = "broadcast.view.engine1.ads";
    public static final String BROADCAST_VIEW_ENGINE2_ADS = "broadcast.view.engine2.ads";
}
