/*
 * Renders a received message of an unrecognised type as a text bubble that shows the fixed
 * chat_default string, whatever the message holds.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;

import java.util.List;

public class ChatDefaultReceiveItem extends BaseChatItemReceiver {
    MessagesBean messageModel;
    private TextView tvChatcontent;

    public ChatDefaultReceiveItem(Activity activity, List<SenderBean> senders,
                                  List<MessagesBean> messages) {
        super(activity, senders, messages);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_text_received;
    }

    @Override
    public void setContentViews() {
    }

    @Override
    public void bindContentViews(View convertView) {
        tvChatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        messageModel = messagesBean;
        // The message content is ignored, so every such row shows the same placeholder text.
        tvChatcontent.setText(activity.getString(R.string.chat_default));
    }
}
