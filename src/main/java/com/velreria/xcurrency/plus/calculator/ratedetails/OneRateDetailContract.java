package com.velreria.xcurrency.plus.calculator.ratedetails;

/**
 * The one-pair detail page as its parts see it: told when a part has loaded or a load failed.
 */
public interface OneRateDetailContract {

    /**
     * The history has loaded; the page shows its content once all its loads are done.
     */
    void onFirstFetchDone();

    /**
     * A load failed; the page shows the network error, or only a toast over content already shown.
     */
    void showNetworkError();
}
