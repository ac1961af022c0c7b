/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in renderer use are here.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * A line's entries, in rising x, and how the line, its fill, circles, values and highlight look.
 */
public interface ILineDataSet {

    boolean isVisible();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /**
     * The entry whose x is nearest the given x, or null when the set is empty.
     */
    Entry getEntryForXValue(float x);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    YAxis.AxisDependency getAxisDependency();

    String getLabel();

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    boolean isDrawFilledEnabled();

    /** The drawable that fills under the line, or null to fill with the fill colour. */
    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawCirclesEnabled();

    /** Circle radius in dp. */
    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    int getHighLightColor();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();

    /** The dash of the highlight lines, or null for solid lines. */
    DashPathEffect getDashPathEffectHighlight();
}
