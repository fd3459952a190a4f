/*
 * No fields or methods; an instance signals by its type alone.
 */
package com.veldatia.gold.client.event;

public class LogoutEvent {
}
