/*
 * Retrofit endpoints for the latest fiat and crypto exchange rates. Both send the caller's country
 * code and language as headers and return the unparsed body as a String.
 */
package com.velreria.xcurrency.helper;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.Call;

public interface RateClient {

    // App Exchange Data
    @GET("/api/ver2/exchange/latest")
    public Call<String> getRates(
            @Header("countryCode") String countryCode,
            @Header("language") String language);

    @GET("/api/ver2/exchange/crypto/latest")
    public Call<String> getCryptoCurrencyRates(
            @Header("countryCode") String countryCode,
            @Header("language") String language);
}
