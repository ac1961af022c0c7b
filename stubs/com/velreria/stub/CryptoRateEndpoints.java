/*
 * Stands in for the app server's latest crypto rates, on a BackendServer:
 *   GET /api/ver2/exchange/crypto/latest   headers countryCode, language
 * answers one platform, "coinmarket", the default, with the amount of each coin per 1 USD and its
 * change since yesterday in percent:
 *   {"meta":{"default":"coinmarket"},
 *    "list":[{"meta":{"code":"coinmarket","name":"CoinMarket","base-cur":"USD"},
 *             "resources":[{"resource":{"fields":{"name":"USD/BTC","symbol":"BTC","price":0.0000111,
 *                                                  "ts":1736899200,"percent_change":1.85}}},...]}]}
 */
package com.velreria.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's latest crypto rates, starting from those the app bundles.
 */
public class CryptoRateEndpoints {

    // code, amount per 1 USD, percent change: the bundled rates
    private static final String BUNDLED = "BTC 0.0000111111 1.85,ETH 0.0003125 2.4,LTC 0.01 -1.3,"
            + "XRP 0.454545 3.15,BCH 0.00222222 -0.95,EOS 1.25 -2.1,ADA 1.11111 4.2,DOGE 3.125 -3.5";

    /**
     * Amount of each coin per 1 USD; a test or a run changes them in place.
     */
    public final Map<String, Double> perUsd = new ConcurrentHashMap<>();

    /**
     * Change since yesterday of each coin in percent.
     */
    public final Map<String, Double> percentChange = new ConcurrentHashMap<>();

    public static CryptoRateEndpoints register(BackendServer server) {
        CryptoRateEndpoints endpoints = new CryptoRateEndpoints();
        for (String rate : BUNDLED.split(",")) {
            String[] fields = rate.split(" ");
            endpoints.perUsd.put(fields[0], Double.parseDouble(fields[1]));
            endpoints.percentChange.put(fields[0], Double.parseDouble(fields[2]));
        }
        server.handle("/api/ver2/exchange/crypto/latest", exchange -> {
            try {
                BackendServer.reply(exchange, 200, endpoints.latest().toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return endpoints;
    }

    private JSONObject latest() throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        JSONArray resources = new JSONArray();
        for (Map.Entry<String, Double> rate : perUsd.entrySet()) {
            String code = rate.getKey();
            resources.put(new JSONObject().put("resource", new JSONObject().put("fields", new JSONObject()
                    .put("name", "USD/" + code)
                    .put("symbol", code)
                    .put("price", rate.getValue())
                    .put("ts", now)
                    .put("percent_change", percentChange.getOrDefault(code, 0.0)))));
        }
        JSONObject platform = new JSONObject()
                .put("meta", new JSONObject().put("code", "coinmarket").put("name", "CoinMarket").put("base-cur", "USD"))
                .put("resources", resources);
        return new JSONObject()
                .put("meta", new JSONObject().put("default", "coinmarket"))
                .put("list", new JSONArray().put(platform));
    }
}
