package com.lanlalin.center.entity.chat;

import com.google.gson.Gson;

/**
 * Turns chat messages into the JSON text that the game engine reads; no message gives "".
 */
public class MessageTransferFactory {
    public static String createStringMessage(ChatMessage message) {
        return message == null ? "" : new Gson().toJson(message);
    }
}
