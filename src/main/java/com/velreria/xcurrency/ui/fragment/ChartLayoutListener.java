/*
 * Runs once after the min/max labels are laid out and shifts the highest-price label sideways over
 * the highest point, clamped to the label row.
 */
package com.velreria.xcurrency.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the min/max labels are laid out, puts the highest price's label over its point, kept
 * inside the chart.
 */
class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PriceChartFragment fragment;

    ChartLayoutListener(PriceChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.minMaxPriceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ChartData data = (ChartData) fragment.lineChart.getTag();
        View label = fragment.maxPriceLayout;
        // With fewer than two points the step would divide by zero; a zero width means the label
        // is not measured yet.
        if (data == null || data.history.points.size() < 2 || label.getWidth() == 0) {
            return;
        }
        // Example: chart width 300, 11 points, maxIndex 5 give x 150; label left 10 and width 60
        // give 110, clamped to 0 through row width minus 60.
        float x = fragment.lineChart.getWidth() * data.maxIndex / (float) (data.history.points.size() - 1);
        float max = fragment.minMaxPriceLayout.getWidth() - label.getWidth();
        label.setTranslationX(Math.max(0, Math.min(max, x - label.getLeft() - label.getWidth() / 2f)));
    }
}
