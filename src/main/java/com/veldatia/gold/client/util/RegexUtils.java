package com.veldatia.gold.client.util;

import java.util.regex.Pattern;

/**
 * Checks of what users type: phone numbers, e-mail addresses, nicknames.
 */
public class RegexUtils {

    /**
     * 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /**
     * 11 digits with a prefix of a mainland mobile network (13x, 145-149, 15x without 154, 16x,
     * 17x, 18x, 19x).
     */
    private static final String REGEX_MOBILE_EXACT =
            "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";
    private static final String REGEX_EMAIL = "^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
    /**
     * Chinese characters, letters, digits, '_' and '-'; the length is checked by the caller.
     */
    private static final String REGEX_NICKNAME = "^[\\u4e00-\\u9fa5A-Za-z0-9_-]+$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(String input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isMobileExact(String input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(String input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isNickname(String input) {
        return isMatch(REGEX_NICKNAME, input);
    }

    private static boolean isMatch(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
