/*
 * Carries a single public talk id, set through the one constructor.
 */
package com.veldatia.gold.client.event;

public class ClearCountEvent {
    public int talkId = 0;

    public ClearCountEvent(int talkId) {
        this.talkId = talkId;
    }
}
