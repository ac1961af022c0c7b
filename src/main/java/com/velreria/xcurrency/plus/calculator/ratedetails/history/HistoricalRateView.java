/*
 * Shows a currency pair's rate history as a line chart with period tabs, a touch marker and
 * summary figures. attachDetailView must run first, since it creates the presenter; setCurrencies
 * or a tab change then asks the presenter for the selected period's history. setRateData takes the
 * loaded data, colours and scales the chart, and fills the highest, lowest, average and amplitude
 * labels. A touched entry is kept in a shared field that the custom renderer reads to draw a dot.
 * The marker reads the chart's tag to show that point's rate, date and gap to the current rate.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.tabs.TabLayout;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.OneRateDetailContract;
import com.velreria.xcurrency.plus.calculator.ratedetails.data.RateHistoryData;
import com.velreria.xcurrency.plus.calculator.ratedetails.data.RateHistoryPoints;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.ColorUtils;
import android.text.format.DateUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.ThemeUtils;
import tools.calculator.core.NumberFormatter;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import base.util.ui.display.DensityUtils;
import com.velreria.xcurrency.helper.OnChartGestureListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Historical rate view
 */
public class HistoricalRateView extends BaseView implements HistoricalRateCallback, OnChartValueSelectedListener {
    /**
     * Index i is the period key requested for tab position i, so the tab order in the layout must
     * match this order.
     */
    private static final String[] timePeriods = {"7d", "1m", "6m", "1y", "3y"};
    /**
     * Unit amount of the source currency; every displayed rate and difference is the per-unit rate
     * multiplied by this value.
     */
    private int rateAmount;
    /**
     * Decimal places used when formatting amounts in the target currency.
     */
    private int toDecimals;
    private String fromCode;
    private String toCode;
    private HistoricalRatePresenter presenter;
    private OneRateDetailContract rateDetailView;
    /**
     * Set by updateChart from the trend of the loaded history and read by the renderer when it
     * draws the selection dot.
     */
    private int lineColor;
    private ChartMarkerView marker;
    /**
     * Entry under the user's finger, or null; set and cleared by the selection and gesture
     * callbacks and compared by identity in the renderer.
     */
    private Entry selectedEntry;
    @BindView(ViewIds.tab_layout)
    AdaptiveTabLayout tabLayout;
    @BindView(ViewIds.chart)
    LineChart lineChart;
    @BindView(ViewIds.no_data_prompt)
    TextView noDataPrompt;
    @BindView(ViewIds.highest_title)
    TextView highestTitle;
    @BindView(ViewIds.highest)
    TextView highest;
    @BindView(ViewIds.lowest_title)
    TextView lowestTitle;
    @BindView(ViewIds.lowest)
    TextView lowest;
    @BindView(ViewIds.average_title)
    TextView averageTitle;
    @BindView(ViewIds.average)
    TextView average;
    @BindView(ViewIds.amplitude_title)
    TextView amplitudeTitle;
    @BindView(ViewIds.amplitude)
    TextView amplitude;

    public HistoricalRateView(Context context) {
        this(context, null);
    }

    public HistoricalRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoricalRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before setCurrencies or hide, since both use the presenter created here.
     * Zooming and scaling are turned off, and the axes, legend and description are hidden, so the
     * chart shows only the line, its fill and the marker.
     */
    public void attachDetailView(OneRateDetailContract rateDetailView) {
        this.rateDetailView = rateDetailView;
        this.presenter = new HistoricalRatePresenterImpl(this);

        tabLayout.setSelectedTabIndicatorHeight(0);

        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDescription(null);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("");
        // A large highlight distance lets a touch almost anywhere on the chart select the nearest
        // entry, not only touches close to the line.
        lineChart.setMaxHighlightDistance(1000f);

        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        lineChart.setHardwareAccelerationEnabled(true);
        lineChart.setOnChartValueSelectedListener(this);
        // The replacement renderer draws a dot for the selected entry only.
        lineChart.setRenderer(new HighlightCircleRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));

