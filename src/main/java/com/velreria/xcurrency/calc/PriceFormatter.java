package com.velreria.xcurrency.calc;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Numbers of the home keypad: the number on show while typing, and how many digits may be typed.
 */
public class PriceFormatter {

    /** Integer digits one number may have. */
    public static final int MAX_INTEGER_DIGITS = 12;

    /**
     * The number being typed, or the last one entered while an operator was just typed; its whole
     * part grouped by thousands and its typed decimals kept: "1234.5" gives "1,234.5", "1234." gives
     * "1,234.". Empty when nothing was typed.
     */
    public static String format(List<String> operands, String current) {
        String number = current;
        if (number.length() == 0 && operands.size() > 0) {
            number = operands.get(operands.size() - 1);
        }
        if (number.length() == 0) {
            return "";
        }
        int dot = number.indexOf('.');
        String whole = dot < 0 ? number : number.substring(0, dot);
        String decimals = dot < 0 ? "" : number.substring(dot);
        if (whole.length() == 0) {
            whole = "0";
        }
        return String.format(Locale.ENGLISH, "%,d", new BigDecimal(whole).toBigInteger()) + decimals;
    }

    /**
     * Whether one more digit may follow the number being typed: at most maxDecimals after the
     * point and MAX_INTEGER_DIGITS before it.
     */
    public static boolean canAppend(String current, int maxDecimals) {
        int dot = current.indexOf('.');
        if (dot >= 0) {
            return current.length() - dot - 1 < maxDecimals;
        }
        return current.length() < MAX_INTEGER_DIGITS;
    }
}
