/*
 * Checks network state through the system ConnectivityManager service.
 */
package com.veldatia.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Whether the phone has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null counts as no
        // network.
        return info != null && info.isConnected();
    }
}
