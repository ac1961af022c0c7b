/*
 * Stands in for the app server's Qiniu upload token, the Qiniu upload host (ApiUtils'
 * getUploadDomain(), <server>/upload) and the KYC submissions, on a BackendServer. The KYC paths
 * act for the AccountEndpoints user whose session token the "token" header carries (else 401);
 * a submission sets that user's kycStatus to "processing", which GET /api/client/kyc/status of
 * AccountEndpoints then answers.
 *   GET  /api/client/qiniu/token          -> {"uptoken":base64 of "<ak>:<sign>:<base64 {scope,
 *                                         deadline}>"} (the app's CryptoUtil decodes it)
 *   GET  /api/client/qiniu/private/token  -> {"uptoken":"...","e":<deadline, epoch seconds>}
 *   POST /upload                          Qiniu form upload, multipart fields token, key, file
 *                                         (crc32 ...) -> {"key":"...","hash":"<sha1>"}, or 401
 *                                         {"error"} for a token not issued here; the bytes are
 *                                         kept in files and served back at GET /upload/<key>
 *   POST /api/client/kyc/submit           body {"name","idNo","kind","img1","img2","img3"}
 *   POST /api/client/kyc/certificate      body {"type","front","reverse"|"complex",...}
 *                                         -> {"status":"1"}, or {"status":"10002"} when the name
 *                                         (submit) or a photo is missing or not uploaded here
 *   POST /api/client/kyc/payee/certificate body {"name","number","front","reverse"} -> {"status":
 *                                         "1","data":identity with a new "id"} or "10002" as above
 *   GET  /api/client/kyc/payee/list       -> {"status":"1","data":[identity, ...]}
 */
package com.velreria.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload tokens issued, uploaded files by key, and on each AccountEndpoints user the last KYC
 * submission ("kyc") and the payee identities ("payees"), kept in memory.
 */
public class KycEndpoints {

    private static final long TOKEN_LIFE = 3600;

    /** Uploaded file bytes by key, e.g. "android/kyc/<uuid>.jpg". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AccountEndpoints accounts;
    private final BackendServer server;

    private KycEndpoints(BackendServer server, AccountEndpoints accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /**
     * Answers the upload and KYC paths on the server for the users of accounts.
     */
    public static KycEndpoints register(BackendServer server, AccountEndpoints accounts) {
        KycEndpoints endpoints = new KycEndpoints(server, accounts);
        server.handle("/api/client/qiniu/token", exchange ->
                BackendServer.reply(exchange, 200, endpoints.token(false).toString()));
        server.handle("/api/client/qiniu/private/token", exchange ->
                BackendServer.reply(exchange, 200, endpoints.token(true).toString()));
        server.handle("/upload", endpoints::upload);
        server.handle("/api/client/kyc/submit", exchange -> {
            JSONObject user = endpoints.accounts.caller(exchange);
            if (user != null) {
                JSONObject body = BackendServer.body(exchange);
                boolean named = !body.optString("name").trim().isEmpty();
                String kind = body.optString("kind");
                // an ID card has its one photo as img3; the other kinds fill img1 on
                String[] photos = kind.equals("idcard") ? new String[]{"img3"}
                        : kind.equals("passport") ? new String[]{"img1", "img2"} : new String[]{"img1", "img2", "img3"};
                endpoints.keep(exchange, user, body, named && endpoints.uploaded(body, photos));
            }
        });
        server.handle("/api/client/kyc/certificate", exchange -> {
            JSONObject user = endpoints.accounts.caller(exchange);
            if (user != null) {
                JSONObject body = BackendServer.body(exchange);
                String second = body.has("reverse") ? "reverse" : "complex";
                endpoints.keep(exchange, user, body, endpoints.uploaded(body, "front", second));
            }
        });
        server.handle("/api/client/kyc/payee/certificate", exchange -> {
            JSONObject user = endpoints.accounts.caller(exchange);
            if (user != null) {
                JSONObject body = BackendServer.body(exchange);
                if (body.optString("name").trim().isEmpty() || body.optString("number").trim().isEmpty()
                        || !endpoints.uploaded(body, "front", "reverse")) {
                    BackendServer.reply(exchange, 200, "{\"status\":\"10002\"}");
                    return;
                }
                put(body, "id", String.valueOf(endpoints.nextId.getAndIncrement()));
                JSONArray payees = user.optJSONArray("payees");
                if (payees == null) {
                    payees = new JSONArray();
                    put(user, "payees", payees);
                }
                payees.put(body);
                BackendServer.reply(exchange, 200, "{\"status\":\"1\",\"data\":" + body + "}");
            }
        });
        server.handle("/api/client/kyc/payee/list", exchange -> {
            JSONObject user = endpoints.accounts.caller(exchange);
            if (user != null) {
                JSONArray payees = user.optJSONArray("payees");
                BackendServer.reply(exchange, 200, "{\"status\":\"1\",\"data\":"
                        + (payees != null ? payees : new JSONArray()) + "}");
            }
        });
        return endpoints;
    }

