/*
 * Renders a received product card showing title, note and image. Tapping the bubble routes to
 * ProductDetailActivity with the message's product_id under the key "id". bindContentViews looks
 * up the views once and setContentViews attaches the listener once. handleContentView refills the
 * views and records the bound message for the listener.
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
import com.chenenyu.router.Router;

import java.util.List;

public class ChatProductReceiveItem extends BaseChatItemReceiver {

    TextView tvTitle;
    ImageView ivImg;
    TextView tvChatcontent;
    MessagesBean messageModel;
    Activity activity;

    public ChatProductReceiveItem(Activity activity, List<SenderBean> senders,
                                  List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.activity = activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_product_receive;
    }

    @Override
    public void setContentViews() {
        // messageModel is read when the bubble is tapped, not when the listener is attached, so a
        // recycled row opens the product it shows now. If no message has been bound yet, a tap
        // does nothing.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageModel != null) {
                    Router.build("activity://ProductDetailActivity")
                            .with("id", messageModel.content.product_id)
                            .go(activity);
                }
            }
        });
    }

    @Override
    public void bindContentViews(View convertView) {
        tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        ivImg = (ImageView) convertView.findViewById(R.id.iv_img);
        tvChatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        messageModel = messagesBean;
        tvTitle.setText(messagesBean.content.title);
        // Set on every bind, so a message without a note clears the note of a recycled row.
        tvChatcontent.setText(messagesBean.content.note);
        // Product images go through loadImage, while picture messages use loadChatImage.
        ImageLoader.loadImage(messagesBean.content.image, ivImg);
    }
}
