/*
 * Renders a sent service message as a bubble with a title, an image and the message's note as its
 * text. bindContentViews finds the child views and sets the bubble background, and
 * handleContentView fills them and keeps the bound message in messageModel for the listener from
 * setContentViews.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.ImageLoader;

import java.util.List;

public class ChatServiceSendItem extends BaseChatItemSender {

    ImageView ivImg;
    TextView  tvChatcontent;

    TextView tvTitle;
    Activity activity;

    public ChatServiceSendItem(Activity activity, List<SenderBean> senders, List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.activity = activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_service_send;
    }

    @Override
    public void setContentViews() {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageModel != null) {
                }
            }
        });
    }

    @Override
    public void bindContentViews(View convertView) {
        // The background does not depend on the message, so it is applied here once per bound view
        // rather than on every handleContentView.
        bubble.setBackground(activity.getResources().getDrawable(R.drawable.chat_right_rich_bg));
        tvTitle = convertView.findViewById(R.id.tv_title);
        ivImg = convertView.findViewById(R.id.iv_img);
        tvChatcontent = convertView.findViewById(R.id.tv_chatcontent);
    }

    MessagesBean messageModel;

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        // Kept so the bubble's click listener reads the message the row currently shows.
        messageModel = messagesBean;
        tvTitle.setText(messagesBean.content.title);
        // The image is reloaded on every bind, so a recycled row gets the new message's picture.
        ImageLoader.loadImage(messagesBean.content.image, ivImg);
        // Set on every bind, so a message without a note clears the note of a recycled row.
        tvChatcontent.setText(messagesBean.content.note);
    }
}
