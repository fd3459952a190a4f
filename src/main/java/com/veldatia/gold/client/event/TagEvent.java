/*
 * Empty class; its presence as a type is the entire message.
 */
package com.veldatia.gold.client.event;

public class TagEvent {
}
