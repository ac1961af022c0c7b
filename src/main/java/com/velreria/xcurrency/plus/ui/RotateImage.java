/*
 * An image view that spins itself continuously: each draw advances the angle and, while spinning,
 * requests the next draw.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImage extends ImageView {

    private float angle;
    private float speed;
    private boolean spinning = false;

    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts at 10 degrees per frame as soon as it is created.
        setSpeed(10.0f);
        startSpinning();
    }

    public void startSpinning() {
        if (!spinning) {
            spinning = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Wraps at 360; for example, 350 + 10 gives 0. The pivot is the centre in integer pixels,
        // so a 101-wide view pivots at x 50.
        angle = (angle + speed) % 360;
        canvas.rotate(angle, this.getWidth() / 2, this.getHeight() / 2);
        super.onDraw(canvas);
        if (this.spinning)
            invalidate();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
