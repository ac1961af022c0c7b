package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import android.content.Context;

/**
 * What a certificate's photo submission tells the screen that started it.
 */
public interface PhotoLifecycle {
    Context getContext();

    void showNetworkError();

    void finishLoading();
}
