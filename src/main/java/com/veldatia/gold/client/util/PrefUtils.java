/*
 * Keeps app settings and two search histories in the default `SharedPreferences`, all writes
 * committed synchronously. Each history is one string of terms joined by "##", oldest first,
 * newest last. Save methods read that string, split it into a list, drop an existing copy of the
 * term and the oldest entry when full, append the term, then join and store it. Channel, version
 * code, `remove` and `clearAll` share one static editor, while the other setters open a fresh
 * editor per call.
 */
package com.veldatia.gold.client.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.veldatia.gold.client.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PrefUtils {

    public static final String PREF_SHOW_UNIT = "pref_show_unit";
    public static final String PREF_CHANNEL = "pref_channel";
    public static final String PREF_VERSION_CODE = "pref_version_code";
    public static final String PREF_SEARCH_HISTORY = "pref_search_history";
    public static final String PREF_PRODUCT_SEARCH_HISTORY = "pref_product_search_history";
    public static final String PREF_HOME_GUIDE = "pref_home_guide";

    public static final String SEPARATOR = "##";

    /**
     * Created once at class load, so `BaseApplication.getContext()` must already return a context
     * when this class is first used.
     */
    public static final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences
            (BaseApplication.getContext());
    /**
     * One editor shared by several methods; changes staged on it are written at the next
     * `commit()` on it.
     */
    public static final SharedPreferences.Editor editor = sp.edit();

    public static String getChannel() {
        return sp.getString(PREF_CHANNEL, "");
    }

    public static boolean setChannel(String channel) {
        return editor.putString(PREF_CHANNEL, channel).commit();
    }

    /**
     * Returns -1 when no version code has been stored.
     */
    public static int getVersionCode() {
        return sp.getInt(PREF_VERSION_CODE, -1);
    }

    public static boolean setVersionCode(int versionCode) {
        return editor.putInt(PREF_VERSION_CODE, versionCode).commit();
    }

    public static void remove(String tag) {
        editor.remove(tag).commit();
    }

    /**
     * Removes only version code, channel and home guide in a single commit; both search histories
     * and the unit flag are kept.
     */
    public static void clearAll() {
        editor.remove(PREF_VERSION_CODE);
        editor.remove(PREF_CHANNEL);
        editor.remove(PREF_HOME_GUIDE);
        editor.commit();
    }

    /**
     * Returns the raw joined string, or "" when nothing has been stored.
     */
    public static String getFoodSearchHistory() {
        return sp.getString(PREF_SEARCH_HISTORY, "");
    }

    public static void setFoodSearchHistory(String historyString) {
        sp.edit().putString(PREF_SEARCH_HISTORY, historyString).commit();
    }

    public static void clearFoodSearchHistory() {
        sp.edit().remove(PREF_SEARCH_HISTORY).commit();
    }

    public static String getProductHistory() {
        return sp.getString(PREF_PRODUCT_SEARCH_HISTORY, "");
    }

    public static void setProductSearchHistory(String historyString) {
        sp.edit().putString(PREF_PRODUCT_SEARCH_HISTORY, historyString).commit();
    }

    public static void clearProductSearchHistory() {
        sp.edit().remove(PREF_PRODUCT_SEARCH_HISTORY).commit();
    }

    /**
     * Defaults to true when the key was never written; this class has no setter for it.
     */
    public static boolean isShowCaloryUnit() {
        return sp.getBoolean(PREF_SHOW_UNIT, true);
    }

    /**
     * Empty input is ignored. An empty history is stored as "key##"; `split` drops the trailing
     * empty string, so the next read yields [key]. Example: stored "a##b", key "a" gives [a, b],
     * then [b], then [b, a], stored as "b##a". A list already holding 10 terms loses index 0
     * first, so at most 10 are kept.
     */
    public static void saveFoodSearchHistory(String keyString) {
        if (!TextUtils.isEmpty(keyString)) {
            String historyString = getFoodSearchHistory();
            List<String> stringsList;
            if (TextUtils.isEmpty(historyString)) {
                setFoodSearchHistory(keyString + SEPARATOR);
            } else {
                String[] historyStrings = historyString.split(SEPARATOR);
                stringsList = arrayToList(historyStrings);
                if (stringsList.contains(keyString)) {
                    int keyPosition = stringsList.indexOf(keyString);
                    stringsList.remove(keyPosition);
                }
                if (stringsList.size() >= 10) {
                    stringsList.remove(0);
                }
                stringsList.add(keyString);
                historyString = listToString(stringsList);
                setFoodSearchHistory(historyString);
            }
        }
    }

    /**
     * Same steps as `saveFoodSearchHistory`, but the product history keeps at most 6 terms.
     */
    public static void saveProductSearchHistory(String keyString) {
        if (!TextUtils.isEmpty(keyString)) {
            String historyString = getProductHistory();
            List<String> stringsList;
            if (TextUtils.isEmpty(historyString)) {
                setProductSearchHistory(keyString + SEPARATOR);
            } else {
                String[] historyStrings = historyString.split(SEPARATOR);
                stringsList = arrayToList(historyStrings);
                if (stringsList.contains(keyString)) {
                    int keyPosition = stringsList.indexOf(keyString);
                    stringsList.remove(keyPosition);
                }
                if (stringsList.size() >= 6) {
                    stringsList.remove(0);
                }
                stringsList.add(keyString);
                historyString = listToString(stringsList);
                setProductSearchHistory(historyString);
            }
        }
    }

    /**
     * Appends each item plus "##", then cuts at the last separator; [a, b] becomes "a##b##" and
     * then "a##b". A null or empty list gives "".
     */
    private static String listToString(List<String> stringsList) {
        String string = "";
        if (null == stringsList || stringsList.size() == 0) {
            return string;
        }
        for (int i = 0; i < stringsList.size(); i++) {
            string += stringsList.get(i) + SEPARATOR;
        }
        return string.substring(0, string.lastIndexOf(SEPARATOR));
    }

    /**
     * Builds a growable `ArrayList`, because the save methods remove and add entries; a null or
     * empty array gives an empty list.
     */
    private static List<String> arrayToList(String[] strings) {
        List<String> lists = new ArrayList<>();
        if (null == strings || strings.length == 0) {
            return lists;
        }
        for (int i = 0; i < strings.length; i++) {
            lists.add(strings[i]);
        }
        return lists;
    }

    public static boolean isHomeGuide() {
        return sp.getBoolean(PREF_HOME_GUIDE, false);
    }

    public static boolean setHomeGuide(boolean isGuide) {
        return sp.edit().putBoolean(PREF_HOME_GUIDE, isGuide).commit();
    }
}