        lineChart.setDrawMarkers(true);
        marker = new ChartMarkerView(getContext());
        lineChart.setMarker(marker);
        // The 68dp top offset leaves room above the line for the marker, and getOffset subtracts
        // the same 68dp.
        lineChart.setViewPortOffsets(DensityUtils.dpToPx(getContext(), 16),
                DensityUtils.dpToPx(getContext(), 68),
                DensityUtils.dpToPx(getContext(), 16),
                0);

        Typeface labelTypeface = FontUtils.getTypeface();
        highestTitle.setTypeface(labelTypeface);
        lowestTitle.setTypeface(labelTypeface);
        averageTitle.setTypeface(labelTypeface);
        amplitudeTitle.setTypeface(labelTypeface);
        noDataPrompt.setTypeface(labelTypeface);

        Typeface valueTypeface = FontUtils.getTypeface();
        highest.setTypeface(valueTypeface);
        lowest.setTypeface(valueTypeface);
        average.setTypeface(valueTypeface);
        amplitude.setTypeface(valueTypeface);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setupListeners dereferences tabLayout and lineChart, so they must already be bound when
        // inflation finishes.
        setupListeners();
    }

    private void setupListeners() {
        tabLayout.setOnTabSelectedListener(new TabSelectionHandler());
        lineChart.setOnChartGestureListener(new ChartGestureHandler());
        lineChart.setOnChartValueSelectedListener(this);
        // The touch handler returns false, so the chart's own selection and gesture handling still
        // runs.
        lineChart.setOnTouchListener(new ChartTouchHandler(this));
    }

    /**
     * Clears the highlight and brings the period tabs back, matching what happens when a touch
     * gesture ends.
     */
    @Override
    public void onNothingSelected() {
        selectedEntry = null;
        lineChart.highlightValues(null);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        selectedEntry = e;
        // INVISIBLE, not GONE, keeps the tab strip's space, so the chart does not shift while the
        // marker is shown.
        tabLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * rateAmount and toDecimals are refreshed before the reload because the labels and the marker
     * format with them. The presenter is cleared before the new pair is requested.
     */
    public void setCurrencies(String from, String to) {
        fromCode = from;
        toCode = to;
        rateAmount = AmountUtils.getUnitAmount(getContext(), from);
        toDecimals = AmountUtils.getDecimalPlaces(getContext(), to);

        presenter.clear();
        refreshHistory();
    }

    private void refreshHistory() {
        // Holds an empty string when no tab is selected.
        String period = getCurrentTimePeriod();

        // The standalone source is used only when both currencies are crypto.
        if (CurrencyManager.getInstance().getCurrency(fromCode).isCrypto()
                && CurrencyManager.getInstance().getCurrency(toCode).isCrypto()) {
            presenter.loadStandaloneHistory(period, fromCode, toCode);
        } else {
            presenter.loadHistory(period, fromCode, toCode);
        }
    }

    public String getCurrentTimePeriod() {
        int position = tabLayout.getSelectedTabPosition();
        // getSelectedTabPosition gives -1 when no tab is selected; that falls outside the range
        // and yields the empty string.
        return position >= 0 && position < timePeriods.length ? timePeriods[position] : "";
    }

    public void setTabViews(ArrayList<View> tabViews) {
        tabLayout.setTabViews(tabViews);
    }

    /**
     * Detaches the gesture, value and tab listeners so they stop calling back into this view.
     */
    @Override
    public void release() {
        super.release();
        lineChart.setOnChartGestureListener(null);
        lineChart.setOnChartValueSelectedListener(null);
        tabLayout.setOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) null);
    }

    /**
     * Selecting the first tab resets the period for the next showing. If another tab was selected,
     * this fires onTabSelected and a reload request before presenter.stop() runs.
     */
    @Override
    public void hide() {
        setClickable(false);
        lineChart.setVisibility(View.INVISIBLE);
        if (tabLayout != null && tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).select();
        }
        presenter.stop();
    }

    public void setRateData(RateHistoryData data) {
        // The chart is shown before updateChart, which hides it again when data is null. The
        // detail view is told the first fetch is done either way.
        lineChart.setVisibility(View.VISIBLE);
        updateChart(data);
        rateDetailView.onFirstFetchDone();
    }

    public void refreshDetails() {
        // Only reports a network error to the detail view; the chart and labels keep what they
        // already show.
        rateDetailView.showNetworkError();
    }

    private void updateChart(RateHistoryData data) {
        // Null data hides the chart behind the no-data prompt, and the calls at the end then set
        // every summary label to "/".
        if (data == null) {
            lineChart.setVisibility(View.INVISIBLE);
            noDataPrompt.setVisibility(View.VISIBLE);
        } else {
            lineChart.setVisibility(View.VISIBLE);
            noDataPrompt.setVisibility(View.GONE);

            List<RateHistoryPoints.RatePoint> ratePoints = data.getHistory().points;

            // A null point list returns before the summary labels are updated, so they keep their
            // previous text.
            if (ratePoints == null) {
                return;
            }

            boolean redRising = ThemeUtils.isRedForRise(getContext());
            int lineUp = redRising ? Color.parseColor("#ff6872") : Color.parseColor("#00ae76");
            int lineDown = redRising ? Color.parseColor("#00ae76") : Color.parseColor("#ff6872");

            // The line colour follows the trend from the first point to the last. The theme flag
            // swaps which colour means rise and which means fall, and an equal start and end gets
            // a neutral colour.
            if (ratePoints.get(0).rate < ratePoints.get(ratePoints.size() - 1).rate) {
                lineColor = lineUp;
            } else if (ratePoints.get(0).rate == ratePoints.get(ratePoints.size() - 1).rate) {
                lineColor = Color.parseColor("#535a61");
            } else {
                lineColor = lineDown;
            }

            // The fill fades from the line colour at 20% alpha at the top to fully transparent at
            // the bottom.
            int startColor = ColorUtils.withAlpha(lineColor, 0.2f);
            int endColor = ColorUtils.withAlpha(lineColor, 0.0f);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{startColor, endColor});

            LineDataSet lineDataSet = (LineDataSet) data.getLineData().getDataSetByIndex(0);
            lineDataSet.setColor(lineColor);
            lineDataSet.setDrawCircles(false);      // 先不画点
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setLineWidth(1f);
            lineDataSet.setHighLightColor(lineColor);
            lineDataSet.setDrawCircleHole(false);   // 不画中间空点
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawFilled(true);
            // Below API 18 the gradient drawable is not applied, and the fill uses the fully
            // transparent end colour instead.
            if (Utils.getSDKInt() >= 18) {
                lineDataSet.setFillDrawable(gradientDrawable);
            } else {
                lineDataSet.setFillColor(endColor);
            }

            lineChart.setData(data.getLineData());

            double min = data.getHistory().points.get(data.getMinIndex()).rate;
            double max = data.getHistory().points.get(data.getMaxIndex()).rate;

            // The axis runs from one full range below the lowest rate to a quarter range above the
            // highest, so the line sits in the upper part of the chart with room for the fill
            // below. Example: min 1.0 and max 1.2 give a range of 0.2, so the axis spans 0.8 to
            // 1.25.
            double minY = min - (max - min);
            double maxY = max + (max - min) / 4f;

            // 避免graph面积为0时无法显示图线
            if (minY == maxY) {
                // Only a flat history makes minY equal maxY, both then being the single rate. For
                // a flat rate of 1.5 the axis becomes 0 to 3, which puts the line at mid-height.
                maxY = minY + maxY;
                minY = 0f;
            }

            lineChart.getAxisLeft().setAxisMinimum((float) minY);
            lineChart.getAxisLeft().setAxisMaximum((float) maxY);

            lineChart.invalidate();
            // The tag keeps the data for the marker, which maps an entry's x back to its point.
            lineChart.setTag(data);
        }
        // Also runs for null data, which is what sets the labels to "/".
        updateHighestAndLowest(data);
        updateAverageAndAmplitude(data);
    }

    private void updateAverageAndAmplitude(RateHistoryData data) {
        if (data == null) {
            average.setText("/");
            amplitude.setText("/");
        } else {
            // min and max are read at the indices the data reports, not found by a scan here.
            double min = data.getHistory().points.get(data.getMinIndex()).rate;
            double max = data.getHistory().points.get(data.getMaxIndex()).rate;
            // The average shown is the midpoint of the highest and lowest rate, scaled by the unit
            // amount, not the mean of all points. Example: lowest 1.0 and highest 1.2 with unit
            // amount 100 give 110.
            average.setText(NumberFormatter.format(Double.valueOf((max + min) / 2 * rateAmount), toDecimals));

            List<RateHistoryPoints.RatePoint> ratePoints = data.getHistory().points;
            // Percentage change from the first point to the last. Example: 2.0 to 2.1 gives (0.1 /
            // 2.0) * 100 = 5, shown as "+ 5.00%".
            double amplitudeRate = (ratePoints.get(ratePoints.size() - 1).rate - ratePoints.get(0).rate)
                    / ratePoints.get(0).rate * 100;
            String amplitudeRateStr = NumberFormatter.format(Math.abs(amplitudeRate), 2);
            String rateStr;
            // A change that formats to "0.00" is shown without a sign, so a tiny rise or fall
            // never appears as "+ 0.00%" or "- 0.00%".
            if (TextUtils.equals("0.00", amplitudeRateStr)) {
                rateStr = "0.00%";
            } else if (amplitudeRate > 0) {
                rateStr = String.format("+ %s%%", amplitudeRateStr);
            } else if (amplitudeRate == 0) {
                rateStr = "0.00%";
            } else {
                rateStr = String.format("- %s%%", amplitudeRateStr);
            }
            amplitude.setText(rateStr);
        }
    }

    private void updateHighestAndLowest(RateHistoryData data) {
        if (data == null) {
            highest.setText("/");
            lowest.setText("/");
        } else {
            double min = data.getHistory().points.get(data.getMinIndex()).rate;
            double max = data.getHistory().points.get(data.getMaxIndex()).rate;
            // Both values are the per-unit rate at the reported index multiplied by rateAmount.
            highest.setText(NumberFormatter.format(Double.valueOf(max * rateAmount), toDecimals));
            lowest.setText(NumberFormatter.format(Double.valueOf(min * rateAmount), toDecimals));
        }
    }

    /**
     * Restyles the tab captions and reloads the history. Only tabs whose custom view is a non-null
     * TextView trigger the reload.
     */
    private class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            final TextView textView = (TextView) tab.getCustomView();
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#2b3038"));
                textView.setTypeface(FontUtils.getBoldTypeface());

                // The reload reads getCurrentTimePeriod, which already reflects this tab.
                refreshHistory();
            }
        }

        /**
         * Reselecting the current tab does nothing, so it causes no reload.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            final TextView textView = (TextView) tab.getCustomView();
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#cbcfd3"));
                textView.setTypeface(FontUtils.getTypeface());
            }
        }
    }

    /**
     * Clears the selection when the touch gesture ends, so the marker and dot show only while the
     * finger is down.
     */
    private class ChartGestureHandler extends OnChartGestureListenerAdapter {
        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            selectedEntry = null;
            lineChart.highlightValues(null);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marker shown at a highlighted entry. It draws a dashed vertical guide line at the entry's x,
     * keeps its box on screen, and fills in the rate, the date and the difference from the current
     * rate.
     */
    class ChartMarkerView extends MarkerView {
        @BindView(ViewIds.rate)
        TextView rate;
        @BindView(ViewIds.date)
        TextView date;
        @BindView(ViewIds.compare)
        TextView compare;
        @BindView(ViewIds.differ)
        TextView differ;

        /**
         * Set in draw and read by getOffset within the same drawing call, so draw must run first.
         */
        private float shiftX = 0f;
        /**
         * Fixed bottom end of the guide line, in dp converted to pixels.
         */
        private int lineBottom = DensityUtils.dpToPx(getContext(), 247);
        private Paint linePaint = new Paint();
        private Path linePath = new Path();

        public ChartMarkerView(Context context) {
            super(context, LayoutIds.view_char_marker);
            // Assigns the four TextViews through the marker's view binding, so they can be used
            // from here on.
            ButterKnife.bind(this);

            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 1));
            // Dashes of 2dp separated by 3dp gaps.
            linePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dpToPx(getContext(), 2), DensityUtils.dpToPx(getContext(), 3)}, 0));

            Typeface labelTypeface = FontUtils.getTypeface();
            compare.setTypeface(labelTypeface);

            Typeface valueTypeface = FontUtils.getTypeface();
            rate.setTypeface(valueTypeface);
            date.setTypeface(valueTypeface);
            average.setTypeface(valueTypeface);
            differ.setTypeface(valueTypeface);
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            // draw vertical line
            linePath.reset();
            if (lineBottom > 0) {
                int color = Color.parseColor("#a1a7ab");
                linePaint.setColor(color);
                // shiftX is how far the box, centred on posX, would pass the screen's right edge,
                // and it is positive only near that edge. Example: width 200 and posX 1000 on a
                // 1080px screen give 100 + 1000 - 1080 = 20.
                shiftX = getWidth() / 2 + posX - getContext().getResources().getDisplayMetrics().widthPixels;
                // The guide line runs from 48dp down to lineBottom at the entry's x.
                linePath.moveTo(posX, DensityUtils.dpToPx(getContext(), 48));
                linePath.lineTo(posX, lineBottom);
                canvas.drawPath(linePath, linePaint);
            }

            // super.draw asks getOffset for the box position, so the shiftX computed above is
            // already current.
            super.draw(canvas, posX, posY);
        }

        /**
         * the offset for drawing the marker
         * 这些坐标都是相对于MarkerView的左上角坐标
         *
         * @return the offset
         */
        @Override
        public MPPointF getOffset() {
            // Offsets are relative to the point being drawn.
            int offsetX, offsetY;

            if (shiftX > 0) {
                // Near the right edge the box moves left by its half width plus the overflow. With
                // width 200 and shiftX 20 the offset is -120, so the box ends at the screen edge.
                offsetX = (int) (-(getWidth() / 2 + shiftX));
            } else {
                offsetX = -getWidth() / 2;
            }

            // The left shift is capped at the full box width, so at most the box's right edge sits
            // on the entry's x.
            if (Math.abs(offsetX) > getWidth()) {
                offsetX = -getWidth();
            }

            // Lifts the box from the point's y by the chart height plus the 68dp top offset.
            offsetY = -(lineChart.getHeight() + DensityUtils.dpToPx(getContext(), 68));
            return MPPointF.getInstance(offsetX, offsetY);
        }

        // callbacks everytime the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);

            // The tag holds the data set by updateChart, and an entry's x is used as the index
            // into its points. Entries must therefore be built with x equal to the point index.
            RateHistoryData data = (RateHistoryData) lineChart.getTag();
            int index = (int) e.getX();
            RateHistoryPoints.RatePoint ratePoint = data.getHistory().points.get(index);
            double onePointValue = ratePoint.rate;
            String rateStr = NumberFormatter.format(onePointValue * rateAmount, toDecimals);
            rate.setText(rateStr);

            // Times are stored in seconds and converted to milliseconds. The first tab shows date
            // and time, and the longer periods show date and year.
            String dateStr = DateUtils.formatDateTime(getContext(),
                    ratePoint.time * 1000L,
                    tabLayout.getSelectedTabPosition() == 0 ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            date.setText(dateStr);

            Currency fromInfo = CurrencyManager.getInstance().getCurrency(fromCode);
            Currency toInfo = CurrencyManager.getInstance().getCurrency(toCode);
            double historyRate = AmountUtils.getRate(getContext(), fromCode, toCode);
            double currentRate = historyRate;
            // Compares against the realtime rate when either currency is crypto.
            if (fromInfo.isCrypto() || toInfo.isCrypto()) {
                currentRate = AmountUtils.getRate(getContext(), fromCode, toCode);
            }
            // The difference is the point's rate minus the current rate, scaled by the unit
            // amount. Example: point 1.10, current 1.05 and unit amount 100 give 5, shown under
            // the more-than-current label.
            double diff = onePointValue - currentRate;
            diff = diff * rateAmount;
            if (diff > 0) {
                compare.setText(getContext().getResources().getString(StringIds.plus_more_than_current));
                differ.setText(NumberFormatter.format(Double.valueOf(diff), toDecimals));
            } else if (diff == 0.0) {
                compare.setText(getContext().getResources().getString(StringIds.plus_more_than_current));
                differ.setText(String.valueOf(0));
            } else {
                compare.setText(getContext().getResources().getString(StringIds.plus_less_than_current));
                differ.setText(NumberFormatter.format(Double.valueOf(Math.abs(diff)), toDecimals));
            }
        }
    }

    /**
     * Overrides the base renderer's extras step so the only circle drawn is a filled dot on the
     * selected entry, in the current line colour.
     */
    private class HighlightCircleRenderer extends LineChartRenderer {
        private Paint circlePaint = new Paint();

        HighlightCircleRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
            circlePaint.setStyle(Paint.Style.FILL);
        }

        /**
         * Reused for every point converted to pixels, so drawing allocates no new arrays.
         */
        private float[] pointBuffer = new float[2];

        @Override
        public void drawExtras(Canvas c) {
            // The y phase scales values during an animation, so the dot follows the animated line.
            float phaseY = mAnimator.getPhaseY();
            pointBuffer[0] = 0f;
            pointBuffer[1] = 0f;

            List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

            for (int i = 0, count = dataSets.size(); i < count; i++) {
                ILineDataSet dataSet = dataSets.get(i);

                if (!dataSet.isVisible() || dataSet.getEntryCount() == 0)
                    continue;

                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                // Limits the scan to entries inside the visible x range.
                mXBounds.set(mChart, dataSet);

                circlePaint.setColor(lineColor);
                float density = getContext().getResources().getDisplayMetrics().density;
                // The dot radius is 4dp converted to pixels.
                float dotRadius = 4f * density;

                // only the selected entry gets a dot
                for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                    Entry e = dataSet.getEntryForIndex(j);
                    if (e == null) {
                        break;
                    }
                    // Compares by identity with the entry stored by onValueSelected, and skips
                    // every other entry.
                    if (selectedEntry != e) {
                        continue;
                    }

                    pointBuffer[0] = e.getX();
                    pointBuffer[1] = e.getY() * phaseY;

                    trans.pointValuesToPixel(pointBuffer);

                    // Once past the right edge no later entry can be visible, so the scan stops.
                    // Points left of the view or outside its height are skipped.
                    if (!mViewPortHandler.isInBoundsRight(pointBuffer[0]))
                        break;

                    // make sure the circles are not drawn outside bounds
                    if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0])
                            || !mViewPortHandler.isInBoundsY(pointBuffer[1]))
                        continue;

                    circlePaint.setAntiAlias(true);
                    c.drawCircle(pointBuffer[0], pointBuffer[1], dotRadius, circlePaint);
                }
            }
        }
    }

    /**
     * Keeps the page's scrolling parents from taking over a drag along the chart while a finger is
     * down on it; the touch goes on to the chart's own handling.
     */
    static class ChartTouchHandler implements View.OnTouchListener {
        private final HistoricalRateView view;

        ChartTouchHandler(HistoricalRateView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the scrolling parents from intercepting while the finger is down. UP
                    // and CANCEL both hand interception back, so a cancelled gesture does not
                    // leave the parents locked.
                    view.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
}
