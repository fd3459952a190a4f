/*
 * Callback for chat rows: send a message with its send model, or collect the message at a
 * position.
 */
package com.veldatia.gold.client.ui.adapter;

import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SendMsgModel;

public interface IChat {
    void sendMsg(MessagesBean messagesBean, SendMsgModel messageModel);

    void collectMessage(int position);
}
