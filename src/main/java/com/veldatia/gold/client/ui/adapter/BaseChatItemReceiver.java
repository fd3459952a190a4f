/*
 * Base for chat items from the other party. bindViews inflates the shared receiver frame, inflates
 * the subclass content layout into its bubble, then calls bindContentViews. setViews wires an
 * avatar click that opens the sender's profile, then calls setContentViews. handleData stores the
 * current message, sets the timestamp and avatar, then hands off to handleContentView. The item
 * keeps mMessage between binds so the click listener reads whichever message was bound last.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.DateFormatUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.chenenyu.router.Router;

import java.util.List;

/**
 * Chat接收端基类View视图
 *
 * <p/>
 * View 继承关系: BaseChatItem -- BaseChatItemReceiver -- xxxItemReceiver
 * <p/>
 * 需要各个ItemView分类时使用此基类: 不同的消息类型如文本、语音、图文等,
 * 内容布局填充到气泡(bubble)中
 */
public abstract class BaseChatItemReceiver extends BaseChatItem {

    // ItemReceiver
    protected RelativeLayout  bubble;
    protected ImageView       ivUserHead;
    private   TextView        tvTimestamp;
    /**
     * Holds the message bound last; the avatar click reads it, and it stays null until handleData
     * first runs.
     */
    protected MessagesBean    mMessage;
    protected Context         mContext;
    protected List<MessagesBean> mMessageList;
    protected List<SenderBean>   mSenderList;

    public BaseChatItemReceiver(Activity activity, List<SenderBean> senders,
                                List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.mContext = activity;
        this.mMessageList = messages;
        this.mSenderList = senders;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_base_receiver;
    }

    @Override
    public void bindViews(View view) {
        tvTimestamp = (TextView) view.findViewById(R.id.timestamp);
        ivUserHead = (ImageView) view.findViewById(R.id.iv_userhead);
        bubble = (RelativeLayout) view.findViewById(R.id.bubble);

        // The content layout is attached to the bubble before bindContentViews runs, so subclasses
        // can find their views from the root view.
        LayoutInflater.from(mContext).inflate(getContentLayoutResId(), bubble);
        bindContentViews(view);
    }

    @Override
    public void setViews() {
        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any data is bound does nothing, because mMessage is still null.
                if (mMessage != null) {
                    // The profile screen gets the sender_id of the message bound at click time,
                    // passed as an Integer.
                    Router.build("activity://ConsumerProfileActivity")
                          .with("id", Integer.valueOf(mMessage.sender_id))
                          .go(activity);
                }
            }
        });

        setContentViews();
    }

    @Override
    public void handleData(MessagesBean messagesBean, int position) {
        // mMessage must be stored first so the click listener set in setViews sees the current
        // message.
        mMessage = messagesBean;

        // 是否需要显示发送时间
        if (isShowMessageTime(position, messagesBean.created_at)) {
            tvTimestamp.setVisibility(View.VISIBLE);
            tvTimestamp.setText(DateFormatUtils.dateString2String(messagesBean.created_at));
        } else {
            tvTimestamp.setVisibility(View.GONE);
        }

        // 设置用户头像
        ImageLoader.loadCircleAvatar(getAvatarWithId(messagesBean.sender_id), ivUserHead);

        // Content binding runs after the shared header parts.
        handleContentView(messagesBean, position);
    }
}
