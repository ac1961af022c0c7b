package com.velreria.xcurrency.plus.util;

import android.text.TextUtils;

import tools.calculator.core.NumberFormatter;

/**
 * The figures of a transfer: its rate as shown and what the payee receives.
 */
public class PriceCalculator {

    /**
     * A rate of one unit of currency, shown for 100 units of JPY and 1 of any other currency, to
     * 4 decimals: 0.0482 for JPY gives "4.8200", 7.1 for USD "7.1000".
     */
    public static String formatRate(double rate, String currency) {
        return NumberFormatter.format(TextUtils.equals(currency, "JPY") ? rate * 100 : rate, 4);
    }

    /**
     * What the payee gets for amount at rate once the fee, in the sending currency, is taken:
     * (1000 - 20) at 7.1 gives 6958.
     */
    public static double getReceiveAmount(double amount, double rate, double fee) {
        return (amount - fee) * rate;
    }
}
