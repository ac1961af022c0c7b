/*
 * Stands in for the app server's account and KYC endpoints, on a BackendServer. The caller is
 * the user whose session token the request's "token" header carries; an unknown token gets 401.
 *   POST /api/client/account/logout     -> {"status":"1"}, and the user's token is cleared
 *   GET  /api/client/account/name/time  -> {"status":"1","time":"<seconds until the name may change>"}
 *   POST /api/client/account/name       body {"name":"..."} -> {"status":"1"} (name set, next change
 *                                          in 30 days) or {"status":"0"} while a change is barred
 *   GET  /api/client/kyc/status?type=.. -> {"orderCount":0,"exist":true,"kycStatus":"passed"}
 *                                          (kycStatus none, processing, passed, rejected or failed)
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's users, kept in memory: each {"token", "name", "kycStatus", "orderCount",
 * "nameFreeAt" (epoch seconds from which the name may change)}; a test or a run adds and reads
 * them in place.
 */
public class AccountEndpoints {

    private static final long NAME_CHANGE_WAIT = 30 * 86400;

    public final List<JSONObject> users = new CopyOnWriteArrayList<>();

    /**
     * Answers the account and KYC paths on the server from a new, empty user list.
     */
    public static AccountEndpoints register(BackendServer server) {
        AccountEndpoints endpoints = new AccountEndpoints();
        server.handle("/api/client/account/logout", exchange -> {
            JSONObject user = endpoints.caller(exchange);
            if (user != null) {
                put(user, "token", "");
                BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
            }
        });
        server.handle("/api/client/account/name/time", exchange -> {
            JSONObject user = endpoints.caller(exchange);
            if (user != null) {
                long wait = Math.max(0, user.optLong("nameFreeAt") - now());
                BackendServer.reply(exchange, 200, "{\"status\":\"1\",\"time\":\"" + wait + "\"}");
            }
        });
        server.handle("/api/client/account/name", exchange -> {
            JSONObject user = endpoints.caller(exchange);
            if (user != null) {
                if (user.optLong("nameFreeAt") > now()) {
                    BackendServer.reply(exchange, 200, "{\"status\":\"0\"}");
                    return;
                }
                put(user, "name", body(exchange).optString("name"));
                put(user, "nameFreeAt", now() + NAME_CHANGE_WAIT);
                BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
            }
        });
        server.handle("/api/client/kyc/status", exchange -> {
            JSONObject user = endpoints.caller(exchange);
            if (user != null) {
                String status = user.optString("kycStatus", "none");
                JSONObject reply = new JSONObject();
                put(reply, "orderCount", user.optInt("orderCount"));
                put(reply, "exist", !status.equals("none"));
                put(reply, "kycStatus", status);
                BackendServer.reply(exchange, 200, reply.toString());
            }
        });
        return endpoints;
    }

    /**
     * The user whose non-empty token the request carries; otherwise replies 401 and gives null.
     */
    private JSONObject caller(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        for (JSONObject user : users) {
            if (token != null && !token.isEmpty() && token.equals(user.optString("token"))) {
                return user;
            }
        }
        BackendServer.reply(exchange, 401, "{\"status\":\"0\"}");
        return null;
    }

    private static JSONObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
