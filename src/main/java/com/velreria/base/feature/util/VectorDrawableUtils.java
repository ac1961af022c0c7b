/*
 * Loads a vector drawable resource with VectorDrawableCompat using the context's resources and
 * theme, and tints an existing drawable in place.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class VectorDrawableUtils {

    public static VectorDrawableCompat createVectorDrawable(Context context, int resId) {
        Resources res = context.getResources();
        // VectorDrawableCompat.create returns null when the resource cannot be loaded, so check
        // before tinting.
        return VectorDrawableCompat.create(res, resId, context.getTheme());
    }

    public static VectorDrawableCompat tintVectorDrawable(VectorDrawableCompat vectorDrawableCompat, int color) {
        // Mutates the given drawable and returns the same instance, so calls can chain. A null
        // argument throws NullPointerException.
        vectorDrawableCompat.setTint(color);
        return vectorDrawableCompat;
    }
}
