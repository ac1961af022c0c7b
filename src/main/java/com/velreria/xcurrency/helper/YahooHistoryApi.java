/*
 * Retrofit endpoint for a currency pair's chart history: both symbols join into one path segment
 * ending "=X", with range and interval as query parameters.
 */
package com.velreria.xcurrency.helper;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface YahooHistoryApi {

    @GET("v7/finance/chart/{baseSymbol}{symbol}=X?indicators=close&includeTimestamps=true")
    Call<String> getHistoryRates(
            @Path("baseSymbol") String baseSymbol,
            @Path("symbol") String symbol,
            @Query("range") String range,
            @Query("interval") String interval
    );

}
