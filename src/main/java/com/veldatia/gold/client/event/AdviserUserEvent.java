/*
 * Holds no fields, so receivers can tell it apart by type only.
 */
package com.veldatia.gold.client.event;

public class AdviserUserEvent {
}
