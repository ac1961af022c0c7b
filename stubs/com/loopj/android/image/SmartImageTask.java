/*
 * Stands in for loopj's smart-image-view SmartImageTask (not served by any registry): loads one
 * WebImage off the main thread and hands the bitmap to its OnCompleteHandler on the main thread.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Runnable for an executor: loads the image, then tells the handler unless cancelled.
 */
public class SmartImageTask implements Runnable {

    private final Context context;
    private final WebImage image;
    private OnCompleteHandler onCompleteHandler;
    private volatile boolean cancelled;

    public SmartImageTask(Context context, WebImage image) {
        this.context = context.getApplicationContext();
        this.image = image;
    }

    @Override
    public void run() {
        Bitmap bitmap = image.getBitmap(context);
        if (!cancelled && onCompleteHandler != null) {
            onCompleteHandler.sendMessage(onCompleteHandler.obtainMessage(0, bitmap));
        }
    }

    public void setOnCompleteHandler(OnCompleteHandler handler) {
        this.onCompleteHandler = handler;
    }

    /**
     * The handler is not told of a load that finishes after this.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Receives the loaded bitmap, or null, on the main thread.
     */
    public static class OnCompleteHandler extends Handler {

        public OnCompleteHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            onComplete((Bitmap) msg.obj);
        }

        public void onComplete(Bitmap bitmap) {
        }
    }
}
