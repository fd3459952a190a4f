/*
 * Carries one LastReadBean, given to the constructor and exposed as a public field.
 */
package com.veldatia.gold.client.event;

import com.veldatia.gold.client.model.LastReadBean;

public class LastReadEvent {
    public LastReadBean lastReadBean;

    public LastReadEvent(LastReadBean lastReadBean) {
        this.lastReadBean = lastReadBean;
    }
}
