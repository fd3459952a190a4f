// Stand-in for the Umeng push SDK (com.umeng.message.entity.UMessage): a push message.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    /** The message's custom payload (JSON text). */
    public String custom;
}
