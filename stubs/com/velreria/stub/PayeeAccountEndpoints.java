/*
 * Stands in for the app server's payee account endpoints, on a BackendServer. Accounts are kept
 * in memory per session token (the request's "token" header; none gets 401). Accounts travel as
 * the JSON Account.serialize writes: {"id","account","name","category","baseCurrency","bank",...}.
 *   GET  /api/client/payee/account/list        -> {"data":[account, ...]}
 *   POST /api/client/payee/account/add         body account -> {"data":account} with a new "id"
 *   POST /api/client/payee/account/edit        body account -> {"data":account}, replacing the
 *                                                 one of its id (404 if none)
 *   POST /api/client/payee/account/delete      body {"id":"..."} -> {"status":"1"}
 *   GET  /api/client/payee/card?number=...     -> {"data":{"name","cardType","cardAttribute",
 *                                                 "province","city"}} for a 16 to 19 digit number
 *                                                 of a known bank, else 404
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's payee accounts by session token, and the card numbers' issuers by prefix.
 */
public class PayeeAccountEndpoints {

    /** Card number prefix -> {bank, card type, attribute, province, city}. */
    private static final String[][] CARDS = {
            {"622202", "ICBC", "debit", "personal", "Beijing", "Beijing"},
            {"621700", "China Construction Bank", "debit", "personal", "Shanghai", "Shanghai"},
            {"622848", "Agricultural Bank of China", "debit", "personal", "Guangdong", "Shenzhen"},
    };

    public final Map<String, List<JSONObject>> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Answers the payee account and card paths on the server, with no accounts yet.
     */
    public static PayeeAccountEndpoints register(BackendServer server) {
        PayeeAccountEndpoints endpoints = new PayeeAccountEndpoints();
        server.handle("/api/client/payee/account/list", exchange -> {
            List<JSONObject> list = endpoints.callerAccounts(exchange);
            if (list != null) {
                BackendServer.reply(exchange, 200, data(new JSONArray(list)));
            }
        });
        server.handle("/api/client/payee/account/add", exchange -> {
            List<JSONObject> list = endpoints.callerAccounts(exchange);
            if (list != null) {
                JSONObject account = BackendServer.body(exchange);
                put(account, "id", String.valueOf(endpoints.nextId.getAndIncrement()));
                list.add(account);
                BackendServer.reply(exchange, 200, data(account));
            }
        });
        server.handle("/api/client/payee/account/edit", exchange -> {
            List<JSONObject> list = endpoints.callerAccounts(exchange);
            if (list != null) {
                JSONObject account = BackendServer.body(exchange);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).optString("id").equals(account.optString("id"))) {
                        list.set(i, account);
                        BackendServer.reply(exchange, 200, data(account));
                        return;
                    }
                }
                BackendServer.reply(exchange, 404, "{\"status\":\"0\"}");
            }
        });
        server.handle("/api/client/payee/account/delete", exchange -> {
            List<JSONObject> list = endpoints.callerAccounts(exchange);
            if (list != null) {
                String id = BackendServer.body(exchange).optString("id");
                list.removeIf(account -> account.optString("id").equals(id));
                BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
            }
        });
        server.handle("/api/client/payee/card", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String number = query != null && query.startsWith("number=") ? query.substring(7) : "";
            if (number.matches("\\d{16,19}")) {
                for (String[] card : CARDS) {
                    if (number.startsWith(card[0])) {
                        JSONObject info = new JSONObject();
                        put(info, "name", card[1]);
                        put(info, "cardType", card[2]);
                        put(info, "cardAttribute", card[3]);
                        put(info, "province", card[4]);
                        put(info, "city", card[5]);
                        BackendServer.reply(exchange, 200, data(info));
                        return;
                    }
                }
            }
            BackendServer.reply(exchange, 404, "{\"status\":\"0\"}");
        });
        return endpoints;
    }

    /**
     * The accounts of the request's non-empty token; otherwise replies 401 and gives null.
     */
    private List<JSONObject> callerAccounts(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            BackendServer.reply(exchange, 401, "{\"status\":\"0\"}");
            return null;
        }
        return accounts.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>());
    }

    private static String data(Object value) {
        JSONObject reply = new JSONObject();
        put(reply, "data", value);
        return reply.toString();
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
