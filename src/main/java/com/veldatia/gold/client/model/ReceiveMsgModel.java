/*
 * Incoming event model. type is compared with the five string constants, and sender, message and
 * last_read hold the data that comes with the event.
 */
package com.veldatia.gold.client.model;

public class ReceiveMsgModel {

    public static final String TALK_MESSAGE = "talk_message";
    public static final String WEIXIN_LOGIN = "weixin_login";
    public static final String READ_MESSAGE = "read_message";
    public static final String WX_SESSION_DISCONNECT = "wx_session_disconnect";
    public static final String WX_REFRESH_CONTACT= "wx_refresh_contact";

    public String type;
    public SenderBean sender;
    public MessagesBean message;
    public LastReadBean last_read;

}
