package com.velreria.xcurrency.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Button subclass for use from layout XML; both constructors pass the attributes and style to
 * Button unchanged.
 */
public class ButtonClickable extends Button {
    public ButtonClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonClickable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The result of the call to the inherited handler is what the caller receives.
        return handled;
    }
}
