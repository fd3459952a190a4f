/*
 * Carries a message count, set through the only constructor.
 */
package com.veldatia.gold.client.event;

/**
 * 消息数量Event
 */
public class MessageCountEvent {

    public int messageCount;

    public MessageCountEvent(int messageCount) {
        this.messageCount = messageCount;
    }
}
