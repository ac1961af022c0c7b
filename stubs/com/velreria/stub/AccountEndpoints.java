/*
 * Stands in for the app server's account and KYC endpoints, on a BackendServer. The caller is
 * the user whose session token the request's "token" header carries; an unknown token gets 401.
 *   POST /api/client/account/logout     -> {"status":"1"}, and the user's token is cleared
 *   GET  /api/client/account/name/time  -> {"status":"1","time":"<seconds until the name may change>"}
 *   POST /api/client/account/name       body {"name":"..."} -> {"status":"1"} (name set, next change
 *                                          in 30 days) or {"status":"0"} while a change is barred
 *   GET  /api/client/kyc/status?type=.. -> {"orderCount":0,"exist":true,"kycStatus":"passed"}
 *                                          (kycStatus none, processing, passed, rejected or failed)
 * and the phone login (registerLogin):
 *   POST /api/client/login/code  body {"phone","areaCode"} -> {"status":"1"} (the code is kept in
 *                                   sentCodes) or {"status":"10001"} for an empty phone
 *   POST /api/client/login       body {"phone","areaCode","code",...} -> {"status":"1","data":
 *                                   {"token","name","phone","avatar"}} or {"status":"10004"} for a
 *                                   wrong or empty code
 *   GET  /api/client/account/info   -> {"status":"1","data":{"name","phone","avatar"}}
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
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
                put(user, "name", BackendServer.body(exchange).optString("name"));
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
        endpoints.registerLogin(server);
        return endpoints;
    }

    /**
     * The user whose non-empty token the request carries; otherwise replies 401 and gives null.
     */
    JSONObject caller(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        for (JSONObject user : users) {
            if (token != null && !token.isEmpty() && token.equals(user.optString("token"))) {
                return user;
            }
        }
        BackendServer.reply(exchange, 401, "{\"status\":\"0\"}");
        return null;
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

    /**
     * The last code texted to each phone, keyed by area code + phone ("+44" + "7700900123").
     */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private final Random random = new Random();

    /**
     * Answers the phone login: a code is "sent" by keeping it in sentCodes; logging in with it
     * (once) opens a session for the phone's user, who is added on the first login.
     */
    private void registerLogin(BackendServer server) {
        server.handle("/api/client/login/code", exchange -> {
            JSONObject body = BackendServer.body(exchange);
            String phone = body.optString("phone");
            if (phone.isEmpty()) {
                BackendServer.reply(exchange, 200, "{\"status\":\"10001\"}");
                return;
            }
            sentCodes.put(body.optString("areaCode") + phone, String.format("%06d", random.nextInt(1000000)));
            BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
        });
        server.handle("/api/client/login", exchange -> {
            JSONObject body = BackendServer.body(exchange);
            String key = body.optString("areaCode") + body.optString("phone");
            String code = body.optString("code");
            if (code.isEmpty() || !code.equals(sentCodes.get(key))) {
                BackendServer.reply(exchange, 200, "{\"status\":\"10004\"}");
                return;
            }
            sentCodes.remove(key);
            String phone = body.optString("areaCode") + " " + body.optString("phone");
            JSONObject user = null;
            for (JSONObject each : users) {
                if (phone.equals(each.optString("phone"))) {
                    user = each;
                }
            }
            if (user == null) {
                user = new JSONObject();
                put(user, "id", String.valueOf(users.size() + 1));
                put(user, "phone", phone);
                put(user, "name", "");
                users.add(user);
            }
            put(user, "token", UUID.randomUUID().toString());
            JSONObject data = userData(user);
            put(data, "token", user.optString("token"));
            BackendServer.reply(exchange, 200, "{\"status\":\"1\",\"data\":" + data + "}");
        });
        server.handle("/api/client/account/info", exchange -> {
            JSONObject user = caller(exchange);
            if (user != null) {
                BackendServer.reply(exchange, 200, "{\"status\":\"1\",\"data\":" + userData(user) + "}");
            }
        });
    }

    private static JSONObject userData(JSONObject user) {
        JSONObject data = new JSONObject();
        put(data, "id", user.optString("id"));
        put(data, "name", user.optString("name"));
        put(data, "phone", user.optString("phone"));
        put(data, "avatar", user.optString("avatar"));
        return data;
    }
}
