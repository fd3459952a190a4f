/*
 * Holds a package-private position, read by a getter and set by a chaining setter.
 */
package com.veldatia.gold.client.event;

public class PositionEvent {

    int position;

    public int getPosition() {
        return position;
    }

    public PositionEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
