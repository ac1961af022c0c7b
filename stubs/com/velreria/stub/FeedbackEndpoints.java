/*
 * Stands in for the app server's feedback endpoint, on a BackendServer:
 *   POST /api/client/feedback  multipart/form-data: "content", "contact" and any number of
 *                              "pictures" files -> {"status":"1"}, the feedback kept in feedbacks;
 *                              400 {"status":"0"} without content or contact
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
     * Reads the multipart body: the content, the contact and every picture.
     */
    private static Feedback parse(HttpExchange exchange) throws IOException {
        Feedback feedback = new Feedback();
        feedback.token = exchange.getRequestHeaders().getFirst("token");
        Map<String, List<byte[]>> parts = BackendServer.multipart(exchange);
        if (parts.containsKey("content")) {
            feedback.content = new String(parts.get("content").get(0), StandardCharsets.UTF_8);
        }
        if (parts.containsKey("contact")) {
            feedback.contact = new String(parts.get("contact").get(0), StandardCharsets.UTF_8);
        }
        feedback.pictures.addAll(parts.getOrDefault("pictures", new ArrayList<>()));
        return feedback;
    }
}
