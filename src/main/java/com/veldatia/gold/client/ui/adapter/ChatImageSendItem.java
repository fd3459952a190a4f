/*
 * Renders a picture message sent by this user. The image is loaded into the row, and tapping it
 * opens the full picture in LargeImageActivity with a transition from that view. The listener is
 * attached once in setContentViews, while handleContentView records the bound message, so the tap
 * follows the row through recycling.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.ui.LargeImageActivity;
import com.veldatia.gold.client.util.ImageLoader;

import java.util.List;

public class ChatImageSendItem extends BaseChatItemSender {

    ImageView image;
    private MessagesBean messageModel;
    private BaseCompatActivity activity;

    public ChatImageSendItem(Activity activity, List<SenderBean> senders, List<MessagesBean> messages) {
        super(activity, senders, messages);
        // The cast requires a BaseCompatActivity; any other Activity makes construction throw
        // ClassCastException.
        this.activity = (BaseCompatActivity) activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_picture_send;
    }

    @Override
    public void setContentViews() {
        // This relies on image having been found in bindContentViews first, otherwise the call
        // throws NullPointerException.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageModel != null) {
                    LargeImageActivity.openWithTransition(activity, messageModel.content.image,
                            image);
                }
            }
        });
    }

    @Override
    public void bindContentViews(View convertView) {
        image = (ImageView) convertView.findViewById(R.id.image);
    }

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        // This is stored before loading so that the click listener opens the picture for this
        // message and not for a message the row showed earlier.
        messageModel = messagesBean;
        ImageLoader.loadChatImage(messagesBean.content.image, image);
    }
}
