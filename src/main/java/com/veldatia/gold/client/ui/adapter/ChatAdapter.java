/*
 * Picks and builds the row view for each chat message in a list-backed adapter. For each message,
 * getItemType chooses a string key from the message type and from whether the sender id equals the
 * current chat id. createItem then turns that key into the matching BaseChatItem subclass, passing
 * it the activity, the senders and the message list. The IChat callback and last-read marker
 * stored through the two setters are handed to each item only as it is created, so they should be
 * set before rows are built.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veldatia.gold.client.model.LastReadBean;
import com.veldatia.gold.client.model.MessagesBean;
import com.veldatia.gold.client.model.SenderBean;
import com.veldatia.gold.client.util.AccountUtils;

import java.util.List;

import kale.adapter.CommonAdapter;
import kale.adapter.item.AdapterItem;

public class ChatAdapter extends CommonAdapter<MessagesBean> {
    /**
     * These are the numeric message_type values that get a dedicated row; any other value, such as
     * 4 or 5, falls through to the default rows in getItemType.
     */
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_IMAGE = 2;
    public static final int MESSAGE_TYPE_RICH_TEXT = 3;
    public static final int MESSAGE_TYPE_PRODUCT = 6;
    public static final int MESSAGE_TYPE_SPORT = 7;
    public static final int MESSAGE_TYPE_CUSTOM_PRODUCT = 8;
    public static final int MESSAGE_TYPE_SERVICE_SKU = 17;
    /**
     * Each key names one row kind and must match a case in createItem; getItemType can return all
     * 14 of them.
     */
    public static final String ITEM_TEXT_SEND = "ITEM_TEXT_SEND";
    public static final String ITEM_TEXT_RECEIVE = "ITEM_TEXT_RECEIVE";
    public static final String ITEM_IMAGE_SEND = "ITEM_IMAGE_SEND";
    public static final String ITEM_IMAGE_RECEIVE = "ITEM_IMAGE_RECEIVE";
    public static final String ITEM_PRODUCT_SEND = "ITEM_PRODUCT_SEND";
    public static final String ITEM_PRODUCT_RECEIVE = "ITEM_PRODUCT_RECEIVE";
    public static final String ITEM_CUSTOM_PRODUCT_SEND = "ITEM_CUSTOM_PRODUCT_SEND";
    public static final String ITEM_SPORT_SEND = "ITEM_SPORT_SEND";
    public static final String ITEM_SPORT_RECEIVE = "ITEM_SPORT_RECEIVE";
    public static final String ITEM_RICH_TEXT_RECEIVE = "ITEM_RICH_TEXT_RECEIVE";
    public static final String ITEM_RICH_TEXT_SEND = "ITEM_RICH_TEXT_SEND";
    public static final String ITEM_SERVICE_SKU_SEND = "ITEM_SERVICE_SKU_SEND";
    public static final String ITEM_DEFAULT_RECEIVE = "ITEM_DEFAULT_RECEIVE";
    public static final String ITEM_DEFAULT_SEND = "ITEM_DEFAULT_SEND";
    public static final int SEND_SUCCESS = 0;
    public static final int SEND_FAIL = 1;
    public static final int SEND_INPROGRESS = 2;

    /**
     * This count is passed to CommonAdapter as the number of view types. getItemType yields 14
     * distinct keys, so keep this value no smaller than the number of keys if more are added.
     */
    private static final int viewTypeCount = 20;

    private List<MessagesBean> messages;
    private List<SenderBean> senders;
    private Activity activity;
    /**
     * Chat id of the signed-in account, read once in the constructor. Every send or receive choice
     * compares sender_id with it, so a later account change is not seen by this adapter.
     */
    private int userId;
    private IChat iChat;
    private LastReadBean lastRead;

    /**
     * The same data list goes to the base adapter and, through messages, to every item that
     * createItem builds, together with senders and the activity.
     */
    public ChatAdapter(@Nullable List<MessagesBean> data, List<SenderBean> senders,
                       Activity context) {
        super(data, viewTypeCount);
        userId = AccountUtils.getChatId();
        messages = data;
        this.senders = senders;
        activity = context;
    }

    /**
     * Only items created after this call get the callback, because createItem is the one place it
     * is passed on.
     */
    public void setiChat(IChat iChat) {
        this.iChat = iChat;
    }

    /**
     * Like setiChat, this reaches only rows created after it is called.
     */
    public void setLastRead(LastReadBean lastRead) {
        this.lastRead = lastRead;
    }

    @Override
    public Object getItemType(MessagesBean entity) {
        String viewtype;
        switch (entity.message_type) {
            case MESSAGE_TYPE_TEXT:
                viewtype = entity.sender_id == userId ? ITEM_TEXT_SEND : ITEM_TEXT_RECEIVE;
                break;
            case MESSAGE_TYPE_IMAGE:
                viewtype = entity.sender_id == userId ? ITEM_IMAGE_SEND : ITEM_IMAGE_RECEIVE;
                break;
            case MESSAGE_TYPE_RICH_TEXT:
                viewtype = entity.sender_id == userId ?
                        ITEM_RICH_TEXT_SEND : ITEM_RICH_TEXT_RECEIVE;
                break;
            case MESSAGE_TYPE_PRODUCT:
                viewtype = entity.sender_id == userId ? ITEM_PRODUCT_SEND : ITEM_PRODUCT_RECEIVE;
                break;
            case MESSAGE_TYPE_SPORT:
                viewtype = entity.sender_id == userId ? ITEM_SPORT_SEND : ITEM_SPORT_RECEIVE;
                break;
            case MESSAGE_TYPE_CUSTOM_PRODUCT:
                // Custom products sent by this user get their own row, but received ones reuse
                // ITEM_PRODUCT_RECEIVE, so both product kinds share one receive row.
                viewtype = entity.sender_id == userId ?
                        ITEM_CUSTOM_PRODUCT_SEND : ITEM_PRODUCT_RECEIVE;
                break;
            case MESSAGE_TYPE_SERVICE_SKU:
                // Service SKU messages always use the send row, whoever the sender is.
                viewtype = ITEM_SERVICE_SKU_SEND;
                break;
            default:
                // For example, message_type 4 from userId gives ITEM_DEFAULT_SEND, and from
                // another sender it gives ITEM_DEFAULT_RECEIVE.
                viewtype = entity.sender_id == userId ? ITEM_DEFAULT_SEND : ITEM_DEFAULT_RECEIVE;
        }
        return viewtype;
    }

    @NonNull
    @Override
    public AdapterItem createItem(Object type) {
        BaseChatItem baseChatItem;
        switch ((String) type) {
            case ITEM_TEXT_SEND:
                baseChatItem = new ChatTextSendItem(activity, senders, messages);
                break;
            case ITEM_TEXT_RECEIVE:
                baseChatItem = new ChatTextReceiveItem(activity, senders, messages);
                break;
            case ITEM_IMAGE_SEND:
                baseChatItem = new ChatImageSendItem(activity, senders, messages);
                break;
            case ITEM_IMAGE_RECEIVE:
                baseChatItem = new ChatImageReceiveItem(activity, senders, messages);
                break;
            case ITEM_PRODUCT_SEND:
                baseChatItem = new ChatProductSendItem(activity, senders, messages);
                break;
            case ITEM_CUSTOM_PRODUCT_SEND:
                baseChatItem = new ChatCustomProductSendItem(activity, senders, messages);
                break;
            case ITEM_PRODUCT_RECEIVE:
                baseChatItem = new ChatProductReceiveItem(activity, senders, messages);
                break;
            case ITEM_SPORT_SEND:
                baseChatItem = new ChatSportSendItem(activity, senders, messages);
                break;
            case ITEM_SPORT_RECEIVE:
                baseChatItem = new ChatSportReceiveItem(activity, senders, messages);
                break;
            case ITEM_RICH_TEXT_RECEIVE:
                baseChatItem = new ChatRichTextReceiveItem(activity, senders, messages);
                break;
            case ITEM_RICH_TEXT_SEND:
                baseChatItem = new ChatRichTextSendItem(activity, senders, messages);
                break;
            case ITEM_SERVICE_SKU_SEND:
                baseChatItem = new ChatServiceSendItem(activity, senders, messages);
                break;
            case ITEM_DEFAULT_RECEIVE:
                baseChatItem = new ChatDefaultReceiveItem(activity, senders, messages);
                break;
            case ITEM_DEFAULT_SEND:
                baseChatItem = new ChatDefaultSendItem(activity, senders, messages);
                break;
            default:
                // This is reached only for a key that getItemType cannot produce.
                throw new IllegalArgumentException("不合法的type");
        }

        // The null checks leave the item's own defaults in place when a setter was never called.
        if (iChat != null) {
            baseChatItem.setIChat(iChat);
        }
        if (lastRead != null) {
            baseChatItem.setLastRead(lastRead);
        }
        return baseChatItem;
    }
}
