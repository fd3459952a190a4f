/*
 * Stateless marker type; nothing but its class tells receivers anything.
 */
package com.veldatia.gold.client.event;

public class OrderListEvent {
}
