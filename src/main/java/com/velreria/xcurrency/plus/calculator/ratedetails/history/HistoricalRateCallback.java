package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import com.velreria.xcurrency.plus.calculator.ratedetails.data.RateHistoryData;

/**
 * What the history presenter tells its view, on the main thread.
 */
public interface HistoricalRateCallback {

    /**
     * The history of the period asked for; null when the server has none.
     */
    void setRateData(RateHistoryData data);

    /**
     * The history could not be fetched.
     */
    void refreshDetails();
}
