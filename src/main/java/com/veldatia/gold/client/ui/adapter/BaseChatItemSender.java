/*
 * Base for chat items the user sent. bindViews inflates the sender frame with timestamp, avatar,
 * read label, status icon and progress wheel, then inflates the subclass content into the bubble.
 * setViews wires the avatar click and a status-icon click that resends the bound message through
 * IChat. handleData binds the content first, then sets the progress or retry state from
 * send_status, the timestamp, the avatar and the read label. Status views appear only for the
 * three ChatAdapter send states.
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
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.DateFormatUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

/**
 * Chat发送端基类View视图
 *
 * <p/>
 * View 继承关系: BaseChatItem -- BaseChatItemSender -- xxxItemSender
 * <p/>
 * 需要各个ItemView分类时使用此基类: 不同的消息类型如文本、语音、图文等,
 * 内容布局填充到气泡(bubble)中
 */
public abstract class BaseChatItemSender extends BaseChatItem {

    // ItemSender
    protected RelativeLayout  bubble;
    protected ImageView       ivUserHead;
    /**
     * Retry icon: visible only when the message's send status is SEND_FAIL, and clicking it
     * triggers a resend.
     */
    protected ImageView       msgStatus;
    protected MessagesBean    mMessage;
    protected TextView        tvTimestamp;
    protected ProgressWheel   progressBar;
    protected TextView        tvRead;
    protected Context         mContext;
    protected List<MessagesBean> mMessageList;

    public BaseChatItemSender(Activity activity, List<SenderBean> senders,
                              List<MessagesBean> messages) {
        super(activity, senders, messages);
        this.mContext = activity;
        this.mMessageList = messages;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_base_sender;
    }


    @Override
    public void bindViews(View view) {
        tvTimestamp = (TextView) view.findViewById(R.id.timestamp);
        ivUserHead = (ImageView) view.findViewById(R.id.iv_userhead);
        bubble = (RelativeLayout) view.findViewById(R.id.bubble);
        tvRead = (TextView) view.findViewById(R.id.tv_read);
        msgStatus = (ImageView) view.findViewById(R.id.msg_status);
        progressBar = (ProgressWheel) view.findViewById(R.id.progress_bar);

        // The content is inflated into the bubble before bindContentViews, so subclass views exist
        // when they are looked up.
        LayoutInflater.from(mContext).inflate(getContentLayoutResId(), bubble);
        bindContentViews(view);
    }

    @Override
    public void setViews() {
        ivUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessage != null) {
                }
            }
        });
        msgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A resend happens only when a message is bound and setIChat has supplied a
                // handler. The bound message and a model from SendMsgModel.generateResendModel are
                // passed together.
                if (mMessage != null) {
                    SendMsgModel sendModel = SendMsgModel.generateResendModel(mMessage);
                    if (iChat != null) {
                        iChat.sendMsg(mMessage, sendModel);
                    }
                }
            }
        });

        setContentViews();
    }

    @Override
    public void handleData(MessagesBean messagesBean, int position) {
        mMessage = messagesBean;
        // Unlike the receiver, the subclass content is bound before the shared status, time,
        // avatar and read views.
        handleContentView(messagesBean, position);

        // 根据发送状态切换进度条和重发按钮
        switch (messagesBean.send_status) {
            case ChatAdapter.SEND_SUCCESS:
                progressBar.setVisibility(View.GONE);
                msgStatus.setVisibility(View.GONE);
                break;
            case ChatAdapter.SEND_FAIL:
                progressBar.setVisibility(View.GONE);
                msgStatus.setVisibility(View.VISIBLE);
                break;
            case ChatAdapter.SEND_INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                msgStatus.setVisibility(View.GONE);
                break;
        }
        // 是否需要显示发送时间
        if (isShowMessageTime(position, messagesBean.created_at)) {
            tvTimestamp.setVisibility(View.VISIBLE);
            tvTimestamp.setText(DateFormatUtils.dateString2String(messagesBean.created_at));
        } else {
            tvTimestamp.setVisibility(View.GONE);
        }

        // 设置用户头像
        ImageLoader.loadCircleAvatar(getAvatarWithId(messagesBean.sender_id), ivUserHead);

        // 是否显示已读
        if (isMessageRead(position)) {
            tvRead.setText("已读");
        } else {
            tvRead.setText("未读");
        }
    }
}
