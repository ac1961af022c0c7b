/*
 * Stands in for the app server's start of the ID card's cloud verification, on a BackendServer:
 * a caller with a session token (the request's "token" header; none gets 401) is given a new
 * verification token.
 *   GET  /api/client/kyc/verify/token   -> {"status":"1","token":"<uuid>"}
 */
package com.velreria.stub;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cloud verification tokens the server has handed out.
 */
public class KycRealEndpoints {

    public final List<String> verifyTokens = new CopyOnWriteArrayList<>();

    /**
     * Answers the verification token path on the server.
     */
    public static KycRealEndpoints register(BackendServer server) {
        KycRealEndpoints endpoints = new KycRealEndpoints();
        server.handle("/api/client/kyc/verify/token", exchange -> {
            String session = exchange.getRequestHeaders().getFirst("token");
            if (session == null || session.isEmpty()) {
                BackendServer.reply(exchange, 401, "{\"status\":\"0\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            endpoints.verifyTokens.add(token);
            BackendServer.reply(exchange, 200, "{\"status\":\"1\",\"token\":\"" + token + "\"}");
        });
        return endpoints;
    }
}
