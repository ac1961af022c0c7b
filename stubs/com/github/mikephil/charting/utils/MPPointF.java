/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app calls are here.
 */
package com.github.mikephil.charting.utils;

/**
 * A point in pixels, such as a marker's offset or an entry's place on the chart.
 */
public class MPPointF {

    private final float x;
    private final float y;

    private MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
