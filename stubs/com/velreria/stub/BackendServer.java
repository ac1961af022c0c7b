/*
 * Stands in for the app's server (ApiUtils.getBaseUrl(), https://api.service.example) on this
 * machine: an HTTP server on 127.0.0.1 at a free port, answering from state kept in memory.
 * Endpoints: GET and POST /api/client/config give the app config; unknown paths get 404. Other
 * endpoints are added with handle(path, handler); a path ending in "/*" answers every path under it.
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server. Its app config lives in config (pop, upgrade) and is sent as it stands at
 * each request; a test or a run changes it in place.
 */
public class BackendServer {

    public final JSONObject config = new JSONObject();

    private final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        handle("/api/client/config", exchange -> {
            String method = exchange.getRequestMethod();
            if (method.equals("GET") || method.equals("POST")) {
                reply(exchange, 200, config.toString());
            } else {
                reply(exchange, 405, "{}");
            }
        });
    }

    /**
     * Answers the path with the handler, in place of any handler the path had.
     */
    public void handle(String path, HttpHandler handler) {
        handlers.put(path, handler);
    }

    /**
     * Starts on 127.0.0.1 at a free port and fills config with a splash pop and an upgrade whose
     * URLs point at this server.
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            HttpHandler handler = handlers.getOrDefault(path, handlers.get(path.substring(0, path.lastIndexOf('/') + 1) + "*"));
            if (handler != null) {
                handler.handle(exchange);
            } else {
                reply(exchange, 404, "{}");
            }
        });
        server.start();
        try {
            config.put("pop", new JSONObject()
                    .put("id", "splash-1")
                    .put("category", "splash")
                    .put("image", url() + "/images/splash.png")
                    .put("link", url() + "/pages/welcome")
                    .put("log", "splash_welcome")
                    .put("duration", 3)
                    .put("showAd", false)
                    .put("size", new JSONObject().put("width", 1080).put("height", 1920)));
            config.put("upgrade", new JSONObject()
                    .put("id", "upgrade-1")
                    .put("way", "all")
                    .put("title", "New version")
                    .put("txtVersion", "2.0.0")
                    .put("text", "Faster rates.")
                    .put("btnOKText", "Upgrade")
                    .put("enforce", 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * http://127.0.0.1:port, with no trailing slash.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Sends the status and JSON body and closes the exchange.
     */
    public static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The parts of a multipart body by name, each part's bytes up to the next boundary.
     */
    public static Map<String, List<byte[]>> multipart(HttpExchange exchange) throws IOException {
        Map<String, List<byte[]>> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps every byte to one char, so indexes in the text are indexes in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] value = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, value, 0, value.length);
            parts.computeIfAbsent(name, n -> new ArrayList<>()).add(value);
            start = next + 2;
        }
        return parts;
    }

    /**
     * The request's JSON body; an empty object when it is not JSON.
     */
    public static JSONObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
