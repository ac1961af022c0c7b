/*
 * Draws the price chart's line with the charting library's stock line rendering, set up for the
 * given chart, animator and viewport handler.
 */
package com.velreria.xcurrency.ui.fragment;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the price chart's line.
 */
class ChartRenderer extends LineChartRenderer {

    ChartRenderer(PriceChartFragment fragment, LineChart chart, ChartAnimator animator, ViewPortHandler handler) {
        super(chart, animator, handler);
    }
}
