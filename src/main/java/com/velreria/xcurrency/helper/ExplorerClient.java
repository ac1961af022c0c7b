package com.velreria.xcurrency.helper;

import b.a.f;
import b.a.i;
import b.a.k;
import b.h;

public interface ExplorerClient {

    /**
     * Fetches /api/client/config; the two fixed key/value strings go with every call, alongside
     * the six per-device values.
     */
    @k(a = {"appkey: YOUR_APP_KEY", "version: 1.2"})
    @f(a = "/api/client/config")
    public h<String> getAppConfig(@i(a = "appversion") String appVersion,
                                  @i(a = "uuid") String uuid,
                                  @i(a = "device") String device,
                                  @i(a = "language") String language,
                                  @i(a = "countryCode") String countryCode,
                                  @i(a = "location") String location);
}
