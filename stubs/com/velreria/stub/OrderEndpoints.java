/*
 * Stands in for the app server's transfer-order endpoints, on a BackendServer. Orders are kept in
 * memory per session token (the request's "token" header; none gets 401); an order's rate, fee
 * and amount received come from the stand-in's own rates (QuotationEndpoints.USD_RATES), not from
 * the figures the app sends.
 *   POST /api/client/order/confirm        body {"account","order":{"amount","sellCur","buyCur"},
 *                                          "channel","remark",...} -> {"status":1,"id","remainingTime"}
 *                                          (an unknown currency -> {"status":10018})
 *   GET  /api/client/order/status?id=...  -> {"status":"1","data":{order status, "histories"}}
 *                                          (status and detail carry "xtransferTime", the hours a
 *                                          transfer takes to arrive)
 *   GET  /api/client/order/detail?id=...  -> {"status":"1","data":{order detail}}
 *   GET  /api/client/order/list?page=&size= -> [{"id","name","globalStatus","modify","order"}, ...]
 *                                          newest first
 *   POST /api/client/order/cancel         body {"id","reason"} -> {"status":"1"}, or "0" once the
 *                                          order is no longer waiting for payment
 *   POST /api/client/order/account/edit   body {"id","account"} -> {"status":1}
 *   GET  /api/client/order/xaccounts?currency=&channel=&orderno= -> {"status":"1","data":
 *                                          {"accounts":[the platform's accounts in that currency],
 *                                          "depositCode"}}
 *   POST /api/client/order/credentials    multipart "id", "account", "tradeNo", "pictures" ->
 *                                          {"status":"1"} and the order moves to being confirmed;
 *                                          "0" without a trade number or picture, or once the
 *                                          order no longer waits for payment
 *   POST /api/client/order/kubao/code     body {"id","accountId","phone"} -> {"status":"1"}, the
 *                                          SMS code kept in smsCodes by order id
 *   POST /api/client/order/kubao/pay      body {"id","accountId","phone","code"} -> {"status":"1"}
 *                                          and the order moves to being confirmed; a wrong code
 *                                          gets the reason as the status
 * An order waits for the user's payment for PAY_SECONDS; asked after that, it is closed as
 * cancelled.
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's transfer orders by session token, each moving from waiting for payment to
 * cancelled as the app's calls and the clock ask.
 */
public class OrderEndpoints {

    /** Seconds an order waits for the user's payment. */
    public long paySeconds = 30 * 60;
    /** Hours a transfer takes to arrive once its payment is confirmed. */
    static final long TRANSFER_HOURS = 48;
    /** Share of the amount kept as the fee. */
    static final double FEE_RATE = 0.005;

    /** One order as the server keeps it. */
    public static class StoredOrder {
        public String id;
        public String orderNo;
        public String created;
        public long deadlineMillis;
        public String globalStatus = "process_x_user_transferring";
        public JSONObject order;
        public JSONObject payment;
        public String remark;
        public String channel;
        public String cancelReason;
        /** The history groups, one per step reached: each a list of {status, globalStatus, created}. */
        public final List<JSONArray> steps = new ArrayList<>();
    }

