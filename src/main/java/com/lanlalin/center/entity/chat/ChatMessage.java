package com.lanlalin.center.entity.chat;

import java.io.Serializable;

/**
 * A chat message: who sent it to whom, from which source, its kind, its content and its id.
 */
public class ChatMessage implements Serializable {
    private final String senderId;
    private final String receiverId;
    private final String sourceType;
    private final int type;
    private final String content;
    private final String messageId;

    public ChatMessage(String senderId, String receiverId, String sourceType, int type, String content, String messageId) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.sourceType = sourceType;
        this.type = type;
        this.content = content;
        this.messageId = messageId;
    }

    public String getSourceType() {
        return sourceType;
    }
}
