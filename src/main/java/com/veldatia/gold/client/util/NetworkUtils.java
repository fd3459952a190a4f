package com.veldatia.gold.client.util;

import com.veldatia.library.util.HttpUtils;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the phone has a connected network.
     */
    public static boolean isConnected() {
        return HttpUtils.isNetworkAvailable(Utils.getContext());
    }
}
