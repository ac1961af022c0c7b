package com.velreria.xcurrency.helper;

import b.a.f;
import b.a.i;
import b.h;

/**
 * Latest rates for regular currencies and for crypto. Both send country code and language, and
 * both are typed as String.
 */
public interface RateClient {

    // App Exchange Data
    @f(a = "/api/ver2/exchange/latest")
    public h<String> getRates(
            @i(a = "countryCode") String countryCode,
            @i(a = "language") String language);

    @f(a = "/api/ver2/exchange/crypto/latest")
    public h<String> getCryptoCurrencyRates(
            @i(a = "countryCode") String countryCode,
            @i(a = "language") String language);
}
