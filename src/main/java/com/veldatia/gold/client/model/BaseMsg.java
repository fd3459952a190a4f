/*
 * Message holder that carries only a type string.
 */
package com.veldatia.gold.client.model;

public class BaseMsg {

    /**
     * 消息类型，用于在解析具体数据前判断数据格式
     */
    public String type;
}
