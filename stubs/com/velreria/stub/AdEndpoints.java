/*
 * Stands in for the app server's ad call, on a BackendServer (an ad service is not rebuilt):
 *   POST /api/ad?pageFlag=xRateMarket   body {"data":[{"baseCurrency", "quoteCurrency", "price",
 *                                       "1dNetChg", ...}, ...]}, the rates the page shows
 * answers {"status":"1","data":{...}} with the ad kept for that page (id, image, link, log, ...),
 * or {"status":"0","data":{}} when it keeps none, the request names no page or sends no rates.
 * An ad's image or link given as a path ("/images/ad.png", served here) is answered on this server.
 */
package com.velreria.stub;

import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads by page flag; a test or a run changes them in place.
 */
public class AdEndpoints {

    public final Map<String, JSONObject> ads = new ConcurrentHashMap<>();

    /**
     * Answers the ad call, with an image ad for the live rates (xRateMarket) whose tap opens a
     * page on this server.
     */
    public static AdEndpoints register(BackendServer server) {
        AdEndpoints endpoints = new AdEndpoints();
        byte[] image = HomeEndpoints.png(120, 60, 0x18, 0x33, 0xFF);
        server.handle("/images/ad.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        try {
            endpoints.ads.put("xRateMarket", new JSONObject()
                    .put("id", "ad-rates-1")
                    .put("image", "/images/ad.png")
                    .put("link", "/pages/transfer")
                    .put("log", "rates_transfer"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.handle("/api/ad", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String page = query != null && query.startsWith("pageFlag=") ? query.substring(9) : "";
            JSONObject ad = endpoints.ads.get(page);
            org.json.JSONArray data = BackendServer.body(exchange).optJSONArray("data");
            boolean rates = data != null && data.length() > 0;
            try {
                JSONObject answer = ad != null && rates
                        ? new JSONObject().put("status", "1").put("data", onServer(server, ad))
                        : new JSONObject().put("status", "0").put("data", new JSONObject());
                BackendServer.reply(exchange, 200, answer.toString());
            } catch (JSONException e) {
                BackendServer.reply(exchange, 500, "{}");
            }
        });
        return endpoints;
    }

    private static JSONObject onServer(BackendServer server, JSONObject ad) throws JSONException {
        JSONObject answer = new JSONObject(ad.toString());
        for (String key : new String[]{"image", "link"}) {
            if (answer.optString(key).startsWith("/")) {
                answer.put(key, server.url() + answer.getString(key));
            }
        }
        return answer;
    }
}
