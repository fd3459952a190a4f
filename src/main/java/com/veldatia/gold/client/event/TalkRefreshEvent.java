package com.veldatia.gold.client.event;

// 公共的聊天详情刷新event
public class TalkRefreshEvent {
}
