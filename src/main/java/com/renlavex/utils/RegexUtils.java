/*
 * Validates mobile and resident ID numbers with precompiled patterns. For 18 characters,
 * checkIdCard also recomputes the check character from the first 17 digits with WEIGHTS and
 * CHECK_CODES.
 */
package com.renlavex.utils;

import java.util.regex.Pattern;

/**
 * Checks of phone and ID card numbers.
 */
public class RegexUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * A mainland China mobile number: 11 digits starting with 13..19.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * A resident ID card number: 15 digits, or 17 digits and a check character (0-9 or X) that
     * matches the ISO 7064 MOD 11-2 checksum of the 17 digits.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number is accepted on its pattern alone, with no checksum.
        if (ID_15.matcher(idCard).matches()) {
            return true;
        }
        // After this pattern the first 17 chars are digits, so charAt(i) - '0' is always 0..9.
        if (!ID_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is 0..10, one index per char of CHECK_CODES, and toUpperCase lets a trailing
        // 'x' match 'X'. Example: for "12345678901234567" the sum is 368 and 368 % 11 = 5, which
        // selects '7'.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
