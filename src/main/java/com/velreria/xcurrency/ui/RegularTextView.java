/*
 * Text view that sets its typeface to roboto-regular.ttf from the app's assets in each of its two
 * constructors, calling Typeface.createFromAsset once per instance created.
 */
package com.velreria.xcurrency.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegularTextView extends TextView {
    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "roboto-regular.ttf"));
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "roboto-regular.ttf"));
    }
}