    public final Map<String, List<StoredOrder>> orders = new ConcurrentHashMap<>();
    /** The last SMS code sent for each order id. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final java.util.Random random = new java.util.Random();
    private final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Answers the order paths on the server, with no orders yet.
     */
    public static OrderEndpoints register(BackendServer server) {
        OrderEndpoints endpoints = new OrderEndpoints();
        server.handle("/api/client/order/confirm", exchange -> {
            List<StoredOrder> list = endpoints.callerOrders(exchange);
            if (list != null) {
                JSONObject reply = endpoints.confirm(list, BackendServer.body(exchange));
                BackendServer.reply(exchange, 200, reply.toString());
            }
        });
        server.handle("/api/client/order/status", exchange -> {
            StoredOrder order = endpoints.find(exchange, query(exchange, "id"));
            if (order != null) {
                BackendServer.reply(exchange, 200, ok(endpoints.status(order)));
            }
        });
        server.handle("/api/client/order/detail", exchange -> {
            StoredOrder order = endpoints.find(exchange, query(exchange, "id"));
            if (order != null) {
                BackendServer.reply(exchange, 200, ok(endpoints.detail(order)));
            }
        });
        server.handle("/api/client/order/list", exchange -> {
            List<StoredOrder> list = endpoints.callerOrders(exchange);
            if (list != null) {
                int page = Math.max(1, parse(query(exchange, "page"), 1));
                int size = Math.max(1, parse(query(exchange, "size"), 10));
                JSONArray rows = new JSONArray();
                for (int i = list.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
                    rows.put(endpoints.row(list.get(i)));
                }
                BackendServer.reply(exchange, 200, rows.toString());
            }
        });
        server.handle("/api/client/order/cancel", exchange -> {
            JSONObject request = BackendServer.body(exchange);
            StoredOrder order = endpoints.find(exchange, request.optString("id"));
            if (order != null) {
                endpoints.expire(order);
                boolean cancellable = "process_x_user_transferring".equals(order.globalStatus);
                if (cancellable) {
                    order.cancelReason = request.optString("reason");
                    endpoints.close(order, "process_cancelled");
                }
                BackendServer.reply(exchange, 200, "{\"status\":\"" + (cancellable ? "1" : "0") + "\"}");
            }
        });
        server.handle("/api/client/order/account/edit", exchange -> {
            JSONObject request = BackendServer.body(exchange);
            StoredOrder order = endpoints.find(exchange, request.optString("id"));
            if (order != null) {
                order.payment = request.optJSONObject("account");
                BackendServer.reply(exchange, 200, "{\"status\":1}");
            }
        });
        server.handle("/api/client/order/xaccounts", exchange -> {
            if (endpoints.callerOrders(exchange) != null) {
                JSONObject data = json("accounts", platformAccounts(query(exchange, "currency")));
                put(data, "depositCode", query(exchange, "orderno"));
                BackendServer.reply(exchange, 200, ok(data));
            }
        });
        server.handle("/api/client/order/credentials", exchange -> {
            Map<String, List<byte[]>> parts = BackendServer.multipart(exchange);
            StoredOrder order = endpoints.find(exchange, text(parts, "id"));
            if (order != null) {
                endpoints.expire(order);
                boolean proven = !text(parts, "tradeNo").isEmpty() || parts.containsKey("pictures");
                boolean paid = proven && "process_x_user_transferring".equals(order.globalStatus);
                if (paid) {
                    endpoints.paid(order);
                }
                BackendServer.reply(exchange, 200, "{\"status\":\"" + (paid ? "1" : "0") + "\"}");
            }
        });
        server.handle("/api/client/order/kubao/code", exchange -> {
            JSONObject request = BackendServer.body(exchange);
            StoredOrder order = endpoints.find(exchange, request.optString("id"));
            if (order != null) {
                endpoints.smsCodes.put(order.id, String.format(Locale.US, "%06d", endpoints.random.nextInt(1000000)));
                BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
            }
        });
        server.handle("/api/client/order/kubao/pay", exchange -> {
            JSONObject request = BackendServer.body(exchange);
            StoredOrder order = endpoints.find(exchange, request.optString("id"));
            if (order != null) {
                endpoints.expire(order);
                String status;
                if (!request.optString("code").equals(endpoints.smsCodes.get(order.id))) {
                    status = "Wrong verification code";
                } else if (!"process_x_user_transferring".equals(order.globalStatus)) {
                    status = "The order no longer waits for payment";
                } else {
                    endpoints.smsCodes.remove(order.id);
                    endpoints.paid(order);
                    status = "1";
                }
                BackendServer.reply(exchange, 200, json("status", status).toString());
            }
        });
        return endpoints;
    }

    /** The payment step ends well and the order waits for the platform to confirm the money. */
    private void paid(StoredOrder order) {
        order.globalStatus = "process_x_confirming";
        order.steps.get(order.steps.size() - 1).put(entry("success", "process_x_user_transferring"));
        order.steps.add(new JSONArray().put(entry("processing", order.globalStatus)));
    }

    /** The platform's receiving accounts: Alipay and a bank for CNY, a bank for the others. */
    private static JSONArray platformAccounts(String currency) {
        JSONArray accounts = new JSONArray();
        if (currency.isEmpty()) {
            return accounts;
        }
        if ("CNY".equals(currency)) {
            JSONObject alipay = json("id", "x-alipay");
            put(alipay, "category", "alipay");
            put(alipay, "name", "XCurrency Ltd");
            put(alipay, "account", "pay@xcurrency.example");
            put(alipay, "baseCurrency", currency);
            accounts.put(alipay);
        }
        JSONObject bank = json("id", "x-bank-" + currency);
        put(bank, "category", "bank");
        put(bank, "name", "XCurrency Ltd");
        put(bank, "bank", "Platform Bank (" + currency + ")");
        put(bank, "subbranch", "Head office");
        put(bank, "account", "6200" + Math.abs(currency.hashCode()));
        put(bank, "baseCurrency", currency);
        accounts.put(bank);
        return accounts;
    }

    private static String text(Map<String, List<byte[]>> parts, String name) {
        List<byte[]> values = parts.get(name);
        return values == null ? "" : new String(values.get(0), StandardCharsets.UTF_8).trim();
    }

