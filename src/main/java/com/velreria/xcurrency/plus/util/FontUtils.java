package com.velreria.xcurrency.plus.util;

import android.graphics.Typeface;

/**
 * The app's typefaces: the regular one for text and numbers, and a bold one for emphasis.
 */
public class FontUtils {

    public static Typeface getTypeface() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }
}
