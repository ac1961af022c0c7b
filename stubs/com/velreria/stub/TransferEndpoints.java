/*
 * Stands in for the app server's transfer endpoints, on a BackendServer:
 *   GET /api/client/custom/service   -> {"data":{"work","support":{currency:{"wechatName",
 *                                       "wechatId","email"}},"helper":{region:url},
 *                                       "service":{region:url}}}: the support contacts per
 *                                       currency, with help and agreement pages on this server
 *                                       (kept as paths, sent as its URLs)
 *   GET /api/client/xtransfer/price?sellCur=&buyCur=[&assignId=]
 *                                    -> {"data":{"rate","fee","bankRate","bankFee"}}, each
 *                                       {"name","symbol","price","ts"[,"tag"]}: the quote of the
 *                                       pair from the bundled rates (QuotationEndpoints) less the
 *                                       transfer's spread, its fee in the sell currency, and a
 *                                       bank's wider spread and fee; 404 for an unknown currency;
 *                                       and "couponAmount": what the kept coupon assignId took off
 *                                       that fee (0 for none or an unknown one)
 *   GET /api/client/xtransfer/status?sellCur=&buyCur=&channel=
 *                                    -> {"passed":[],"failed":[],"kyc":{"exist","status",
 *                                       "orderCount"}}: the KYC kept for the caller's token
 *                                       ("token" header), none yet for an unknown one
 * It also puts the transfer list (xtList: sell currency, buy currencies, amount limits, channels)
 * into the server's app config.
 */
package com.velreria.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's transfer calls, answered from what it keeps in memory.
 */
public class TransferEndpoints {

    /**
     * The support contacts, work time and links; a test or a run changes it in place.
     */
    public final JSONObject customService = new JSONObject();

    /**
     * The KYC of each session token, as the status endpoint sends it ({"exist","status",
     * "orderCount"}); a test or a run changes it in place.
     */
    public final Map<String, JSONObject> kycByToken = new ConcurrentHashMap<>();

    /**
     * The coupons by id, each the amount it takes off the fee; a test or a run adds them.
     */
    public final Map<String, Double> coupons = new ConcurrentHashMap<>();

    // The transfer's spread off the middle rate, a bank's, and the bank's fee as a multiple.
    static final double SPREAD = 0.002;
    static final double BANK_SPREAD = 0.012;
    static final double BANK_FEE_TIMES = 3;

    // sell currency, buy currencies, min, max, fee in the sell currency
    private static final String[][] PAIRS = {
            {"JPY", "CNY KRW", "10000", "1000000", "500"},
            {"CNY", "JPY KRW HKD", "100", "50000", "20"},
            {"KRW", "CNY JPY", "100000", "7000000", "5000"},
            {"HKD", "CNY", "100", "50000", "20"},
    };

    /**
     * Answers the transfer paths on the server, with a support team for CNY, JPY, KRW and HKD.
     */
    public static TransferEndpoints register(BackendServer server) {
        TransferEndpoints endpoints = new TransferEndpoints();
        try {
            JSONObject support = new JSONObject();
            for (String currency : new String[]{"CNY", "JPY", "KRW", "HKD"}) {
                support.put(currency, new JSONObject()
                        .put("wechatName", "XCurrency " + currency + " support")
                        .put("wechatId", "xc_" + currency.toLowerCase() + "_support")
                        .put("email", currency.toLowerCase() + "-support@service.example"));
            }
            endpoints.customService.put("work", "Mon-Fri 9:00-18:00 (UTC+8)")
                    .put("support", support)
                    .put("helper", new JSONObject().put("default", "/pages/help"))
                    .put("service", new JSONObject().put("default", "/pages/service-agreement"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        try {
            JSONArray xtList = new JSONArray();
            for (String[] pair : PAIRS) {
                xtList.put(new JSONObject().put("sellCur", pair[0])
                        .put("buyCurList", new JSONArray(java.util.Arrays.asList(pair[1].split(" "))))
                        .put("maxMin", new JSONObject().put("min", Double.parseDouble(pair[2])).put("max", Double.parseDouble(pair[3])))
                        .put("channels", new JSONArray().put("normal")));
            }
            server.config.put("xtList", xtList);
            // Transfers are offered: the home screen shows its transfer tab.
            server.config.put("xtransfer", new JSONObject().put("channels", new JSONArray().put("normal")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.handle("/api/client/xtransfer/price", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            try {
                Double couponOff = endpoints.coupons.get(query.getOrDefault("assignId", ""));
                JSONObject price = price(query.get("sellCur"), query.get("buyCur"), couponOff == null ? 0 : couponOff);
                BackendServer.reply(exchange, price == null ? 404 : 200, price == null ? "{}" : price.toString());
            } catch (JSONException e) {
                BackendServer.reply(exchange, 500, "{}");
            }
        });
        server.handle("/api/client/xtransfer/status", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            JSONObject kyc = token == null ? null : endpoints.kycByToken.get(token);
            try {
                BackendServer.reply(exchange, 200, new JSONObject().put("passed", new JSONArray())
                        .put("failed", new JSONArray())
                        .put("kyc", kyc != null ? kyc : new JSONObject().put("exist", false)).toString());
            } catch (JSONException e) {
                BackendServer.reply(exchange, 500, "{}");
            }
        });
        server.handle("/api/client/custom/service", exchange -> {
            try {
                JSONObject data = new JSONObject(endpoints.customService.toString());
                for (String links : new String[]{"helper", "service"}) {
                    JSONObject byRegion = data.getJSONObject(links);
                    for (java.util.Iterator<String> regions = byRegion.keys(); regions.hasNext(); ) {
                        String region = regions.next();
                        byRegion.put(region, server.url() + byRegion.getString(region));
                    }
                }
                BackendServer.reply(exchange, 200, new JSONObject().put("data", data).toString());
            } catch (JSONException e) {
                BackendServer.reply(exchange, 500, "{}");
            }
        });
        return endpoints;
    }

    /**
     * The quote of sell in buy, its fee less couponOff (at most the fee), or null when either is
     * not among the bundled rates.
     */
    static JSONObject price(String sellCur, String buyCur, double couponOff) throws JSONException {
        Double sellRate = QuotationEndpoints.USD_RATES.get(sellCur);
        Double buyRate = QuotationEndpoints.USD_RATES.get(buyCur);
        if (sellRate == null || buyRate == null) {
            return null;
        }
        double mid = buyRate / sellRate;
        double fee = 10;
        for (String[] pair : PAIRS) {
            if (pair[0].equals(sellCur)) {
                fee = Double.parseDouble(pair[4]);
            }
        }
        double off = Math.min(couponOff, fee);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String symbol = sellCur + buyCur;
        return new JSONObject().put("data", new JSONObject()
                .put("rate", rate("rate", symbol, mid * (1 - SPREAD), ts).put("tag", "best"))
                .put("fee", rate("fee", sellCur, fee - off, ts))
                .put("bankRate", rate("bankRate", symbol, mid * (1 - BANK_SPREAD), ts))
                .put("bankFee", rate("bankFee", sellCur, fee * BANK_FEE_TIMES, ts))
                .put("couponAmount", String.valueOf(off)));
    }

    private static JSONObject rate(String name, String symbol, double price, String ts) throws JSONException {
        return new JSONObject().put("name", name).put("symbol", symbol).put("price", String.valueOf(price)).put("ts", ts);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new java.util.HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
