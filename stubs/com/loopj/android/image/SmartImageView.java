/*
 * Stands in for loopj's smart-image-view SmartImageView (not served by any registry): an ImageView
 * that shows a web image, loaded off the main thread through SmartImageTask and its cache.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image of a URL once it has loaded; a newer URL cancels the older load.
 */
public class SmartImageView extends ImageView {

    private static final ExecutorService threadPool = Executors.newFixedThreadPool(4);

    private SmartImageTask currentTask;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        if (currentTask != null) {
            currentTask.cancel();
        }
        currentTask = new SmartImageTask(getContext(), new WebImage(url));
        currentTask.setOnCompleteHandler(new SmartImageTask.OnCompleteHandler() {
            @Override
            public void onComplete(Bitmap bitmap) {
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
            }
        });
        threadPool.execute(currentTask);
    }
}
