package com.velreria.xcurrency.plus.util;

import android.content.Context;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Loads the app's vector drawables on every Android version.
 */
public class DrawableUtils {

    public static VectorDrawableCompat getVectorDrawable(Context context, int resId) {
        return VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
    }
}
