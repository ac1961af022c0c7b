/*
 * Shrinks the picture of an image view by padding it as its center moves away from a given
 * horizontal center. updatePadding reads the bounds set by setMax and setMin; before those calls
 * all four bounds are 0 and every padding it sets is 0.
 */
package com.velreria.xcurrency.plus.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ThemeImageView extends AppCompatImageView {

    private int maxWidth;

    private int maxHeight;

    private int minWidth;

    private int minHeight;

    // Shrinks the image through padding the farther it is from centerX.
    public void updatePadding(int centerX, int[] location) {
        // A location with either coordinate 0 is skipped, and the padding stays unchanged.
        if (location[0] != 0 && location[1] != 0) {
            float dValue = maxWidth - minWidth;
            float tValue = (location[0] + getWidth() / 2) - centerX;

            // itemX is the distance at which the width reaches minWidth, and targetW falls
            // linearly up to that distance. Example: with minWidth 200, maxWidth 400 and itemX
            // 500, a view centered 250 px from centerX gets 200 + 200 * 250 / 500 = 300, so
            // targetH = 300 * 1080 / 1920 = 168.
            float itemX = maxHeight + (getContext().getResources().getDisplayMetrics().widthPixels - maxHeight) / 4;

            int targetW = (int) (minWidth + dValue * (itemX - Math.abs(tValue)) / itemX);
            int targetH = targetW * 1080 / 1920;

            if (targetH <= minHeight)
                targetH = minHeight;

            if (targetW <= minWidth)
                targetW = minWidth;

            if (targetH >= maxHeight)
                targetH = maxHeight;

            if (targetW >= maxWidth)
                targetW = maxWidth;

            // The side padding goes on the side away from centerX, which pushes the image toward
            // the center. A view exactly at centerX gets no padding.
            int leftPadding = maxHeight - targetH;
            int topPadding = (maxWidth - targetW) / 2;
            if (tValue > 0) {
                setPadding(0, topPadding, leftPadding, topPadding);
            } else if (tValue == 0) {
                setPadding(0, 0, 0, 0);
            } else {
                setPadding(leftPadding, topPadding, 0, topPadding);
            }
        }
    }

    public ThemeImageView(Context context) {
        this(context, null);
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setMax(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void setMin(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }
}
