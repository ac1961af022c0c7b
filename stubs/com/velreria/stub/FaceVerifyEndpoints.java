/*
 * Stands in for the app server's face-verification endpoint, on a BackendServer:
 *   POST /api/client/kyc/certification/complete -> {"status":"1"}, and the caller (the session
 *        token in the "token" header) is recorded as having finished the verification; a request
 *        with no token gets {"status":"0"}.
 */
package com.velreria.stub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tokens of the users who finished the face verification, kept in memory; a test or a run
 * reads them in place.
 */
public class FaceVerifyEndpoints {

    public final List<String> completed = new CopyOnWriteArrayList<>();

    /**
     * Answers the face-verification path on the server with an empty record.
     */
    public static FaceVerifyEndpoints register(BackendServer server) {
        FaceVerifyEndpoints endpoints = new FaceVerifyEndpoints();
        server.handle("/api/client/kyc/certification/complete", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            if (!exchange.getRequestMethod().equals("POST")) {
                BackendServer.reply(exchange, 405, "{}");
            } else if (token == null || token.isEmpty()) {
                BackendServer.reply(exchange, 200, "{\"status\":\"0\"}");
            } else {
                endpoints.completed.add(token);
                BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
            }
        });
        return endpoints;
    }
}
