/*
 * Carries an int count; its setter returns the event for one-line chaining.
 */
package com.veldatia.gold.client.event;

public class FeedsEvent {

    public int new_count;

    public int getNewCount() {
        return new_count;
    }

    public FeedsEvent setNewCount(int new_count) {
        this.new_count = new_count;
        return this;
    }
}
