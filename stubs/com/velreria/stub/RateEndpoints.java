/*
 * Stands in for the app server's latest-rates endpoint, on a BackendServer:
 *   GET /api/ver2/exchange/latest   headers countryCode, language
 * answers two sources, "yahoo", the default, with the price of each currency per 1 USD and its
 * change since yesterday in percent, both as strings, then "bank", a bank's quotes of the same:
 * its middle price 0.1% above, and its exchange and cash buy and sell prices around it:
 *   {"meta":{"default":"yahoo"},
 *    "list":[{"meta":{"code":"yahoo","name":"Yahoo Finance","base-cur":"USD"},
 *             "resources":[{"resource":{"fields":{"name":"USD/EUR","symbol":"EUR=X",
 *                                                  "price":"0.92","percent_change":"-0.21"}}},...]},
 *            {"meta":{"code":"bank","name":"Bank","base-cur":"USD"},"resources":[... "price",
 *             "percent_change","xch-buy","xch-sell","cur-buy","cur-sell" ...]}]}
 */
package com.velreria.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's latest fiat and precious-metal rates, starting from those the app bundles.
 */
public class RateEndpoints {

    // code, price per 1 USD, percent change: the bundled rates
    private static final String BUNDLED = "USD 1 0,EUR 0.92 -0.21,CNY 7.2 0.05,JPY 150 0.34,GBP 0.79 -0.12,"
            + "HKD 7.8 0.01,TWD 32.5 0.15,KRW 1380 0.42,AUD 1.55 -0.36,CAD 1.38 0.18,CHF 0.88 -0.27,"
            + "SGD 1.35 0.09,THB 34.5 0.23,MYR 4.45 -0.14,PHP 57.5 0.31,IDR 16000 0.47,VND 25400 0.06,"
            + "INR 84 0.11,RUB 92 0.65,BRL 5.8 -0.52,MXN 19.5 -0.44,NZD 1.7 -0.33,SEK 10.6 -0.29,"
            + "NOK 10.9 -0.38,DKK 6.86 -0.2,PLN 3.95 -0.25,TRY 35 0.78,ZAR 18.2 -0.61,AED 3.6725 0.01,"
            + "SAR 3.75 0.02,ILS 3.65 -0.17,CUP 24 0.03,CUC 1 0.04,MOP 8.03 0.02,CZK 23.5 -0.24,"
            + "HUF 380 0.57,XAU 0.000384615 -0.35,XAG 0.0333333 -0.72,XPT 0.00105263 0.46";

    /**
     * Price per 1 USD of each code, as a string; a test or a run changes them in place.
     */
    public final Map<String, String> perUsd = new ConcurrentHashMap<>();

    /**
     * Change since yesterday of each code in percent, as a string.
     */
    public final Map<String, String> percentChange = new ConcurrentHashMap<>();

    /**
     * Answers the latest-rates path on the server, from the bundled rates.
     */
    public static RateEndpoints register(BackendServer server) {
        RateEndpoints endpoints = new RateEndpoints();
        for (String rate : BUNDLED.split(",")) {
            String[] fields = rate.split(" ");
            endpoints.perUsd.put(fields[0], fields[1]);
            endpoints.percentChange.put(fields[0], fields[2]);
        }
        server.handle("/api/ver2/exchange/latest", exchange -> {
            try {
                BackendServer.reply(exchange, 200, endpoints.latest().toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return endpoints;
    }

    private JSONObject latest() throws JSONException {
        return new JSONObject()
                .put("meta", new JSONObject().put("default", "yahoo"))
                .put("list", new JSONArray().put(source("yahoo", "Yahoo Finance", false)).put(source("bank", "Bank", true)));
    }

    private JSONObject source(String code, String name, boolean bank) throws JSONException {
        JSONArray resources = new JSONArray();
        for (Map.Entry<String, String> rate : perUsd.entrySet()) {
            double price = Double.parseDouble(rate.getValue()) * (bank ? 1.001 : 1);
            JSONObject fields = new JSONObject()
                    .put("name", "USD/" + rate.getKey())
                    .put("symbol", rate.getKey() + "=X")
                    .put("price", bank ? String.valueOf(price) : rate.getValue())
                    .put("percent_change", percentChange.getOrDefault(rate.getKey(), "0"));
            if (bank) {
                fields.put("xch-buy", String.valueOf(price * 0.997)).put("xch-sell", String.valueOf(price * 1.003))
                        .put("cur-buy", String.valueOf(price * 0.99)).put("cur-sell", String.valueOf(price * 1.01));
            }
            resources.put(new JSONObject().put("resource", new JSONObject().put("fields", fields)));
        }
        return new JSONObject()
                .put("meta", new JSONObject().put("code", code).put("name", name).put("base-cur", "USD"))
                .put("resources", resources);
    }
}
