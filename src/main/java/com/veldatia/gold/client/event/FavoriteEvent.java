/*
 * Declares no members; instances differ from other events only by type.
 */
package com.veldatia.gold.client.event;

public class FavoriteEvent {
}
