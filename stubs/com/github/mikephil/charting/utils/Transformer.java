/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in chart use are here.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Maps chart values (x, y) to pixels of the view and back, for one Y axis: the value ranges fill
 * the content area, then the view port's zoom and pan apply.
 */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private final Matrix valueMatrix = new Matrix();
    private final Matrix pixelMatrix = new Matrix();
    private final Matrix inverse = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Fits the given value ranges, which must not be empty, to the content area.
     */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        RectF content = viewPortHandler.getContentRect();
        valueMatrix.setTranslate(-xMin, -yMin);
        // y grows upwards in values and downwards in pixels
        valueMatrix.postScale(content.width() / xRange, -content.height() / yRange);
        valueMatrix.postTranslate(content.left, content.bottom);
    }

    /**
     * Turns pairs of values (x0, y0, x1, y1, ...) into pixels, in place.
     */
    public void pointValuesToPixel(float[] pts) {
        pixelMatrix.set(valueMatrix);
        pixelMatrix.postConcat(viewPortHandler.getTouchMatrix());
        pixelMatrix.mapPoints(pts);
    }

    /**
     * Turns pairs of pixels into values, in place.
     */
    public void pixelsToValue(float[] pixels) {
        pixelMatrix.set(valueMatrix);
        pixelMatrix.postConcat(viewPortHandler.getTouchMatrix());
        pixelMatrix.invert(inverse);
        inverse.mapPoints(pixels);
    }

    /**
     * Turns a path drawn in values into pixels, in place.
     */
    public void pathValueToPixel(Path path) {
        path.transform(valueMatrix);
        path.transform(viewPortHandler.getTouchMatrix());
    }
}
