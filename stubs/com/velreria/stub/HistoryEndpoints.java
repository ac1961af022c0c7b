/*
 * Stands in for the app server's rate history endpoints, on a BackendServer:
 *   GET /api/ver2/exchange/yahoo/history?range=7d&currency=EUR/JPY  any pair but crypto to crypto
 *       (also currency=EURJPY, as the oldest generation asks)
 *   GET /api/ver2/exchange/coin/history?range=7d&currency=BTC/ETH   crypto to crypto
 *   GET /api/ver2/exchange/coinmarket/history?range=7d&currency=BTC/USD   on the crypto platform
 * range is 7d (hourly points), 1m or 1mo, 6m or 6mo, 1y (daily), 3y, 5y or 0y (all; weekly). They
 * answer in the HistoryRates
 * shape, prices and times as strings, the last point being the pair's current rate:
 *   {"series":[{"ts":"<epoch seconds>","price":"163.043"},...],
 *    "ranges":{"price":{"min":"160.101","max":"165.872"}},
 *    "meta":{"currency":"JPY","base-cur":"EUR","unit":"1","code":"EUR/JPY","msg":"ok","status":0}}
 * A pair or range it has no rates for gets status 1, msg "no data" and an empty series.
 * It also answers the chart call the app makes to Yahoo, on the app's server setting:
 *   GET /v7/finance/chart/EURJPY=X?range=1mo&interval=1d
 *   {"chart":{"result":[{"timestamp":[<epoch seconds>,...],"indicators":{"quote":[{"close":[163.043,...]}]}}]}}
 * with the same points; a pair it has no rates for gets an empty result list.
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's histories, made up around current rates: each pair and range always gets the same
 * random walk (seeded by them) ending at the pair's rate now.
 */
public class HistoryEndpoints {

    private static final long HOUR = 3600;
    private static final long DAY = 24 * HOUR;
    // typical change of a rate in one day, as a fraction
    private static final double DAILY_MOVE = 0.005;

    /**
     * Amount of each currency per 1 USD, as the app's bundled rates have them; a test or a run
     * changes them in place.
     */
    public final Map<String, Double> perUsd = new ConcurrentHashMap<>();

