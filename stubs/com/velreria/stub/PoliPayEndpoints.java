/*
 * Stands in for the PoLi payment page of an order (a payment service, not rebuilt), on a
 * BackendServer: a plain page that names the order, takes no payment, and whose link back closes
 * the app's payment screen (/webview_close).
 *   GET  /api/client/order/poli/pay?orderId=<id>   -> text/html
 */
package com.velreria.stub;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PoliPayEndpoints {

    public static void register(BackendServer server) {
        server.handle("/api/client/order/poli/pay", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String orderId = query == null ? "" : query.replaceAll(".*orderId=([^&]*).*", "$1");
            String page = "<html><body><h2>PoLi payment</h2><p>Order " + orderId.replaceAll("[^\\w-]", "")
                    + "</p><p>No payment is made on this page.</p><a href=\"/webview_close\">Back to the app</a></body></html>";
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
