/*
 * Text view that loads roboto-light.ttf from the app's assets and applies it in both inflation
 * constructors, so every instance built from layout XML shows that typeface.
 */
package com.velreria.xcurrency.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class LightTextView extends TextView {
    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "roboto-light.ttf"));
    }

    public LightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "roboto-light.ttf"));
    }
}
