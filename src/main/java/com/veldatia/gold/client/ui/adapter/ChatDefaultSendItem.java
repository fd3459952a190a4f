/*
 * Renders a sent message of an unrecognised type as a text bubble that shows the fixed
 * chat_default string.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;

import java.util.List;

public class ChatDefaultSendItem extends BaseChatItemSender {

    TextView tvChatcontent;

    private BaseCompatActivity activity;

    public ChatDefaultSendItem(Activity activity, List<SenderBean> senders, List<MessagesBean> messages) {
        super(activity, senders, messages);
        // The cast requires the activity to be a BaseCompatActivity; any other Activity makes this
        // constructor throw ClassCastException.
        this.activity = (BaseCompatActivity) activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_text_send;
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
        // The message is not read, so the placeholder is the same for every row.
        tvChatcontent.setText(activity.getString(R.string.chat_default));
    }
}
