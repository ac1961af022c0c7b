package com.velreria.xcurrency.plus.compare_price;

import android.widget.TextView;

import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xcurrency.plus.util.PriceCalculator;

import java.util.List;

/**
 * Builds the comparison rows once the list is laid out and hands them to its adapter, each row
 * an equal share of the list's height; the bank figures are worked from the quote it carries.
 */
class CompareDataTask implements Runnable {

    private final CompareListView view;
    private final String fromCurrency;
    private final String toCurrency;
    private final String transferText;
    private final String receiveText;
    private final double amount;
    private final double receiveAmount;
    private final double fee;
    private final double rate;
    private final TextView minusFee;
    private final OnePriceData priceData;

    CompareDataTask(CompareListView view, String fromCurrency, String toCurrency, String transferText,
                    String receiveText, double amount, double receiveAmount, double fee,
                    double rate, TextView minusFee, OnePriceData priceData) {
        this.view = view;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.transferText = transferText;
        this.receiveText = receiveText;
        this.amount = amount;
        this.receiveAmount = receiveAmount;
        this.fee = fee;
        this.rate = rate;
        this.minusFee = minusFee;
        this.priceData = priceData;
    }

    @Override
    public void run() {
        PriceCalculator.setQuote(priceData);
        List<CompareItem> items = view.buildItems(fromCurrency, toCurrency, transferText, receiveText,
                amount, receiveAmount, fee, rate, minusFee, priceData);
        view.adapter.setItems(view.getHeight() / items.size(), items);
    }
}
