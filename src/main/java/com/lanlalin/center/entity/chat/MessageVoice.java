package com.lanlalin.center.entity.chat;

/**
 * A chat message of voice, its content the recording's url.
 */
public class MessageVoice extends ChatMessage {
    public MessageVoice(String senderId, String receiverId, String sourceType, int type, String content, String messageId) {
        super(senderId, receiverId, sourceType, type, content, messageId);
    }
}
