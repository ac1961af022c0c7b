/*
 * Stands in for the app server's web pages that the oldest generation opens, on a BackendServer:
 *   GET /page/join-us  -> a small HTML page (text/html) asking people to join the team
 */
package com.velreria.stub;

import java.nio.charset.StandardCharsets;

/**
 * The server's pages: the join-us page of the oldest generation's JoinUsActivity.
 */
public class PageEndpoints {

    public static void register(BackendServer server) {
        server.handle("/page/join-us", exchange -> {
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Join us</title></head>"
                    + "<body><h1>Join us</h1><p>We are looking for Android and server engineers. "
                    + "Write to jobs@example.com.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
    }
}
