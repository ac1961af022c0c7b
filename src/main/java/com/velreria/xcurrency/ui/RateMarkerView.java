package com.velreria.xcurrency.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.velreria.xcurrency.R;

import java.util.HashMap;

/**
 * The history chart's mark: the tapped point's date and rate.
 */
public class RateMarkerView extends MarkerView {

    private final TextView text;
    private HashMap<String, String> dateLabels = new HashMap<>();

    public RateMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        text = findViewById(R.id.marker_text);
    }

    /**
     * The date of each point, by its x index as a string.
     */
    public void setDateLabels(HashMap<String, String> dateLabels) {
        this.dateLabels = dateLabels;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        text.setText(dateLabels.get(String.valueOf((int) e.getX())) + "\n" + e.getY());
        super.refreshContent(e, highlight);
    }
}
