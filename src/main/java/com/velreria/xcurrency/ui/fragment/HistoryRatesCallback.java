package com.velreria.xcurrency.ui.fragment;

/**
 * The server's history of a fiat pair, asked for when the chart call fails; shown as
 * CoinHistoryCallback shows a crypto one.
 */
class HistoryRatesCallback extends CoinHistoryCallback {

    HistoryRatesCallback(HistoryFragment fragment) {
        super(fragment);
    }
}
