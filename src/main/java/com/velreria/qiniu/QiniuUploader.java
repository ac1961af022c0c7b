package com.velreria.qiniu;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.velreria.networktool.retrofit2_rxjava2.ResponseCallback;
import com.velreria.qiniu.entity.response.QiniuTokenResponse;
import com.velreria.qiniu.image.BitmapUtils;
import com.velreria.qiniu.network.QiniuClient;
import com.velreria.qiniu.token.TokenFetcher;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Uploads images through the Qiniu SDK: fetches an upload token from the app server, then posts
 * the files one after another to the upload domain and reports their download paths.
 */
public class QiniuUploader {

    static {
        // The SDK's upload statistics would go to its own log host; none are kept or sent.
        Config.isRecord = false;
        Config.isUpload = false;
    }

    /**
     * What an upload run reports, on the main thread. onUploadComplete closes every run that
     * started uploading, after onUploadSuccess, onError or onCancel.
     */
    public interface UploadCallback {
        void onTokenReceived(QiniuTokenResponse token);

        /**
         * Every file is up; the download paths are in the order the files were given.
         */
        void onUploadSuccess(List<String> downloadPaths);

        /**
         * The run has ended; the download paths of the files that went up.
         */
        void onUploadComplete(List<String> downloadPaths);

        /**
         * The token could not be fetched or a file was refused.
         */
        void onError();

        void onCancel();
    }

    private final String host;
    private final Map<String, String> headers;
    private UploadCallback callback;
    private QiniuClient tokenClient;
    volatile boolean cancelled;

    /**
     * host and headers are the app server's, where the upload token is fetched.
     */
    public QiniuUploader(String host, Map<String, String> headers) {
        this.host = host;
        this.headers = headers;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Fetches an upload token, the private one when privateToken, and hands it to
     * onTokenReceived; the caller then uploads with it.
     */
    public void startUpload(boolean privateToken) {
        stopTokenFetch();
        cancelled = false;
        TokenFetcher fetcher = new TokenFetcher(privateToken);
        fetcher.setHost(host);
        fetcher.setHeaders(headers);
        tokenClient = new QiniuClient(fetcher, new TokenCallback(this), new QiniuTokenResponse(privateToken));
        tokenClient.start();
    }

    /**
     * Uploads the image files at filePaths under keys prefix + a random name; each download path
     * is domain + "/" + key.
     */
    public void uploadFiles(List<String> filePaths, String token, String domain, String prefix) {
        new UploadRun(this, new ArrayList<Object>(filePaths), token, domain, prefix).next();
    }

    /**
     * Uploads one image given as bytes, like uploadFiles.
     */
    public void uploadFiles(byte[] data, String token, String domain, String prefix) {
        new UploadRun(this, Collections.<Object>singletonList(data), token, domain, prefix).next();
    }

    /**
     * Uploads pictures as JPEG, like uploadFiles.
     */
    public void uploadImages(List<Bitmap> bitmaps, String token, String domain, String prefix) {
        List<Object> files = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            files.add(BitmapUtils.toJpegBytes(bitmap));
        }
        new UploadRun(this, files, token, domain, prefix).next();
    }

    /**
     * Stops the token fetch and the file being sent; a run under way ends with onCancel.
     */
    public void cancel() {
        cancelled = true;
        stopTokenFetch();
    }

    private void stopTokenFetch() {
        if (tokenClient != null) {
            tokenClient.destroy();
            tokenClient = null;
        }
    }

    /**
     * Passes the fetched token, or the failure, on to the uploader's callback.
     */
    static class TokenCallback implements ResponseCallback {
        private final QiniuUploader uploader;

        TokenCallback(QiniuUploader uploader) {
            this.uploader = uploader;
        }

        @Override
        public void onSuccess(Object data) {
            if (uploader.callback != null) {
                uploader.callback.onTokenReceived((QiniuTokenResponse) data);
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            if (uploader.callback != null) {
                uploader.callback.onError();
            }
        }
    }

    /**
     * One upload run: puts the files in turn through the SDK, whose upload host is the domain's
     * host, and collects their download paths.
     */
    static class UploadRun implements UpCompletionHandler, UpCancellationSignal {
        private final QiniuUploader uploader;
        private final List<Object> files;
        private final String token;
        private final String domain;
        private final String prefix;
        private final UploadManager manager;
        private final List<String> downloadPaths = new ArrayList<>();

        UploadRun(QiniuUploader uploader, List<Object> files, String token, String domain, String prefix) {
            this.uploader = uploader;
            this.files = files;
            this.token = token;
            this.domain = domain;
            this.prefix = prefix;
            boolean https = domain.startsWith("https://");
            String upHost = domain.substring(domain.indexOf("://") + 3);
            manager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{upHost}))
                    .useHttps(https)
                    .build());
        }

        void next() {
            if (downloadPaths.size() == files.size()) {
                UploadCallback callback = uploader.callback;
                if (callback != null) {
                    callback.onUploadSuccess(downloadPaths);
                    callback.onUploadComplete(downloadPaths);
                }
                return;
            }
            String key = prefix + UUID.randomUUID() + ".jpg";
            UploadOptions options = new UploadOptions(null, null, false, null, this);
            Object file = files.get(downloadPaths.size());
            if (file instanceof byte[]) {
                manager.put((byte[]) file, key, token, this, options);
            } else {
                manager.put((String) file, key, token, this, options);
            }
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (info.isOK()) {
                downloadPaths.add(domain + "/" + key);
                next();
                return;
            }
            UploadCallback callback = uploader.callback;
            if (callback != null) {
                if (info.isCancelled()) {
                    callback.onCancel();
                } else {
                    callback.onError();
                }
                callback.onUploadComplete(downloadPaths);
            }
        }

        @Override
        public boolean isCancelled() {
            return uploader.cancelled;
        }
    }
}
