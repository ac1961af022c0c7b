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

    /**
     * What the payee gets beyond the amount sent, valued back in the sell currency at the rate,
     * to the sell currency's decimals; "0" with no amount or rate, or nothing beyond.
     */
    public static String calculatePreferentialAmount(double transferAmount, double rate, double receiveAmount,
                                                     String sellCur, String buyCur) {
        if (transferAmount <= 0 || rate <= 0) {
            return "0";
        }
        int decimals = TextUtils.equals(sellCur, "JPY") || TextUtils.equals(sellCur, "KRW") ? 0 : 2;
        return NumberFormatter.format(Math.max(receiveAmount / rate - transferAmount, 0), decimals);
    }

    /**
     * The promotion the quote's rate belongs to, or null without a quote.
     */
    public static String getActName(com.velreria.price.entity.response.OnePriceData priceData) {
        return priceData == null ? null : priceData.getRate().getActName();
    }
}
