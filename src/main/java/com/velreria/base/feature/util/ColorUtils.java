/*
 * Small static helpers that turn colours into packed ARGB ints.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.graphics.Color;

public class ColorUtils {

    /**
     * percent is a fraction from 0 to 1 that replaces the colour's own alpha. For example, 0.5
     * gives (int) 127.5, which is 127.
     */
    public static int withAlpha(int color, float percent) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb((int) (255 * percent), red, green, blue);
    }

    /**
     * The colour a theme names, as "#RRGGBB" or "#AARRGGBB".
     */
    public static int getColor(Context context, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return Color.parseColor(color);
    }
}
