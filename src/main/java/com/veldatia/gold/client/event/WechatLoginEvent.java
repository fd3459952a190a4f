/*
 * Empty type with no data, so its class is the only signal.
 */
package com.veldatia.gold.client.event;

public class WechatLoginEvent {
}
