/*
 * A LinearLayout whose own touch handling always returns false, so touches its children do not
 * consume pass on to its parent.
 */
package com.velreria.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that never consumes touch events itself.
 */
public class LinearLayoutClickable extends LinearLayout {

    public LinearLayoutClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutClickable(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Children still receive events through normal dispatch.
        return false;
    }

}
