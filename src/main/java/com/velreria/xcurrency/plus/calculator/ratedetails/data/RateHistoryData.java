package com.velreria.xcurrency.plus.calculator.ratedetails.data;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A history ready for the chart: its points, one line of them (x is the point's index, y its
 * rate), and where the lowest and highest rates are.
 */
public class RateHistoryData {

    private final RateHistoryPoints history;
    private final LineData lineData;
    private int minIndex;
    private int maxIndex;

    /**
     * history must have at least one point. Of equal extremes the first one counts.
     */
    public RateHistoryData(RateHistoryPoints history) {
        this.history = history;
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < history.points.size(); i++) {
            double rate = history.points.get(i).rate;
            entries.add(new Entry(i, (float) rate));
            if (rate < history.points.get(minIndex).rate) {
                minIndex = i;
            }
            if (rate > history.points.get(maxIndex).rate) {
                maxIndex = i;
            }
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(new LineDataSet(entries, null));
        lineData = new LineData(dataSets);
    }

    public RateHistoryPoints getHistory() {
        return history;
    }

    public LineData getLineData() {
        return lineData;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }
}
