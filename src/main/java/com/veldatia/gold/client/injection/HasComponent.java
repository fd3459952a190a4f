/*
 * Lets a holder expose its injection component, typed as C.
 */
package com.veldatia.gold.client.injection;

public interface HasComponent<C> {

    public C getComponent();
}
