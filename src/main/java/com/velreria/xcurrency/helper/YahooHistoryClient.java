/*
 * Declares a Retrofit call that fetches closing-price chart data for a currency pair over a range,
 * as a raw String body.
 */
package com.velreria.xcurrency.helper;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Call;

public interface YahooHistoryClient
{
    /**
     * Base and quote symbols are joined with no separator, so "USD" and "EUR" give the segment
     * "USDEUR=X".
     */
    @GET("/instrument/1.0/{baseSymbol}{symbol}=X/chartdata;type=close;range={range}/json")
    Call<String> getList(@Path("baseSymbol") String baseSymbol, @Path("symbol") String symbol, @Path("range") String range);
}
