/*
 * A field-less event whose type is the only information it carries.
 */
package com.veldatia.gold.client.event;

public class WechatDisConnectEvent {
}
