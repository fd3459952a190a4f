/*
 * Supplies a constant false flag and a fixed token string; `getUserToken` always returns the same
 * literal.
 */
package com.veldatia.gold.client.util;

public class MockUtil {

    public static final boolean is_watermelon = false;

    public static String getUserToken() {
        return "USER_TOKEN_PLACEHOLDER";
    }

}
