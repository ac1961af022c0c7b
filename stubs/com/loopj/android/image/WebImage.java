/*
 * Stands in for loopj's smart-image-view WebImage (not served by any registry): an image at a web
 * address, read from the WebImageCache or else downloaded and put there.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An image at a URL; getBitmap downloads it once and caches it.
 */
public class WebImage {

    private final String url;

    public WebImage(String url) {
        this.url = url;
    }

    /**
     * The cached bitmap, or the downloaded one (then cached); null when it cannot be had.
     */
    public Bitmap getBitmap(Context context) {
        WebImageCache cache = new WebImageCache(context);
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null) {
            cache.put(url, bitmap);
        }
        return bitmap;
    }
}
