package com.velreria.xcurrency.helper;

import b.a.f;
import b.a.s;
import b.a.t;
import b.h;

import com.velreria.xcurrency.helper.data.HistoryRates;

/**
 * historyRates and yahooHistoryRates use the same path and query values; one is typed as
 * HistoryRates, the other as String.
 */
public interface HistoryApi {
    @f(a = "api/ver2/exchange/yahoo/history")
    public h<HistoryRates> historyRates(@t(a = "range") String dateRange,
                                        @t(a = "currency") String currencyPair,
                                        @t(a = "label") String label);

    @f(a = "api/ver2/exchange/coin/history")
    public h<HistoryRates> coinHistoryRates(@t(a = "range") String dateRange,
                                            @t(a = "currency") String currencyPair);

    @f(a = "api/ver2/exchange/yahoo/history")
    public h<String> yahooHistoryRates(@t(a = "range") String dateRange,
                                       @t(a = "currency") String currencyPair,
                                       @t(a = "label") String label);

    /**
     * The platform argument is placed into the path, so it selects which platform's history is
     * requested.
     */
    @f(a = "/api/ver2/exchange/{platform}/history")
    public h<String> platformHistoryRates(@s(a = "platform") String platform,
                                          @t(a = "range") String dateRange,
                                          @t(a = "currency") String currencyPair);
}
