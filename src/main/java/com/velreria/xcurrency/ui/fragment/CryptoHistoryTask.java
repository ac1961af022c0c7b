package com.velreria.xcurrency.ui.fragment;

import retrofit2.Call;

/**
 * Loads a crypto pair's history of a period on its platform, as FiatHistoryTask does.
 */
class CryptoHistoryTask extends FiatHistoryTask {

    CryptoHistoryTask(PriceChartFragment fragment, String source, String baseCurrency, String quoteCurrency, String timePeriod) {
        super(fragment, source, baseCurrency, quoteCurrency, timePeriod);
    }

    @Override
    Call<String> request() {
        return fragment.historyApi.platformHistoryRates(source, timePeriod, baseCurrency + "/" + quoteCurrency);
    }
}
