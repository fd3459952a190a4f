/*
 * Holds a connection flag; the field and its getter share one name, which Java permits.
 */
package com.veldatia.gold.client.event;

public class NetworkConnectEvent {
    public boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public NetworkConnectEvent setConnect(boolean connect) {
        isConnect = connect;
        return this;
    }
}
