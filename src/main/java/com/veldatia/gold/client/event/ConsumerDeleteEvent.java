/*
 * Carries no payload; its class alone distinguishes it from other events.
 */
package com.veldatia.gold.client.event;

public class ConsumerDeleteEvent {
}
