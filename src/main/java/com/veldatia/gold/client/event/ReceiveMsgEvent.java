/*
 * Wraps one received ReceiveMsgModel, passed to the constructor and kept in a public field.
 */
package com.veldatia.gold.client.event;

import com.veldatia.gold.client.model.ReceiveMsgModel;

/**
 * 接收到msg的event
 */
public class ReceiveMsgEvent {

    public ReceiveMsgModel msgModel;

    public ReceiveMsgEvent(ReceiveMsgModel msgModel) {
        this.msgModel = msgModel;
    }
}
