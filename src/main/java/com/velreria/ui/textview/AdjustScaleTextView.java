/*
 * Shrinks the text size so the text fits the width inside the left and right padding. After each
 * draw, the current text is measured at the preferred size using a copy of the view's paint. If it
 * fits, that size is applied. Otherwise a binary search between the minimum and preferred sizes
 * picks the largest size it found that measured narrower than the target, and applies it in
 * pixels. The preferred size starts as the inflated text size, and the minimum stays zero until
 * setMinTextSize is called.
 */
package com.velreria.ui.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

public class AdjustScaleTextView extends TextView {
    /**
     * Scratch paint used only for measuring, so trial sizes never change the paint the view draws
     * with.
     */
    private Paint paint;
    private float minTextSize;
    private float preferredTextSize;

    public AdjustScaleTextView(Context context) {
        this(context, null);
    }

    public AdjustScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        // Taken in pixels at construction; later setTextSize calls in adjustTextSize change
        // getTextSize but leave this value as the upper bound.
        this.preferredTextSize = this.getTextSize();
    }

    public float getPreferredTextSize() {
        return preferredTextSize;
    }

    public void setPreferredTextSize(float preferredTextSize) {
        this.preferredTextSize = preferredTextSize;
    }
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size chosen here takes effect on a later layout and draw, not on the frame just
        // drawn.
        adjustTextSize(getText().toString(), this.getWidth());

    }

    private void adjustTextSize(String value, int width) {
        // Nothing to fit before the view has a width or when the text is empty.
        if (width <= 0 || value == null || value.length() == 0)
            return;
        int targetWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        Log.d("AdjustScaleTextView", "targetWidth = " + targetWidth);
        // Get text dimens
        paint.set(this.getPaint());
        paint.setTextSize(this.preferredTextSize);
        float textWidth = paint.measureText(value);
        if (textWidth <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.preferredTextSize);
            return;
        }

        // If minTextSize is not below preferredTextSize, the loop below does not run and the
        // minimum is applied even if the text is still too wide.
        float high = this.preferredTextSize;
        float low = this.minTextSize;
        Log.d("AdjustScaleTextView", "this.preferredTextSize = " + high + ", this.minTextSize = " + low);
        // Align size to the target width
        while (high - low > 0.5f) {
            float size = (high + low) / 2;
            paint.setTextSize(size);
            // A width equal to the target counts as too wide, so low only ever holds a size that
            // measured narrower, or the starting minimum.
            if (paint.measureText(value) >= targetWidth)
                high = size;
            else
                low = size;
        }
        Log.d("AdjustScaleTextView", "this.minTextSize = " + low);
        // Show the result
        setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

}
