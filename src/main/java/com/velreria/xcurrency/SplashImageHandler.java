package com.velreria.xcurrency;

import android.graphics.Bitmap;

import com.loopj.android.image.SmartImageTask;

/**
 * The next splash ad's image has loaded: it is in the image cache, where SplashAdActivity finds it
 * on the next start.
 */
class SplashImageHandler extends SmartImageTask.OnCompleteHandler {
    private final MainActivity activity;

    SplashImageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
    }
}
