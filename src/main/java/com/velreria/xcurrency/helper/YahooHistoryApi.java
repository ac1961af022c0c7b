package com.velreria.xcurrency.helper;

import b.a.f;
import b.a.s;
import b.a.t;
import b.h;

public interface YahooHistoryApi {

    /**
     * baseSymbol and symbol are joined with no separator, for example USD and EUR give USDEUR=X.
     */
    @f(a = "v7/finance/chart/{baseSymbol}{symbol}=X?indicators=close&includeTimestamps=true")
    h<String> getHistoryRates(
            @s(a = "baseSymbol") String baseSymbol,
            @s(a = "symbol") String symbol,
            @t(a = "range") String range,
            @t(a = "interval") String interval
    );

}
