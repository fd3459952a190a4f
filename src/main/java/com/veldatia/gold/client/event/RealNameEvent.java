/*
 * Has no members at all, so it acts purely as a type tag.
 */
package com.veldatia.gold.client.event;

public class RealNameEvent {
}
