/*
 * Parses strings leniently: any exception, including null or malformed input, is printed and the
 * result is 0.
 */
package com.veldatia.gold.client.util;

public class ParseUtils {
    public static int parseInt(String num) {
        int numInt = 0;
        try {
            numInt = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numInt;
    }

    public static float parseFloat(String num) {
        float numFloat = 0;
        try {
            numFloat = Float.parseFloat(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numFloat;
    }
}
