/*
 * Plain JUnit tests, with no Robolectric runner, pass fixed strings to four RegexUtils validators
 * and check whether each is accepted or rejected. The test methods share no fields or setup, so
 * they can run in any order.
 */
package com.veldatia.gold.client.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks of what users type: the login phone, the withdrawal account (a mobile number or an
 * e-mail address) and the nickname's characters.
 */
public class RegexUtilsTest {

    @Test
    public void loginPhoneIsElevenDigitsStartingWithOne() {
        assertTrue(RegexUtils.isMobileSimple("13800000000"));
        // Accepting an all-zero number after the leading 1 shows that this check looks only at the
        // length and the first digit, not at real carrier prefixes.
        assertTrue(RegexUtils.isMobileSimple("10000000000"));
        // Ten and twelve digits both fail, so the length must be exactly eleven. A +86 prefix or
        // spaces are not stripped before the check.
        assertFalse(RegexUtils.isMobileSimple("1380000000"));
        assertFalse(RegexUtils.isMobileSimple("138000000001"));
        assertFalse(RegexUtils.isMobileSimple("23800000000"));
        assertFalse(RegexUtils.isMobileSimple("+8613800000"));
        assertFalse(RegexUtils.isMobileSimple("138 0000 000"));
    }

    @Test
    public void withdrawalAccountIsAMobileNumberOrAnEmailAddress() {
        assertTrue(RegexUtils.isMobileExact("13912345678"));
        assertTrue(RegexUtils.isMobileExact("18612345678"));
        // The all-zero number that isMobileSimple accepts fails here, as does a 120 prefix, so the
        // exact check also judges the digits after the leading 1.
        assertFalse(RegexUtils.isMobileExact("10000000000"));
        assertFalse(RegexUtils.isMobileExact("12012345678"));

        assertTrue(RegexUtils.isEmail("pay.name+1@example.com"));
        assertTrue(RegexUtils.isEmail("a_b@mail.example.cn"));
        // A domain without a dot fails, so a top-level part is required. The plus sign and the dot
        // in the first address's local part show that both are allowed there.
        assertFalse(RegexUtils.isEmail("name@example"));
        assertFalse(RegexUtils.isEmail("name example@example.com"));
        assertFalse(RegexUtils.isEmail("@example.com"));
    }

    @Test
    public void nicknameHoldsChineseLettersDigitsAndDashes() {
        // Chinese characters, Latin letters, digits, the underscore and the hyphen can all be
        // mixed in one nickname.
        assertTrue(RegexUtils.isNickname("小金_Gold-01"));
        // A space, a punctuation mark and an emoji (a surrogate pair) each make the nickname fail,
        // even next to allowed characters.
        assertFalse(RegexUtils.isNickname("小 金"));
        assertFalse(RegexUtils.isNickname("gold!"));
        assertFalse(RegexUtils.isNickname("金\uD83D\uDE00"));
        // The empty string fails, so at least one character is required.
        assertFalse(RegexUtils.isNickname(""));
    }
}
