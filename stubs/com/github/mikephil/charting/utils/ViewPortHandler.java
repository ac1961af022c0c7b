/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in chart use are here.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * The chart's content area (the view less its offsets) and the zoom and pan applied inside it.
 */
public class ViewPortHandler {

    // a point this close outside an edge still counts as inside, against float rounding
    private static final float TOLERANCE = 0.01f;

    private final RectF contentRect = new RectF();
    private final Matrix touchMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    /**
     * Sets the content area from the view's size and its offsets, all in pixels.
     */
    public void setContentRect(float width, float height, float offsetLeft, float offsetTop,
                               float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
        limitTouchMatrix();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public Matrix getTouchMatrix() {
        return touchMatrix;
    }

    public boolean isInBoundsLeft(float x) {
        return x >= contentRect.left - TOLERANCE;
    }

    public boolean isInBoundsRight(float x) {
        return x <= contentRect.right + TOLERANCE;
    }

    public boolean isInBoundsY(float y) {
        return y >= contentRect.top - TOLERANCE && y <= contentRect.bottom + TOLERANCE;
    }

    /**
     * Whether the content is zoomed in on either axis.
     */
    public boolean isZoomed() {
        touchMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X] > 1f || matrixValues[Matrix.MSCALE_Y] > 1f;
    }

    /**
     * Zooms by the given factors around a pixel point; never out past the whole content.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        touchMatrix.postScale(scaleX, scaleY, x, y);
        limitTouchMatrix();
    }

    /**
     * Pans the zoomed content by pixels; the content edges never come inside the area.
     */
    public void translate(float dx, float dy) {
        touchMatrix.postTranslate(dx, dy);
        limitTouchMatrix();
    }

    private void limitTouchMatrix() {
        touchMatrix.getValues(matrixValues);
        float scaleX = Math.max(1f, matrixValues[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, matrixValues[Matrix.MSCALE_Y]);
        // x' = scale * x + trans keeps [left, right] covered while trans lies in
        // [right * (1 - scale), left * (1 - scale)]
        float transX = Math.min(Math.max(matrixValues[Matrix.MTRANS_X], contentRect.right * (1f - scaleX)),
                contentRect.left * (1f - scaleX));
        float transY = Math.min(Math.max(matrixValues[Matrix.MTRANS_Y], contentRect.bottom * (1f - scaleY)),
                contentRect.top * (1f - scaleY));
        touchMatrix.setValues(new float[]{scaleX, 0f, transX, 0f, scaleY, transY, 0f, 0f, 1f});
    }
}
