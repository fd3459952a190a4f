/*
 * Empty type; an instance carries no data, only its class identity.
 */
package com.veldatia.gold.client.event;

public class AddConsumerEvent {
}
