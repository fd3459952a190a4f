/*
 * Builds the outgoing payload for a chat message. Each factory creates a MessageBean with the talk
 * id, a ChatAdapter message type and a ContentBean filled from a text, an image, a product, a
 * service, a video or a link, then wraps it in a SendMsgModel. generateResendModel rebuilds the
 * payload from a MessagesBean that already exists. Both SendMsgModel and its nested MessageBean
 * are Parcelable, and the outer model just parcels the inner one. No factory sets a sender, a time
 * or a send status.
 */
package com.veldatia.gold.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldatia.gold.client.ui.adapter.ChatAdapter;

public class SendMsgModel implements Parcelable {

    /**
     * Every factory sets this; a model made with the no-arg constructor leaves it null.
     */
    public MessageBean message;

    /**
     * Only body is set on the content; title and image stay null.
     */
    public static SendMsgModel generateSendTextMsgModel(int talkId, String sendStr) {
        SendMsgModel sendMsgModel = new SendMsgModel();

        MessageBean messageBean = new MessageBean();
        sendMsgModel.message = messageBean;
        // sendMsgModel.message and messageBean refer to the same object, so setting fields through
        // either one changes the same message.
        sendMsgModel.message.talk_id = talkId;
        sendMsgModel.message.message_type = ChatAdapter.MESSAGE_TYPE_TEXT;
        messageBean.content = new ContentBean();
        messageBean.content.body = sendStr;
        return sendMsgModel;
    }

    /**
     * Only image is set on the content, holding the string exactly as passed.
     */
    public static SendMsgModel generateSendImageMsgModel(int talkId, String image) {
        SendMsgModel sendMsgModel = new SendMsgModel();
        MessageBean messageBean = new MessageBean();
        sendMsgModel.message = messageBean;
        sendMsgModel.message.talk_id = talkId;
        sendMsgModel.message.message_type = ChatAdapter.MESSAGE_TYPE_IMAGE;
        messageBean.content = new ContentBean();
        messageBean.content.image = image;
        return sendMsgModel;
    }

    /**
     * product must be non-null because its fields are read directly. Title, description, photo URL
     * and share note are copied, and the id goes into product_id.
     */
    public static SendMsgModel generateProductLabelMsgModel(int talkId, ProductLabel product) {
        SendMsgModel sendMsgModel = new SendMsgModel();
        MessageBean messageBean = new MessageBean();
        sendMsgModel.message = messageBean;
        sendMsgModel.message.talk_id = talkId;
        sendMsgModel.message.message_type = ChatAdapter.MESSAGE_TYPE_PRODUCT;

        messageBean.content = new ContentBean();
        messageBean.content.title = product.title;
        messageBean.content.body = product.description;
        messageBean.content.image = product.photo_url;
        messageBean.content.product_id = product.id;
        messageBean.content.note = product.share_note;
        return sendMsgModel;
    }

    /**
     * Fills the content exactly as the ProductLabel variant does, so both give the same content
     * for the same values under MESSAGE_TYPE_PRODUCT.
     */
    public static SendMsgModel generateProductMsgModel(int talkId, Product product) {
        SendMsgModel sendMsgModel = new SendMsgModel();
        MessageBean messageBean = new MessageBean();
        sendMsgModel.message = messageBean;
        sendMsgModel.message.talk_id = talkId;
        sendMsgModel.message.message_type = ChatAdapter.MESSAGE_TYPE_PRODUCT;

        messageBean.content = new ContentBean();
        messageBean.content.title = product.title;
        messageBean.content.body = product.description;
        messageBean.content.image = product.photo_url;
        messageBean.content.product_id = product.id;
        messageBean.content.note = product.share_note;
        return sendMsgModel;
    }

    /**
     * Uses MESSAGE_TYPE_CUSTOM_PRODUCT and stores the id in custom_product_id instead of
     * product_id; the image comes from thumb_photo_url, and body and note both receive the
     * description.
     */
    public static SendMsgModel generateCustomProductMsgModel(int talkId, CustomProduct product) {
        SendMsgModel sendMsgModel = new SendMsgModel();
        MessageBean messageBean = new MessageBean();
        sendMsgModel.message = messageBean;
        sendMsgModel.message.talk_id = talkId;
        sendMsgModel.message.message_type = ChatAdapter.MESSAGE_TYPE_CUSTOM_PRODUCT;

        messageBean.content = new ContentBean();
        messageBean.content.title = product.title;
        messageBean.content.body = product.description;
        messageBean.content.image = product.thumb_photo_url;
        messageBean.content.custom_product_id = product.id;
        messageBean.content.note = product.description;
        return sendMsgModel;
    }


