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
     * What the payee gets beyond what a bank pays for the same amount (its fee and rate from the
     * kept quote), as the price comparison works it out, valued back in the sell currency at the
     * rate, to the sell currency's decimals; "0" with no amount, rate or quote, or nothing beyond.
     */
    public static String calculatePreferentialAmount(double transferAmount, double rate, double receiveAmount,
                                                     String sellCur, String buyCur) {
        if (transferAmount <= 0 || rate <= 0 || quote == null) {
            return "0";
        }
        int decimals = TextUtils.equals(sellCur, "JPY") || TextUtils.equals(sellCur, "KRW") ? 0 : 2;
        double bankReceive = getReceiveAmount(transferAmount, getBankRate(rate, sellCur), getBankFee(sellCur, buyCur, transferAmount));
        return NumberFormatter.format(Math.max((receiveAmount - bankReceive) / rate, 0), decimals);
    }

    /**
     * The promotion the quote's rate belongs to, or null without a quote.
     */
    public static String getActName(com.velreria.price.entity.response.OnePriceData priceData) {
        return priceData == null ? null : priceData.getRate().getActName();
    }

    private static com.velreria.price.entity.response.OnePriceData quote;

    /**
     * Keeps the quote the bank's figures (getBankFee, getBankRate) are taken from.
     */
    public static void setQuote(com.velreria.price.entity.response.OnePriceData priceData) {
        quote = priceData;
    }

    /**
     * The amount of sellCur a comparison is worked out for when none is typed: 1,000,000 JPY or
     * KRW, 10,000 of any other currency.
     */
    public static double getSampleAmount(String sellCur, String buyCur) {
        return TextUtils.equals(sellCur, "JPY") || TextUtils.equals(sellCur, "KRW") ? 1000000 : 10000;
    }

    /**
     * The transfer's fee on amount, in the sell currency: the quote's fee, which is flat.
     */
    public static double getFee(com.velreria.price.entity.response.OnePriceData priceData, double amount) {
        return priceData.getFee().priceStrToNumber();
    }

    /**
     * A bank's fee on sending amount of sellCur to buyCur, in the sell currency: the kept quote's
     * bank fee, which is flat.
     */
    public static double getBankFee(String sellCur, String buyCur, double amount) {
        return quote.getBankFee().priceStrToNumber();
    }

    /**
     * The rate a bank gives for sellCur where the transfer gives rate: the kept quote's bank rate.
     */
    public static double getBankRate(double rate, String sellCur) {
        return quote.getBankRate().priceStrToNumber();
    }
}
