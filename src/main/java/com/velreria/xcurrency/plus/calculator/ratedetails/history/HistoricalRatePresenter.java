package com.velreria.xcurrency.plus.calculator.ratedetails.history;

/**
 * Loads a pair's rate history for one period ("7d", "1m", "6m", "1y" or "3y") at a time.
 */
public interface HistoricalRatePresenter {

    /**
     * Forgets the histories loaded so far; called when the pair changes.
     */
    void clear();

    /**
     * Loads from the server's general (Yahoo) history, for any pair that is not crypto to crypto.
     */
    void loadHistory(String period, String fromCode, String toCode);

    /**
     * Loads from the server's own crypto (coin) history, for a pair of two cryptocurrencies.
     */
    void loadStandaloneHistory(String period, String fromCode, String toCode);

    /**
     * Stops a load still running; its result is not delivered.
     */
    void stop();
}
