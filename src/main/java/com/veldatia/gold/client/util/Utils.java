package com.veldatia.gold.client.util;

import android.content.Context;

/**
 * Holds the application context for helpers that take no Context.
 */
public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
