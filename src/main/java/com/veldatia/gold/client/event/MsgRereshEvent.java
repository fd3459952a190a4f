/*
 * An instance conveys nothing beyond its type; there are no fields.
 */
package com.veldatia.gold.client.event;

public class MsgRereshEvent {
}
