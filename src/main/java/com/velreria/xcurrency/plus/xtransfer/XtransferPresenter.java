package com.velreria.xcurrency.plus.xtransfer;

import com.velreria.price.entity.response.OnePriceData;

/**
 * The remittance panel's logic: amount entry, the currency pair, the figures of a quote and the
 * transfer status check.
 */
public interface XtransferPresenter {

    void init();

    void prepare();

    void input(String key);

    void onLongInput(String key);

    void updateSymbol(String symbol, String oldSymbol);

    void loadTransferStatus(String sellCur, String buyCur, String channel);

    String calculateReceiveAmount(double transferAmount, double rate, double fee, String receiveSymbol);

    String calculateTransferAmount(double receiveAmount, OnePriceData priceData, String sellCur, String buyCur);

    CharSequence buildProcessMoney(OnePriceData priceData, int type, String inputText, String sellCur, String buyCur, boolean hasInput);

    double getMinAmount(String sellCur);

    double getMaxAmount(String sellCur);
}
