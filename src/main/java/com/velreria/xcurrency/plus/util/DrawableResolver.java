package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Finds images: the app's drawables by name, and the sized address of a remote image.
 */
public class DrawableResolver {

    /**
     * The image at url as the image server scales and crops it to fill the screen, from its
     * actual width and height. For example, a 2000x1000 image on a 1080x1920 screen is asked for
     * as url?imageMogr2/thumbnail/x1920/gravity/Center/crop/1080x1920.
     */
    public static String buildImageUrl(String url, int actualWidth, int actualHeight, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        if ((float) actualWidth / actualHeight > (float) width / height) {
            url += "?imageMogr2/thumbnail/x" + height;
        } else {
            url += "?imageMogr2/thumbnail/" + width + "x";
        }
        return url + "/gravity/Center/crop/" + width + "x" + height;
    }

    /**
     * The app's drawable of that name, or null when there is none.
     */
    public static Drawable getDrawableByName(Context context, String name) {
        int id = getDrawableResId(context, name);
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /**
     * The id of the app's drawable of that name, or 0 when there is none.
     */
    public static int getDrawableResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
