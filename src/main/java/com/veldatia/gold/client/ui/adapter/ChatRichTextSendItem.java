/*
 * Renders a sent rich-text chat message as a bubble with a title, body, image and an optional
 * business tag, and opens the message's link when the bubble is tapped. The click listener is
 * attached once in setContentViews and reads messageModel, which handleContentView replaces on
 * each bind, so a tap follows whichever message the row currently shows. parseMessageType reads
 * the first path segment after SCHEME to decide whether tvMessageType is shown and whether the
 * note replaces the body text.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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

public class ChatRichTextSendItem extends BaseChatItemSender {

    /**
     * Prefix a link must start with before parseMessageType looks for a tag; its length is cut off
     * before the rest is split on slashes.
     */
    private static final String SCHEME               = "bohegold://";
    /**
     * First path segment that selects the food-rank tag, compared ignoring case.
     */
    private static final String SCHEME_FOOD_RANK     = "food_rank";
    ImageView                   ivRichImg;
    TextView                    tvChatcontent;
    private TextView            tvMessageType;
    private TextView            tvTitle;

    Activity activity;

    public ChatRichTextSendItem(Activity activity, List<SenderBean> senders, List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.activity = activity;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.item_chat_rich_text_send;
    }

    @Override
    public void setContentViews() {
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // messageModel stays null until the first handleContentView, so a tap before any
                // bind does nothing.
                if (messageModel != null) {
                    // The stored link passes through UrlUtils.addUrlHost before Router opens it
                    // from activity.
                    Router.build(UrlUtils.addUrlHost(messageModel.content.link))
                            .go(activity);
                }
            }
        });
    }

    @Override
    public void bindContentViews(View convertView) {
        tvTitle = convertView.findViewById(R.id.tv_title);
        tvMessageType = convertView.findViewById(R.id.tvMessageType);
        ivRichImg = convertView.findViewById(R.id.iv_img);
        tvChatcontent = convertView.findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void handleContentView(MessagesBean messagesBean, int position) {
        bubble.setBackground(activity.getResources().getDrawable(R.drawable.chat_right_rich_bg));
        messageModel = messagesBean;
        tvTitle.setText(messagesBean.content.title);
        String body = messagesBean.content.body;
        // Set on every bind, so an empty body clears the text of a recycled row.
        tvChatcontent.setText(body);
        ImageLoader.loadImage(messagesBean.content.image, ivRichImg);
        // Runs after the body is set, so for a food-rank link a non-empty note overwrites the body
        // just shown in tvChatcontent.
        parseMessageType(messagesBean, tvMessageType, tvChatcontent);
    }

    MessagesBean messageModel;

    public static void parseMessageType(MessagesBean model, TextView view, TextView noteView) {
        String url = model.content.link;
        if (!url.startsWith(SCHEME)) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        // Example: a link of SCHEME followed by food_rank/12 leaves food_rank/12, which splits
        // into food_rank and 12, so business is food_rank and the tag is shown. A link without
        // SCHEME returns at the first check, and INVISIBLE keeps the tag's space in the layout.
        String[] split = url.substring(SCHEME.length()).split("/");
        if (split.length <= 0) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        String business = split[0];
        if (SCHEME_FOOD_RANK.equalsIgnoreCase(business)) {
            view.setVisibility(View.VISIBLE);
            view.setText("食物榜单");
            view.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ranking_log, 0, 0, 0);
            // A null or empty note leaves noteView unchanged, so it keeps the text it already
            // held.
            if (!TextUtils.isEmpty(model.content.note)) {
                noteView.setText(model.content.note);
            }
        } else {
            // Another business has no tag; a recycled row's food-rank tag is hidden.
            view.setVisibility(View.INVISIBLE);
        }

    }
}
