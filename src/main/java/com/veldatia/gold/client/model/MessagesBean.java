/*
 * Models one chat message that is either built locally for sending or restored from a Parcel, and
 * gives a one-line preview of its content. Both factory methods set the sender to
 * AccountUtils.getChatId(), set created_at to the current device time, fill a text or image
 * content and mark the message with send status 2. getMessageTitle maps message_type to a preview
 * string. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * because a Parcel stores values by position and not by name.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldatia.gold.client.ui.adapter.ChatAdapter;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.DateFormatUtils;

import java.util.Date;

public class MessagesBean implements Parcelable {

    public int id;
    public int talk_id;
    public int sender_id;
    public String created_at;
    public int message_type;
    public ContentBean content;
    public int send_status; // 2 while a locally created message is being sent
    /**
     * Travels through the Parcel as byte 1 or 0 and reads back as true for any non-zero byte.
     */
    public boolean show_time;

    public static MessagesBean generateTextSendBean(int talkId, String sendStr) {
        MessagesBean messagesBean = new MessagesBean();
        messagesBean.talk_id = talkId;
        messagesBean.sender_id = AccountUtils.getChatId();
        messagesBean.message_type = ChatAdapter.MESSAGE_TYPE_TEXT;

        messagesBean.content = new ContentBean();
        messagesBean.content.body = sendStr;
        messagesBean.send_status = 2;
        // The pattern has no zone part, so the stored string is the device's local wall-clock time
        // to the second.
        messagesBean.created_at = DateFormatUtils.format(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        return messagesBean;
    }

    public static MessagesBean generateImageSendBean(int talkId, String path) {
        MessagesBean messagesBean = new MessagesBean();
        messagesBean.talk_id = talkId;
        messagesBean.sender_id = AccountUtils.getChatId();
        messagesBean.message_type = ChatAdapter.MESSAGE_TYPE_IMAGE;

        messagesBean.content = new ContentBean();
        // Only image is filled, with the path exactly as passed; body and title stay null.
        messagesBean.content.image = path;
        messagesBean.send_status = 2;
        messagesBean.created_at = DateFormatUtils.format(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        return messagesBean;
    }

    /**
     * Returns "" when content is null or when message_type matches none of the checked constants.
     * A text message returns content.body unchanged, which may itself be null. Rich text, product,
     * custom product and service SKU share one labelled prefix followed by the title, the sport
     * type uses its own prefix, and an image uses a fixed label with no title.
     */
    public String getMessageTitle() {
        String text = "";

        if (content == null) {
            text = "";
        } else if (message_type == ChatAdapter.MESSAGE_TYPE_IMAGE) {
            text = "[图片]";
        } else if (message_type == ChatAdapter.MESSAGE_TYPE_TEXT) {
            text = content.body;
        } else if (message_type == ChatAdapter.MESSAGE_TYPE_RICH_TEXT) {
            text = "[链接] " + content.title;
        } else if (message_type == ChatAdapter.MESSAGE_TYPE_PRODUCT
                || message_type == ChatAdapter.MESSAGE_TYPE_CUSTOM_PRODUCT
                || message_type == ChatAdapter.MESSAGE_TYPE_SERVICE_SKU) {
            text = "[链接] " + content.title;
        } else if (message_type == ChatAdapter.MESSAGE_TYPE_SPORT) {
            text = "[视频] " + content.title;
        }
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.talk_id);
        dest.writeInt(this.sender_id);
        dest.writeString(this.created_at);
        dest.writeInt(this.message_type);
        dest.writeParcelable(this.content, flags);
        dest.writeInt(this.send_status);
        dest.writeByte(show_time ? (byte) 1 : (byte) 0);
    }

    public MessagesBean() {
    }

    protected MessagesBean(Parcel in) {
        this.id = in.readInt();
        this.talk_id = in.readInt();
        this.sender_id = in.readInt();
        this.created_at = in.readString();
        this.message_type = in.readInt();
        // Needs ContentBean's class loader to rebuild the nested Parcelable, and it must stay at
        // the same position as in writeToParcel; a null content written by writeParcelable reads
        // back as null.
        this.content = in.readParcelable(ContentBean.class.getClassLoader());
        this.send_status = in.readInt();
        this.show_time = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MessagesBean> CREATOR = new Parcelable.Creator<MessagesBean>() {
        @Override
        public MessagesBean createFromParcel(Parcel source) {
            return new MessagesBean(source);
        }

        @Override
        public MessagesBean[] newArray(int size) {
            return new MessagesBean[size];
        }
    };
}
