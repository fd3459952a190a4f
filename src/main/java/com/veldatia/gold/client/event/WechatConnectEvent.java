/*
 * Contains nothing; an instance matters only because of its type.
 */
package com.veldatia.gold.client.event;

public class WechatConnectEvent {
}
