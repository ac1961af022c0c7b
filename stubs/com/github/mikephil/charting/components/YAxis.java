/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in chart use are here.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis of the chart: the value range its lines are drawn in, taken from the data unless the
 * app sets its ends, and when enabled its lowest and highest value at its side of the content.
 */
public class YAxis extends ComponentBase {

    /**
     * Which y axis a data set is plotted against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    // null while the data decides
    private Float customMinimum;
    private Float customMaximum;
    private float axisMinimum;
    private float axisMaximum;

    /**
     * Fixes the lowest value of the axis instead of the data's lowest.
     */
    public void setAxisMinimum(float min) {
        customMinimum = min;
    }

    /**
     * Fixes the highest value of the axis instead of the data's highest.
     */
    public void setAxisMaximum(float max) {
        customMaximum = max;
    }

    /**
     * Takes the data's range for the ends the app has not fixed; an empty range is widened by one
     * either way.
     */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = customMinimum != null ? customMinimum : dataMin;
        axisMaximum = customMaximum != null ? customMaximum : dataMax;
        if (axisMinimum == axisMaximum) {
            axisMinimum -= 1f;
            axisMaximum += 1f;
        }
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
