/*
 * Stands in for loopj's smart-image-view WebImageCache (not served by any registry): bitmaps of web
 * images kept in memory and in the app's cache folder, keyed by their URL. Only the reading side
 * and clearing that the app calls, and the storing that WebImage does, are here.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Memory and disk cache of web images by URL; a bitmap read from disk is kept in memory too.
 */
public class WebImageCache {

    private static final String DISK_CACHE_DIR = "web_image_cache";

    // shared by every instance, as the disk folder is
    private static final Map<String, SoftReference<Bitmap>> memoryCache = new ConcurrentHashMap<>();

    private final File diskCacheDir;

    public WebImageCache(Context context) {
        diskCacheDir = new File(context.getApplicationContext().getCacheDir(), DISK_CACHE_DIR);
        diskCacheDir.mkdirs();
    }

    /**
     * The cached bitmap of this URL, or null when neither memory nor disk holds it.
     */
    public Bitmap get(String url) {
        String key = cacheKey(url);
        SoftReference<Bitmap> ref = memoryCache.get(key);
        Bitmap bitmap = ref != null ? ref.get() : null;
        if (bitmap == null) {
            File file = new File(diskCacheDir, key);
            if (file.isFile()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    memoryCache.put(key, new SoftReference<>(bitmap));
                }
            }
        }
        return bitmap;
    }

    private static String cacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the bitmap of this URL in memory and on disk, as PNG.
     */
    public void put(String url, Bitmap bitmap) {
        String key = cacheKey(url);
        memoryCache.put(key, new SoftReference<>(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(diskCacheDir, key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // the memory copy still serves this run
        }
    }

    /**
     * Forgets every cached image, in memory and on disk.
     */
    public void clear() {
        memoryCache.clear();
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
