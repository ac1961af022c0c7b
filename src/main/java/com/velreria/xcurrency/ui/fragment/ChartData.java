package com.velreria.xcurrency.ui.fragment;

import com.github.mikephil.charting.data.LineData;
import com.velreria.xcurrency.entity.CurrencyHistory;

/**
 * A loaded price history, its chart data and the indices of its lowest and highest points.
 */
class ChartData {
    LineData data;
    CurrencyHistory history;
    int minIndex;
    int maxIndex;
}
