/*
 * A text view with no behavior of its own beyond AppCompatTextView.
 */
package com.velreria.xcurrency.plus.ui.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StatusTextView extends AppCompatTextView {

    public StatusTextView(Context context) {
        this(context, null);
    }

    public StatusTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle as the default style, so it looks like a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StatusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
