/*
 * A text chat message; it adds nothing to ChatMessage, and its content holds the text.
 */
package com.lanlalin.center.entity.chat;

/**
 * A chat message of text.
 */
public class MessageTxt extends ChatMessage {
    public MessageTxt(String senderId, String receiverId, String sourceType, int type, String content, String messageId) {
        super(senderId, receiverId, sourceType, type, content, messageId);
    }
}
