/*
 * Stands in for the newest generation's transfer pages and calls on the app server, on a
 * BackendServer:
 *   GET /api/client/explorer/redpoint  -> {"count","etransferCount","xtransferCount"}: the red
 *                                         points of the config's "redPoint" count (0 without one)
 *   GET /etransfer/home, /etransfer/v2/home, /etransfer/login_redirect, /invite/inviter
 *                                      -> a small HTML page for the query's appkey/uuid/userID,
 *                                         whose links lead to /login, /webview_close and
 *                                         /back_transfer_home on this server
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The transfer home's red points and the e-transfer web pages.
 */
public class XTransferEndpoints {

    public static void register(BackendServer server) {
        server.handle("/api/client/explorer/redpoint", exchange -> {
            JSONObject redPoint = server.config.optJSONObject("redPoint");
            int count = redPoint != null ? redPoint.optInt("count") : 0;
            BackendServer.reply(exchange, 200, "{\"count\":" + count + ",\"etransferCount\":0,\"xtransferCount\":" + count + "}");
        });
        page(server, "/etransfer/home", "E-transfer");
        page(server, "/etransfer/v2/home", "E-transfer");
        page(server, "/etransfer/login_redirect", "E-transfer: logged in");
        page(server, "/invite/inviter", "Invite friends");
    }

    private static void page(BackendServer server, String path, String title) {
        server.handle(path, exchange -> {
            Map<String, String> query = query(exchange);
            String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                    + "<p>app " + escape(query.get("appkey")) + ", user " + escape(query.get("userID")) + "</p>"
                    + "<p><a id=\"login\" href=\"/login\">Log in</a></p>"
                    + "<p><a id=\"home\" href=\"/back_transfer_home\">Back to transfers</a></p>"
                    + "<p><a id=\"close\" href=\"/webview_close\">Close</a></p></body></html>";
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
