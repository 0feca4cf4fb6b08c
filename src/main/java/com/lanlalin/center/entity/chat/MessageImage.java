package com.lanlalin.center.entity.chat;

/**
 * A chat message of picture, its content the picture's url.
 */
public class MessageImage extends ChatMessage {
    public MessageImage(String senderId, String receiverId, String sourceType, int type, String content, String messageId) {
        super(senderId, receiverId, sourceType, type, content, messageId);
    }
}