    private JSONObject confirm(List<StoredOrder> list, JSONObject request) {
        JSONObject sent = request.optJSONObject("order");
        String sell = sent == null ? "" : sent.optString("sellCur");
        String buy = sent == null ? "" : sent.optString("buyCur");
        Double sellPerUsd = QuotationEndpoints.USD_RATES.get(sell);
        Double buyPerUsd = QuotationEndpoints.USD_RATES.get(buy);
        double amount = sent == null ? 0 : sent.optDouble("amount", 0);
        if (sellPerUsd == null || buyPerUsd == null || amount <= 0) {
            return json("status", 10018);
        }
        double rate = buyPerUsd / sellPerUsd;
        double fee = Math.round(amount * FEE_RATE * 100) / 100.0;
        double cost = Math.round((amount - fee) * rate * 100) / 100.0;
        StoredOrder order = new StoredOrder();
        order.id = String.valueOf(nextId.getAndIncrement());
        order.orderNo = "XT" + (100000 + Integer.parseInt(order.id));
        order.created = now();
        order.deadlineMillis = System.currentTimeMillis() + paySeconds * 1000;
        order.order = json("amount", amount);
        put(order.order, "price", rate);
        put(order.order, "rate", rate);
        put(order.order, "fee", fee);
        put(order.order, "cost", cost);
        put(order.order, "sellCur", sell);
        put(order.order, "buyCur", buy);
        order.payment = request.optJSONObject("account");
        order.remark = request.optString("remark", "family");
        order.channel = request.optString("channel", "normal");
        order.steps.add(new JSONArray().put(entry("success", "process_x_submitted")));
        order.steps.add(new JSONArray().put(entry("processing", order.globalStatus)));
        list.add(order);
        JSONObject reply = json("status", 1);
        put(reply, "id", order.id);
        put(reply, "remainingTime", paySeconds);
        return reply;
    }

    /** An order still waiting past its deadline is closed as cancelled. */
    private void expire(StoredOrder order) {
        if ("process_x_user_transferring".equals(order.globalStatus) && System.currentTimeMillis() >= order.deadlineMillis) {
            close(order, "process_cancelled");
        }
    }

    /** Ends the payment step as failed and moves the order to the given status. */
    private void close(StoredOrder order, String globalStatus) {
        order.globalStatus = globalStatus;
        JSONArray last = order.steps.get(order.steps.size() - 1);
        last.put(entry("failed", globalStatus));
    }

    private long remaining(StoredOrder order) {
        if (!"process_x_user_transferring".equals(order.globalStatus)) {
            return 0;
        }
        return Math.max(0, (order.deadlineMillis - System.currentTimeMillis()) / 1000);
    }

    private JSONObject common(StoredOrder order) {
        expire(order);
        JSONObject data = json("id", order.id);
        put(data, "orderno", order.orderNo);
        put(data, "created", order.created);
        put(data, "updated", now());
        put(data, "status", "process_cancelled".equals(order.globalStatus) ? "cancelled" : "processing");
        put(data, "globalStatus", order.globalStatus);
        put(data, "order", order.order);
        put(data, "payment", order.payment == null ? new JSONObject() : order.payment);
        put(data, "remainingTime", remaining(order));
        put(data, "xtransferTime", TRANSFER_HOURS);
        return data;
    }

    private JSONObject status(StoredOrder order) {
        JSONObject data = common(order);
        JSONArray histories = new JSONArray();
        for (JSONArray step : order.steps) {
            histories.put(json("list", step));
        }
        put(data, "histories", histories);
        put(data, "channel", order.channel);
        return data;
    }

    private JSONObject detail(StoredOrder order) {
        JSONObject data = common(order);
        put(data, "remark", order.remark);
        return data;
    }

    private JSONObject row(StoredOrder order) {
        expire(order);
        JSONObject row = json("id", order.id);
        put(row, "name", order.payment == null ? "" : order.payment.optString("name"));
        put(row, "status", "processing");
        put(row, "globalStatus", order.globalStatus);
        put(row, "modify", "process_x_user_payment_error".equals(order.globalStatus));
        put(row, "order", order.order);
        return row;
    }

    private JSONObject entry(String status, String globalStatus) {
        JSONObject entry = json("status", status);
        put(entry, "globalStatus", globalStatus);
        put(entry, "created", now());
        return entry;
    }

    /**
     * The orders of the request's non-empty token; otherwise replies 401 and gives null.
     */
    private List<StoredOrder> callerOrders(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            BackendServer.reply(exchange, 401, "{\"status\":\"0\"}");
            return null;
        }
        return orders.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>());
    }

    /**
     * The caller's order of that id; otherwise replies 401 or 404 and gives null.
     */
    private StoredOrder find(HttpExchange exchange, String id) throws IOException {
        List<StoredOrder> list = callerOrders(exchange);
        if (list == null) {
            return null;
        }
        for (StoredOrder order : list) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        BackendServer.reply(exchange, 404, "{\"status\":\"0\"}");
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String ok(JSONObject data) {
        JSONObject reply = json("status", "1");
        put(reply, "data", data);
        return reply.toString();
    }

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return "";
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JSONObject json(String key, Object value) {
        JSONObject json = new JSONObject();
        put(json, key, value);
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
