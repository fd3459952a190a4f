/*
 * Shared logic for chat list items. It keeps the list of senders and messages, and an optional
 * IChat and last-read marker set by setters. Subclasses provide the content layout and its binding
 * through the four abstract hooks. The helpers here find a sender's avatar, consultant id or
 * nickname by id. They also decide whether a message shows its timestamp and whether it counts as
 * read.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;

import com.veldatia.gold.client.model.LastReadBean;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.DateFormatUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

/**
 * 聊天抽象基类
 */
public abstract class BaseChatItem implements AdapterItem<MessagesBean> {

    protected Activity           activity;
    protected List<SenderBean>   senders;
    protected List<MessagesBean> messages;
    protected IChat              iChat;
    /**
     * Stays null until setLastRead is called; while null, isMessageRead treats every message as
     * read.
     */
    protected LastReadBean       lastRead;

    public BaseChatItem(Activity activity, List<SenderBean> senders, List<MessagesBean> messages) {
        this.activity = activity;
        this.senders = senders;
        this.messages = messages;
    }

    @LayoutRes
    public abstract int getContentLayoutResId();

    public abstract void bindContentViews(View view);

    public abstract void setContentViews();

    public abstract void handleContentView(MessagesBean messagesBean, int position);

    /**
     * Scans the senders in order and returns the avatar of the first one whose id matches. An
     * empty string comes back when the list is null, empty or has no match.
     */
    public String getAvatarWithId(int id) {
        if (senders == null || senders.size() == 0) {
            return "";
        }
        for (SenderBean sender : senders) {
            if (sender.id == id) {
                return sender.avatar_url;
            }
        }
        return "";
    }

    /**
     * Same scan as getAvatarWithId, but returns 0 when no sender matches or the list is null or
     * empty.
     */
    public int getConsultantId(int senderId) {
        int consultantId = 0;
        if (senders == null || senders.size() == 0) {
            return consultantId;
        }
        for (SenderBean sender : senders) {
            if (sender.id == senderId) {
                consultantId = sender.consultant_id;
                break;
            }
        }
        return consultantId;
    }

    /**
     * Returns the first matching sender's nickname, or an empty string when there is none.
     */
    public String getNickNameWithId(int senderId) {
        if (senders == null || senders.size() == 0) {
            return "";
        }
        for (SenderBean sender : senders) {
            if (sender.id == senderId) {
                return sender.nickname;
            }
        }
        return "";
    }

    /**
     * 是否显示发送时间
     */
    public boolean isShowMessageTime(int position, String createdAt) {
        if (TextUtils.isEmpty(createdAt)) {
            return false;
        }
        MessagesBean messagesBean = messages.get(position);
        // A show_time flag already set on the message wins without comparing timestamps.
        if (messagesBean.show_time) {
            return true;
        }
        // The first message always shows its time and gets show_time set, so later binds take the
        // shortcut above.
        if (position == 0) {
            messages.get(position).show_time = true;
            return true;
        }
        // 容错
        if (messages.size() < position) {
            return true;
        }
        MessagesBean prevMessages = messages.get(position - 1);
        // For any other position, the time shows only when DateFormatUtils.isBetweenFiveMinute
        // returns false for the previous message's created_at and this one.
        boolean between = DateFormatUtils.isBetweenFiveMinute(prevMessages.created_at, createdAt);
        if (!between) {
            return true;
        }
        return false;
    }

    /**
     * 判断消息是否已读
     */
    public boolean isMessageRead(int position) {
        // With a marker present, a message with id 0 is unread. So is one whose id is above
        // lastRead.message_id: with message_id 40, id 41 reads as unread and id 40 as read.
        if (lastRead != null) {
            MessagesBean messagesBean = messages.get(position);
            if (messagesBean.id == 0) {
                return false;
            }
            if (messagesBean.id > lastRead.message_id) {
                return false;
            }
        }
        return true;
    }


    public void setIChat(IChat IChat) {
        this.iChat = IChat;
    }

    public void setLastRead(LastReadBean lastRead) {
        this.lastRead = lastRead;
    }
}
