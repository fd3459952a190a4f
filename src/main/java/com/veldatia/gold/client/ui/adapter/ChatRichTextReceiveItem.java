/*
 * Renders a received rich-text message as a card with a title, body, image and message-type label.
 * Tapping the bubble routes to the message's link after UrlUtils.addUrlHost has processed it.
 * handleContentView fills the title, body and image, then hands the message and the two text views
 * to ChatRichTextSendItem.parseMessageType, so received and sent rich-text rows share that step.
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
import com.veldatia.gold.client.util.UrlUtils;
import com.chenenyu.router.Router;

import java.util.List;

public class ChatRichTextReceiveItem extends BaseChatItemReceiver {

    TextView tvTitle;
    ImageView ivRichImg;
    TextView tvChatcontent;
    MessagesBean messageModel;
    TextView tvMessageType;
    Activity activity;

    public ChatRichTextReceiveItem(Activity activity, List<SenderBean> senders,
                                   List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.activity = activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_rich_text_received;
    }

    @Override
    public void setContentViews() {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageModel != null) {
                    // The link is read at tap time from the last bound message, so the listener,
                    // set only once, follows row recycling; a tap before any bind is ignored.
                    Router.build(UrlUtils.addUrlHost(messageModel.content.link)).go(activity);
                }
            }
        });
    }

    @Override
    public void bindContentViews(View convertView) {
        tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        // This class never writes tvMessageType itself; it is only passed on to parseMessageType.
        tvMessageType = (TextView) convertView.findViewById(R.id.tvMessageType);
        ivRichImg = (ImageView) convertView.findViewById(R.id.iv_img);
        tvChatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        messageModel = messagesBean;
        tvTitle.setText(messagesBean.content.title);
        String body = messagesBean.content.body;
        // Set on every bind, so an empty body clears the text of a recycled row.
        tvChatcontent.setText(body);

        ImageLoader.loadImage(messagesBean.content.image, ivRichImg);

        // This runs last, so anything it sets on tvChatcontent or tvMessageType is not overwritten
        // by the lines above.
        ChatRichTextSendItem.parseMessageType(messagesBean, tvMessageType, tvChatcontent);

    }
}
