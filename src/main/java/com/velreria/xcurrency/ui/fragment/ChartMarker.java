package com.velreria.xcurrency.ui.fragment;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.velreria.xcurrency.R;

/**
 * The mark on the tapped point of the price chart; its price shows in the screen's header.
 */
class ChartMarker extends MarkerView {

    ChartMarker(PriceChartFragment fragment, Context context) {
        super(context, R.layout.rate_marker);
    }
}