    /**
     * Answers both history paths on the server, from the bundled rates.
     */
    public static HistoryEndpoints register(BackendServer server) {
        HistoryEndpoints endpoints = new HistoryEndpoints();
        endpoints.perUsd.put("USD", 1.0);
        endpoints.perUsd.put("EUR", 0.92);
        endpoints.perUsd.put("CNY", 7.2);
        endpoints.perUsd.put("JPY", 150.0);
        endpoints.perUsd.put("GBP", 0.79);
        endpoints.perUsd.put("HKD", 7.8);
        endpoints.perUsd.put("KRW", 1380.0);
        endpoints.perUsd.put("AUD", 1.55);
        endpoints.perUsd.put("CAD", 1.38);
        endpoints.perUsd.put("XAU", 1 / 2600.0);
        endpoints.perUsd.put("XAG", 1 / 30.0);
        endpoints.perUsd.put("BTC", 1 / 90000.0);
        endpoints.perUsd.put("ETH", 1 / 3200.0);
        endpoints.perUsd.put("LTC", 0.01);
        server.handle("/api/ver2/exchange/yahoo/history", endpoints::answer);
        server.handle("/api/ver2/exchange/coin/history", endpoints::answer);
        server.handle("/api/ver2/exchange/coinmarket/history", endpoints::answer);
        server.handle("/v7/finance/chart/*", endpoints::chart);
        return endpoints;
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String range = query.getOrDefault("range", "");
        String pair = query.getOrDefault("currency", "");
        String[] codes = pair.length() == 6 && !pair.contains("/")
                ? new String[]{pair.substring(0, 3), pair.substring(3)} : pair.split("/");
        long step = step(range);
        int count = count(range);
        Double base = codes.length == 2 ? perUsd.get(codes[0]) : null;
        Double quote = codes.length == 2 ? perUsd.get(codes[1]) : null;
        try {
            JSONObject meta = new JSONObject()
                    .put("currency", codes.length == 2 ? codes[1] : "")
                    .put("base-cur", codes[0])
                    .put("unit", "1")
                    .put("code", pair);
            if (base == null || quote == null || count == 0) {
                meta.put("msg", "no data").put("status", 1);
                BackendServer.reply(exchange, 200, new JSONObject().put("series", new JSONArray())
                        .put("meta", meta).toString());
                return;
            }
            List<String> prices = walk(quote / base, count, step, new Random((pair + range).hashCode()));
            JSONArray series = new JSONArray();
            long last = System.currentTimeMillis() / 1000 / step * step;
            String min = prices.get(0);
            String max = prices.get(0);
            for (int i = 0; i < count; i++) {
                String price = prices.get(i);
                series.put(new JSONObject().put("ts", String.valueOf(last - (count - 1 - i) * step)).put("price", price));
                min = Double.parseDouble(price) < Double.parseDouble(min) ? price : min;
                max = Double.parseDouble(price) > Double.parseDouble(max) ? price : max;
            }
            meta.put("msg", "ok").put("status", 0);
            BackendServer.reply(exchange, 200, new JSONObject()
                    .put("series", series)
                    .put("ranges", new JSONObject().put("price", new JSONObject().put("min", min).put("max", max)))
                    .put("meta", meta).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void chart(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String path = exchange.getRequestURI().getPath();
        String symbol = path.substring(path.lastIndexOf('/') + 1).replace("=X", "");
        String range = query.getOrDefault("range", "");
        long step = step(range);
        int count = count(range);
        Double base = symbol.length() == 6 ? perUsd.get(symbol.substring(0, 3)) : null;
        Double quote = symbol.length() == 6 ? perUsd.get(symbol.substring(3)) : null;
        try {
            JSONArray results = new JSONArray();
            if (base != null && quote != null && count > 0) {
                List<String> prices = walk(quote / base, count, step,
                        new Random((symbol.substring(0, 3) + "/" + symbol.substring(3) + range).hashCode()));
                JSONArray times = new JSONArray();
                JSONArray closes = new JSONArray();
                long last = System.currentTimeMillis() / 1000 / step * step;
                for (int i = 0; i < count; i++) {
                    times.put(last - (count - 1 - i) * step);
                    closes.put(Double.parseDouble(prices.get(i)));
                }
                results.put(new JSONObject().put("timestamp", times).put("indicators", new JSONObject()
                        .put("quote", new JSONArray().put(new JSONObject().put("close", closes)))));
            }
            BackendServer.reply(exchange, 200, new JSONObject().put("chart", new JSONObject().put("result", results)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * count prices, oldest first, stepping back from rate by up to DAILY_MOVE scaled to the step
     * either way; six significant digits each.
     */
    private static List<String> walk(double rate, int count, long step, Random random) {
        double move = DAILY_MOVE * Math.sqrt((double) step / DAY);
        double[] values = new double[count];
        values[count - 1] = rate;
        for (int i = count - 1; i > 0; i--) {
            values[i - 1] = values[i] / (1 + (random.nextDouble() * 2 - 1) * move);
        }
        List<String> prices = new ArrayList<>();
        for (double value : values) {
            prices.add(new BigDecimal(value).round(new MathContext(6)).stripTrailingZeros().toPlainString());
        }
        return prices;
    }

    private static long step(String range) {
        switch (range) {
            case "7d":
                return HOUR;
            case "3y":
            case "5y":
            case "0y":
                return 7 * DAY;
            default:
                return DAY;
        }
    }

    /**
     * Points in a range; 0 for a range the server does not offer.
     */
    private static int count(String range) {
        switch (range) {
            case "7d":
                return 7 * 24;
            case "1m":
            case "1mo":
                return 30;
            case "6m":
            case "6mo":
                return 182;
            case "1y":
                return 365;
            case "3y":
                return 3 * 52;
            case "5y":
            case "0y":
                return 5 * 52;
            default:
                return 0;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
