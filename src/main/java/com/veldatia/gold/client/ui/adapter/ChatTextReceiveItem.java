/*
 * Displays a received plain-text chat message and turns recognizable links in its body into
 * clickable spans; the row has no tap handling of its own.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.linkify.LinkifyUtil;

import java.util.List;

public class ChatTextReceiveItem extends BaseChatItemReceiver {

    private TextView tvChatcontent;

    public ChatTextReceiveItem(Activity activity, List<SenderBean> senders,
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
        tvChatcontent = convertView.findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        // The body replaces the text on every bind, so a recycled row shows the new message.
        tvChatcontent.setText(messagesBean.content.body);
        // Runs after setText, so the link scan works on the body just bound.
        LinkifyUtil.addLinks(tvChatcontent);
    }
}