    /**
     * Only the service id, name and share note are copied; body and image stay null.
     */
    public static SendMsgModel generateServiceSkuMsgModel(int talkId, ServiceModel service) {
        SendMsgModel sendMsgModel = new SendMsgModel();
        MessageBean messageBean = new MessageBean();
        sendMsgModel.message = messageBean;
        sendMsgModel.message.talk_id = talkId;
        sendMsgModel.message.message_type = ChatAdapter.MESSAGE_TYPE_SERVICE_SKU;

        messageBean.content = new ContentBean();
        messageBean.content.service_sku_id = service.id;
        messageBean.content.title = service.name;
        messageBean.content.note = service.share_note;
        return sendMsgModel;
    }

    /**
     * The video id goes into product_id and the video URL into source, so this content reuses
     * fields named for products and links.
     */
    public static SendMsgModel generateSportMsgModel(int talkId, VideoItemModel model) {
        SendMsgModel sendMsgModel = new SendMsgModel();
        ContentBean contentBean = new ContentBean();
        contentBean.title = model.name;
        // Both numbers are printed with %d; for a length of 30 and a calory of 200 the body starts
        // "30分钟 200千卡 " and then adds the difficulty text.
        contentBean.body = String.format("%d分钟 %d千卡 %s", model.length, model.calory, model
                .difficulty_text);
        contentBean.image = model.screenshot_url;
        contentBean.source = model.video_url;
        contentBean.product_id = model.id;
        contentBean.note = model.share_note;

        MessageBean messageBean = new MessageBean();
        messageBean.content = contentBean;
        messageBean.talk_id = talkId;
        messageBean.message_type = ChatAdapter.MESSAGE_TYPE_SPORT;

        sendMsgModel.message = messageBean;
        return sendMsgModel;
    }

    /**
     * All six arguments are stored as given, with no checks; link is the only factory input that
     * fills the link field.
     */
    public static SendMsgModel generateSendRichMsgModel(int talkId, String title, String body,
                                                        String image, String link, String share_note) {
        ContentBean contentBean = new ContentBean();
        contentBean.title = title;   // 主题
        contentBean.body = body;     // 内容
        contentBean.image = image;
        contentBean.link = link;     // url
        contentBean.note = share_note;

        MessageBean messageBean = new MessageBean();
        messageBean.content = contentBean;
        messageBean.talk_id = talkId;
        messageBean.message_type = ChatAdapter.MESSAGE_TYPE_RICH_TEXT;

        SendMsgModel sendMsgModel = new SendMsgModel();
        sendMsgModel.message = messageBean;

        return sendMsgModel;
    }

    /**
     * Reuses the original message's content object instead of copying it, so a later edit to
     * either one affects both. id, sender, created_at and send_status are not carried over,
     * because the payload holds only content, type and talk id.
     */
    public static SendMsgModel generateResendModel(MessagesBean messagesBean) {
        SendMsgModel sendMsgModel = new SendMsgModel();

        MessageBean messageBean = new MessageBean();
        messageBean.content = messagesBean.content;
        sendMsgModel.message = messageBean;
        sendMsgModel.message.talk_id = messagesBean.talk_id;
        sendMsgModel.message.message_type = messagesBean.message_type;
        return sendMsgModel;
    }

    /**
     * Payload for one message: content, message type and talk id.
     */
    public static class MessageBean implements Parcelable {

        public ContentBean content;
        public int message_type;
        public int talk_id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes content, then type, then talk id, and the Parcel constructor below reads them
            // in that same order.
            dest.writeParcelable(this.content, 0);
            dest.writeInt(this.message_type);
            dest.writeInt(this.talk_id);
        }

        public MessageBean() {
        }

        protected MessageBean(Parcel in) {
            this.content = in.readParcelable(ContentBean.class.getClassLoader());
            this.message_type = in.readInt();
            this.talk_id = in.readInt();
        }

        public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
            @Override
            public MessageBean createFromParcel(Parcel source) {
                return new MessageBean(source);
            }

            @Override
            public MessageBean[] newArray(int size) {
                return new MessageBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer model is only the nested MessageBean; a null message reads back as null.
        dest.writeParcelable(this.message, flags);
    }

    public SendMsgModel() {
    }

    protected SendMsgModel(Parcel in) {
        this.message = in.readParcelable(MessageBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SendMsgModel> CREATOR = new Parcelable
            .Creator<SendMsgModel>() {
        @Override
        public SendMsgModel createFromParcel(Parcel source) {
            return new SendMsgModel(source);
        }

        @Override
        public SendMsgModel[] newArray(int size) {
            return new SendMsgModel[size];
        }
    };
}
