/*
 * Stands in for the app server's transfer endpoints, on a BackendServer:
 *   GET /api/client/custom/service   -> {"data":{"work","support":{currency:{"wechatName",
 *                                       "wechatId","email"}},"helper":{region:url},
 *                                       "service":{region:url}}}: the support contacts per
 *                                       currency, with help and agreement pages on this server
 *                                       (kept as paths, sent as its URLs)
 */
package com.velreria.stub;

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
}
