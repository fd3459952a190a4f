/*
 * Empty marker class with no state, recognisable solely by its type.
 */
package com.veldatia.gold.client.event;

public class IntroEvent {
}
