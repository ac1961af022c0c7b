/*
 * Retrofit endpoints for historical exchange rates, queried by date range and currency pair; two
 * methods parse the body into HistoryRates and two return it as a raw String.
 */
package com.velreria.xcurrency.helper;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

import com.velreria.xcurrency.helper.data.HistoryRates;

public interface HistoryApi {
    @GET("api/ver2/exchange/yahoo/history")
    public Call<HistoryRates> historyRates(@Query("range") String dateRange,
                                        @Query("currency") String currencyPair,
                                        @Query("label") String label);

    @GET("api/ver2/exchange/coin/history")
    public Call<HistoryRates> coinHistoryRates(@Query("range") String dateRange,
                                            @Query("currency") String currencyPair);

    /**
     * Same path and query as historyRates; only the return type differs, so the body is left
     * unparsed.
     */
    @GET("api/ver2/exchange/yahoo/history")
    public Call<String> yahooHistoryRates(@Query("range") String dateRange,
                                       @Query("currency") String currencyPair,
                                       @Query("label") String label);

    /**
     * The leading slash makes this path resolve from the host root, while the paths without one
     * resolve relative to the base URL's path.
     */
    @GET("/api/ver2/exchange/{platform}/history")
    public Call<String> platformHistoryRates(@Path("platform") String platform,
                                          @Query("range") String dateRange,
                                          @Query("currency") String currencyPair);
}
