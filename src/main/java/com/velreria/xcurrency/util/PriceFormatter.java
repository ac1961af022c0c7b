package com.velreria.xcurrency.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Prices and changes as the rate detail screens show them, and the rules of a typed price.
 */
public class PriceFormatter {

    private static final int MAX_INTEGER_DIGITS = 12;

    /**
     * Up to 4 decimals, or 8 for a price below 1, with no grouping: 7.1234, 0.00012345.
     */
    public static String formatPrice(String symbol, double price) {
        String pattern = Math.abs(price) < 1 ? "0.########" : "0.####";
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(price);
    }

    public static String format(String symbol, double price) {
        return formatPrice(symbol, price);
    }

    /**
     * Signed, two decimals: +0.34%, -1.20%.
     */
    public static String formatPercent(double percent) {
        return String.format(Locale.ENGLISH, "%+.2f%%", percent);
    }

    /**
     * A typed price without its needless leading zeros: "007.5" is "7.5", "0." stays.
     */
    public static String format(String typed) {
        int start = 0;
        while (start < typed.length() - 1 && typed.charAt(start) == '0' && typed.charAt(start + 1) != '.') {
            start++;
        }
        return typed.substring(start);
    }

    /**
     * Whether one more digit fits: at most maxDecimals after the point, MAX_INTEGER_DIGITS before it.
     */
    public static boolean canAppendDigit(String typed, int maxDecimals) {
        int point = typed.indexOf('.');
        if (point < 0) {
            return typed.length() < MAX_INTEGER_DIGITS;
        }
        return typed.length() - point - 1 < maxDecimals;
    }
}