    /**
     * A token in Qiniu's form, access key : signature : URL-safe base64 of its put policy, sent
     * Base64-encoded; uploads carry it decoded.
     */
    private JSONObject token(boolean withExpiry) {
        long deadline = System.currentTimeMillis() / 1000 + TOKEN_LIFE;
        String policy = "{\"scope\":\"kyc\",\"deadline\":" + deadline + "}";
        String token = "stand-in:" + UUID.randomUUID() + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.add(token);
        JSONObject reply = new JSONObject();
        put(reply, "uptoken", Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        if (withExpiry) {
            put(reply, "e", deadline);
        }
        return reply;
    }

    /**
     * The form upload: keeps the file under its key and serves it back at /upload/<key>.
     */
    private void upload(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            BackendServer.reply(exchange, 405, "{\"error\":\"method\"}");
            return;
        }
        Map<String, List<byte[]>> parts = BackendServer.multipart(exchange);
        String token = text(parts.get("token"));
        String key = text(parts.get("key"));
        byte[] file = parts.containsKey("file") ? parts.get("file").get(0) : null;
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (!tokens.contains(token)) {
            BackendServer.reply(exchange, 401, "{\"error\":\"bad token\"}");
            return;
        }
        if (key.isEmpty() || file == null) {
            BackendServer.reply(exchange, 400, "{\"error\":\"no file\"}");
            return;
        }
        files.put(key, file);
        server.handle("/upload/" + key, download -> {
            byte[] bytes = files.get(key);
            download.getResponseHeaders().set("Content-Type", "image/jpeg");
            download.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = download.getResponseBody()) {
                out.write(bytes);
            }
        });
        JSONObject reply = new JSONObject();
        put(reply, "key", key);
        put(reply, "hash", sha1(file));
        BackendServer.reply(exchange, 200, reply.toString());
    }

    /**
     * Keeps the submission on the user and marks their KYC as under review, or refuses it.
     */
    private void keep(HttpExchange exchange, JSONObject user, JSONObject body, boolean complete) throws IOException {
        if (!complete) {
            BackendServer.reply(exchange, 200, "{\"status\":\"10002\"}");
            return;
        }
        put(user, "kyc", body);
        put(user, "kycStatus", "processing");
        BackendServer.reply(exchange, 200, "{\"status\":\"1\"}");
    }

    /**
     * True when each named field is the download path of a file uploaded here.
     */
    private boolean uploaded(JSONObject body, String... fields) {
        for (String field : fields) {
            String path = body.optString(field);
            int at = path.indexOf("/upload/");
            if (at < 0 || !files.containsKey(path.substring(at + "/upload/".length()))) {
                return false;
            }
        }
        return true;
    }


    private static String text(List<byte[]> data) {
        return data == null ? "" : new String(data.get(0), StandardCharsets.UTF_8);
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
