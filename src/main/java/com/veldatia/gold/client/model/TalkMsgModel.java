/*
 * A batch of talk messages with a total, a talk permission flag and text, a last-read marker and
 * the senders.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class TalkMsgModel {

    public int                   total;
    public boolean               allow_talk;
    public String                allow_talk_text;
    public LastReadBean          last_read;

    public List<MessagesBean>    messages;

    public List<SenderBean> senders;

}
