/*
 * ImageButton subclass whose two constructors only pass their arguments on to ImageButton, so
 * layouts can inflate it with stock behaviour.
 */
package com.velreria.xcurrency.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RippleImageButton extends ImageButton {
    public RippleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
