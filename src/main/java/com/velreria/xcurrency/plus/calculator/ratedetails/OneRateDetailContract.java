package com.velreria.xcurrency.plus.calculator.ratedetails;

/**
 * What the single-pair rate detail offers OneRateDetailPresenter.
 */
public interface OneRateDetailContract {

    /**
     * The rates are in: the pair's figures are shown from the rate engine.
     */
    void updatePairValues();

    /**
     * The rates could not be had.
     */
    void showNetworkError();
}
