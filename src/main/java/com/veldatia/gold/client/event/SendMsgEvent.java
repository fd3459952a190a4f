/*
 * Wraps one MessagesBean, passed to the constructor and kept in a public field.
 */
package com.veldatia.gold.client.event;

import com.veldatia.gold.client.model.MessagesBean;

/**
 * 发送msgevent
 */
public class SendMsgEvent {

    public MessagesBean msgBean;

    public SendMsgEvent(MessagesBean msgBean) {
        this.msgBean = msgBean;
    }
}
