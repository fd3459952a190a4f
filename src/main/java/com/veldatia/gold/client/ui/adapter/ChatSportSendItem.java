/*
 * Renders a sent sport message as a bubble with a title, a note and an image, and starts the
 * player when the bubble is tapped. The listener from setContentViews reads messageModel, which
 * handleContentView replaces on each bind along with the bubble background, so a tap always plays
 * the message the row currently shows. The content's title, source and image are handed to the
 * player.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.ContentBean;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.player.PlayerActivity;

import java.util.List;

public class ChatSportSendItem extends BaseChatItemSender {

    ImageView ivImg;
    TextView  tvChatcontent;

    TextView tvTitle;
    Activity activity;

    public ChatSportSendItem(Activity activity, List<SenderBean> senders, List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.activity = activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_sport_send;
    }

    @Override
    public void setContentViews() {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row not yet bound, or a message with null content, makes the tap do nothing.
                if (messageModel != null) {
                    ContentBean content = messageModel.content;
                    if (content != null) {
                        // Title, source and image are passed in that order to PlayerActivity.play,
                        // started from activity.
                        PlayerActivity.play(activity, content.title,
                                content.source, content.image);
                    }
                }
            }
        });
    }

    @Override
    public void bindContentViews(View convertView) {
        tvTitle = convertView.findViewById(R.id.tv_title);
        ivImg = convertView.findViewById(R.id.iv_img);
        tvChatcontent = convertView.findViewById(R.id.tv_chatcontent);
    }

    MessagesBean messageModel;

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        // The rich background is set on every bind, before the message fields are filled.
        bubble.setBackground(activity.getResources().getDrawable(R.drawable.chat_right_rich_bg));
        // Stored for the click listener, which reads it only when the bubble is tapped.
        messageModel = messagesBean;
        tvTitle.setText(messagesBean.content.title);
        // Set on every bind, so a message without a note clears the note of a recycled row.
        tvChatcontent.setText(messagesBean.content.note);
        // The image is reloaded on every bind, so a recycled row gets the new message's picture.
        ImageLoader.loadImage(messagesBean.content.image, ivImg);
    }
}
