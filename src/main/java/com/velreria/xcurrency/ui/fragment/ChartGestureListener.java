package com.velreria.xcurrency.ui.fragment;

import android.content.Intent;
import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.velreria.xcurrency.helper.OnChartGestureListenerAdapter;

/**
 * When the finger leaves the chart, the mark goes and the screen shows the live price again.
 */
class ChartGestureListener extends OnChartGestureListenerAdapter {
    private final PriceChartFragment fragment;

    ChartGestureListener(PriceChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        fragment.lineChart.highlightValues(null);
        fragment.localBroadcastManager.sendBroadcast(new Intent("RateDetailActivity.ACTION_CHART_GESTURE_END"));
    }
}
