/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app calls are here.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Told of the touch gestures made on the chart.
 */
public interface OnChartGestureListener {

    /**
     * A finger went down; lastPerformedGesture is the gesture of the touch before.
     */
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /**
     * The last finger went up (or the touch was cancelled) after the given gesture.
     */
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /**
     * The chart was zoomed by the given factors.
     */
    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /**
     * The zoomed chart was dragged by the given pixels.
     */
    void onChartTranslate(MotionEvent me, float dX, float dY);
}
