/*
 * Helpers for showing food data: numeric codes for nutrient kinds, trimming of decimal strings,
 * calorie-to-joule conversion for display, and the choice of a health light icon from a level
 * between 0 and 3.
 */
package com.veldatia.gold.client.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.veldatia.gold.R;

public class FoodUtils {

    /**
     * Nutrient codes numbered 1 to 23 in order; no method of this class uses them.
     */
    public static final int common = 1;
    public static final int calory = 2;
    public static final int protein = 3;
    public static final int fat = 4;
    public static final int fiber_dietary = 5;
    public static final int carbohydrate = 6;
    public static final int vitamin_a = 7;
    public static final int thiamine = 8;
    public static final int lactoflavin = 9;
    public static final int vitamin_c = 10;
    public static final int vitamin_e = 11;
    public static final int niacin = 12;
    public static final int natrium = 13;
    public static final int calcium = 14;
    public static final int iron = 15;
    public static final int kalium = 16;
    public static final int iodine = 17;
    public static final int zinc = 18;
    public static final int selenium = 19;
    public static final int magnesium = 20;
    public static final int copper = 21;
    public static final int manganese = 22;
    public static final int cholesterol = 23;

    /**
     * Keeps at most one digit after the first dot, by cutting rather than rounding. Example: in
     * "12.345" the dot is at 2 and the length is 6, so 6 - 2 = 4 > 2 and the result is
     * substring(0, 4) = "12.3". "12.3" stays as it is. A null argument throws.
     */
    public static String formatPoint(String rateStr) {
        if (rateStr.indexOf(".") != -1) {
            int num = rateStr.indexOf(".");
            if (rateStr.length() - num > 2) {
                rateStr = rateStr.substring(0, num + 2);
            }
        }
        return rateStr;
    }

    /**
     * With synChange set, parses the value and returns it truncated to an int: kept as it is when
     * PrefUtils.isShowCaloryUnit() is true, passed through calory2Joule otherwise. Example:
     * "100.9" gives "100", or 100.9 * 4.184 = 422.17, which gives "422". If parsing fails or
     * synChange is false, the input is returned with null or empty turned into "".
     */
    public static String showUnitValue(String calory, boolean synChange) {
        if (synChange) {
            try {
                float tmpCalory = Float.parseFloat(calory);
                calory = String.valueOf((int) (PrefUtils.isShowCaloryUnit() ? tmpCalory :
                        calory2Joule(tmpCalory)));

                return calory;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(calory)) {
            calory = "";
        }

        return calory;
    }

    /**
     * Example: 250 * 4.184 = 1046.0.
     */
    public static float calory2Joule(float source) {
        return (float) (source * 4.184);
    }

    /**
     * Level 0, or any value outside 1 to 3, shows the default icon; 1 is green, 2 yellow, 3 red.
     */
    public static void switchToLight(int health_light, ImageView iv_health_light) {
        switch (health_light) {
            case 0:
                iv_health_light.setBackgroundResource(R.mipmap.ic_food_light_default);
                break;
            case 1:
                iv_health_light.setBackgroundResource(R.mipmap.ic_food_light_green);
                break;
            case 2:
                iv_health_light.setBackgroundResource(R.mipmap.ic_food_light_yellow);
                break;
            case 3:
                iv_health_light.setBackgroundResource(R.mipmap.ic_food_light_red);
                break;
            default:
                iv_health_light.setBackgroundResource(R.mipmap.ic_food_light_default);
                break;
        }
    }

    /**
     * 将字符串 str 中的小数位过滤
     *
     * @param str 字符串
     */
    public static String subPoint(String str) {
        // Cuts everything from the first dot without rounding: "3.99" gives "3" and "." gives "".
        // A null argument throws.
        String rateStr = str;
        if (str.indexOf(".") != -1) {
            rateStr = str.substring(0, str.indexOf("."));
        }
        return rateStr;
    }

}
