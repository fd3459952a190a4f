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

/**
 * Renders a product card sent by this user, showing title, note and image. Tapping the bubble
 * routes to ProductDetailActivity with the message's product_id under the key "id". The views are
 * looked up once and the listener is attached once. handleContentView resets the bubble
 * background, records the message for the listener and refills the views on every bind.
 */
public class ChatProductSendItem extends BaseChatItemSender {

    TextView tvTitle;
    ImageView ivImg;
    TextView tvChatcontent;
    MessagesBean messageModel;
    Activity activity;

    public ChatProductSendItem(Activity activity, List<SenderBean> senders,
                               List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.activity = activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_product_send;
    }

    @Override
    public void setContentViews() {
        // The listener reads messageModel at tap time, so it follows whichever message the row
        // shows now, and it ignores taps made before any bind.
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
        // The background is reapplied on each bind, so the row always carries it whatever it
        // showed before.
        bubble.setBackground(
                activity.getResources().getDrawable(R.drawable.chat_right_rich_bg));
        messageModel = messagesBean;
        tvTitle.setText(messagesBean.content.title);
        // Set on every bind, so a message without a note clears the note of a recycled row.
        tvChatcontent.setText(messagesBean.content.note);
        ImageLoader.loadImage(messagesBean.content.image, ivImg);
    }
}
