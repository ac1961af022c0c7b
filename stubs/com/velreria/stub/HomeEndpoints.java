/*
 * Stands in for the app server's image host, on a BackendServer:
 *   GET /images/splash.png   the splash image that the app config's pop names
 *   GET /images/pop.png      the pop image
 * each a solid-colour PNG that this class draws (any ?imageMogr2/... sizing query is ignored),
 * and adds the red points to the server's app config: "redPoint": {"count": 3, "setting": true}
 * (the home screen's badge count, and a red dot on the settings).
 */
package com.velreria.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The images of the home screen's app config.
 */
public class HomeEndpoints {

    /**
     * Answers the image paths on the server and puts the red points in its config.
     */
    public static void register(BackendServer server) {
        serve(server, "/images/splash.png", png(108, 192, 0x2B, 0x30, 0x38));
        serve(server, "/images/pop.png", png(90, 120, 0xF5, 0xA6, 0x23));
        try {
            server.config.put("redPoint", new org.json.JSONObject().put("count", 3).put("setting", true));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(BackendServer server, String path, byte[] image) {
        server.handle(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
    }

    /**
     * A w x h PNG of one opaque colour.
     */
    static byte[] png(int w, int h, int r, int g, int b) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            data.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", data.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(name);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
