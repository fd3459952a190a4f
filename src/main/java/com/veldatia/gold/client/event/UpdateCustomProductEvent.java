/*
 * No state is carried; receivers can only react to the type itself.
 */
package com.veldatia.gold.client.event;

public class UpdateCustomProductEvent {
}
