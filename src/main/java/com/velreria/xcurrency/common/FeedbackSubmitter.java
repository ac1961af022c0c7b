/*
 * Posts a feedback on one background thread as a multipart request of text, contact and picture
 * parts. It then reports to the caller's Handler: message 1 when the JSON answer's status is "1",
 * and 0 on any other answer or error. One shared instance holds the executor, which submit creates
 * on demand and release shuts down.
 */
package com.velreria.xcurrency.common;

import android.content.Context;
import android.os.Handler;

import com.velreria.app.net.ServiceFactory;
import com.velreria.xcurrency.plus.feedback.FeedbackPresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Sends a feedback (text, contact, pictures) to the server's feedback endpoint off the main thread;
 * the handler gets message 1 when the server took it, 0 otherwise.
 */
public class FeedbackSubmitter {
    interface Service {
        @Multipart
        @POST("api/client/feedback")
        Call<String> submit(@Part("content") RequestBody content, @Part("contact") RequestBody contact,
                            @Part List<MultipartBody.Part> pictures);
    }

    private static FeedbackSubmitter instance;
    private ExecutorService executor;

    public static synchronized FeedbackSubmitter getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackSubmitter();
        }
        return instance;
    }

    /**
     * Synchronized with release, so the executor is not swapped while a task is being queued.
     */
    public synchronized void submit(String content, String contact, ArrayList<String> pictures, Handler handler) {
        if (executor == null) {
            // One thread, so feedbacks go out one at a time in the order they were submitted.
            executor = Executors.newSingleThreadExecutor();
        }
        // Copied so the caller may change its own list while the upload waits in the queue.
        List<String> paths = new ArrayList<>(pictures);
        executor.execute(() -> {
            boolean sent;
            try {
                MediaType text = MediaType.parse("text/plain; charset=utf-8");
                String answer = ServiceFactory.create(Service.class).submit(RequestBody.create(text, content),
                        RequestBody.create(text, contact), FeedbackPresenter.pictureParts(paths)).execute().body();
                sent = answer != null && "1".equals(new JSONObject(answer).optString("status"));
            } catch (Exception e) {
                sent = false;
            }
            // Sent from the worker thread; the Handler delivers the message on its own looper's
            // thread.
            handler.sendEmptyMessage(sent ? 1 : 0);
        });
    }

    /** Ends the sending thread once the queued feedback is sent. */
    public synchronized void release() {
        if (executor != null) {
            // Tasks already queued still run; a later submit creates a new executor.
            executor.shutdown();
            executor = null;
        }
    }
}
