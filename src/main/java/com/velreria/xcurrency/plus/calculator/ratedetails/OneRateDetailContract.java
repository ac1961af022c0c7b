package com.velreria.xcurrency.plus.calculator.ratedetails;

/**
 * The one-pair detail page as its parts see it: told when the rates or the history have loaded,
 * or when a load failed.
 */
public interface OneRateDetailContract {

    /**
     * The rates are in: the pair's figures are shown from the rate engine.
     */
    void updatePairValues();

    /**
     * The history has loaded; the page shows its content once all its loads are done.
     */
    void onFirstFetchDone();

    /**
     * A load failed; the page shows the network error, or only a toast over content already shown.
     */
    void showNetworkError();
}
