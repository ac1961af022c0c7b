/*
 * Stands in for the app server's feedback endpoint, on a BackendServer:
 *   POST /api/client/feedback  multipart/form-data: "content", "contact" and any number of
 *                              "pictures" files -> {"status":"1"}, the feedback kept in feedbacks;
 *                              400 {"status":"0"} without content or contact
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feedbacks the server received, kept in memory with their pictures' bytes; a test or a run
 * reads them in place.
 */
public class FeedbackEndpoints {

    /**
     * One received feedback: its text, the contact, the session token it came with and the
     * pictures.
     */
    public static class Feedback {
        public String content;
        public String contact;
        public String token;
        public final List<byte[]> pictures = new ArrayList<>();
    }

    public final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();

    /**
     * Answers the feedback path on the server from a new, empty feedback list.
     */
    public static FeedbackEndpoints register(BackendServer server) {
        FeedbackEndpoints endpoints = new FeedbackEndpoints();
        server.handle("/api/client/feedback", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                BackendServer.reply(exchange, 405, "{}");
                return;
            }
            Feedback feedback = parse(exchange);
            if (feedback.content == null || feedback.content.isEmpty()
                    || feedback.contact == null || feedback.contact.isEmpty()) {
                BackendServer.reply(exchange, 400, "{\"status\":\"0\"}");
                return;
            }
            endpoints.feedbacks.add(feedback);
            BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
        });
        return endpoints;
    }

    /**
     * Reads the multipart body: each part's name from its Content-Disposition, its bytes up to the
     * next boundary.
     */
    private static Feedback parse(HttpExchange exchange) throws IOException {
        Feedback feedback = new Feedback();
        feedback.token = exchange.getRequestHeaders().getFirst("token");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return feedback;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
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
            if (name.equals("content")) {
                feedback.content = new String(value, StandardCharsets.UTF_8);
            } else if (name.equals("contact")) {
                feedback.contact = new String(value, StandardCharsets.UTF_8);
            } else if (name.equals("pictures")) {
                feedback.pictures.add(value);
            }
            start = next + 2;
        }
        return feedback;
    }
}
