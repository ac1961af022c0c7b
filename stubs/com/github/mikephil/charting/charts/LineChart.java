/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in's own parts use are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * A view that draws LineData as lines over the x range of its entries and the ranges of its y
 * axes, highlights the entry nearest a touch, and shows a marker at the highlighted entry.
 */
public class LineChart extends View implements LineDataProvider {

    // offsets, in dp, of the content area while the app sets none
    private static final float DEFAULT_OFFSET = 15f;

    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private final ChartTouchListener touchListener;
    private LineChartRenderer renderer = new LineChartRenderer(this, animator, viewPortHandler);

    private LineData data;
    private Highlight[] highlights;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private MarkerView marker;
    private boolean drawMarkers = true;
    private String description;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    // in dp
    private float maxHighlightDistance = 500f;
    private float[] customOffsets;
    private float xMin;
    private float xMax;

    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint axisLinePaint = new Paint();
    private final Paint legendFormPaint = new Paint();
    private final DecimalFormat labelFormat = new DecimalFormat("#,##0.##");

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = new ChartTouchListener(this);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(Utils.convertDpToPixel(10f));
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        axisLinePaint.setColor(Color.GRAY);
        axisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /**
     * Shows the given data, dropping any highlight; null shows the no-data text.
     */
    public void setData(LineData data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /**
     * Takes up changes of the data's entries into the axis ranges and redraws.
     */
    public void notifyDataSetChanged() {
        prepareViewPort();
        invalidate();
    }

    /**
     * Drops the data and any highlight.
     */
    public void clear() {
        setData(null);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    /**
     * Replaces the renderer that draws the data, highlights, values and extras.
     */
    public void setRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * The text drawn at the bottom right of the content; null draws none.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The text shown while there is no data; an empty one shows nothing.
     */
    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * Fills the content area with light grey under the lines.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Fixes the content area's distance from each edge of the view, in pixels.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /**
     * Draws through a hardware layer, or a software one when disabled.
     */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Whether two-finger pinches may zoom the chart.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /**
     * Whether a pinch zooms both axes alike, rather than only the axis the fingers spread along.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    /**
     * How far from an entry's point, in dp, a touch still highlights it.
     */
    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    /**
     * The view drawn at each highlighted entry.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    /**
     * Highlights the given entries without telling the listener; null clears the highlight.
     */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    /**
     * Highlights one entry, or none for null, and tells the value-selected listener if asked.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry e = highlight == null || data == null ? null : data.getEntryForHighlight(highlight);
        highlights = e == null ? null : new Highlight[]{highlight};
        if (callListener && selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlight);
            }
        }
        invalidate();
    }

    /**
     * The current highlights, or null.
     */
    public Highlight[] getHighlighted() {
        return highlights;
    }

    /**
     * The highlight of the entry nearest a touch point, or null when none lies within the max
     * highlight distance.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasEntries()) {
            return null;
        }
        prepareViewPort();
        float[] touch = {x, y};
        leftTransformer.pixelsToValue(touch);
        Highlight nearest = null;
        float nearestDistance = Utils.convertDpToPixel(maxHighlightDistance);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet dataSet = data.getDataSetByIndex(i);
            if (!dataSet.isVisible() || dataSet.getEntryCount() == 0) {
                continue;
            }
            Entry e = dataSet.getEntryForXValue(touch[0]);
            float[] point = {e.getX(), e.getY() * animator.getPhaseY()};
            getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(point);
            float distance = (float) Math.hypot(point[0] - x, point[1] - y);
            if (distance <= nearestDistance) {
                nearest = new Highlight(e.getX(), e.getY(), i, point[0], point[1]);
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Where an entry is drawn, in pixels, against the given axis.
     */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        prepareViewPort();
        float[] point = {e.getX(), e.getY()};
        getTransformer(axis).pointValuesToPixel(point);
        return MPPointF.getInstance(point[0], point[1]);
    }

    @Override
    public float getLowestVisibleX() {
        RectF content = viewPortHandler.getContentRect();
        float[] point = {content.left, content.bottom};
        leftTransformer.pixelsToValue(point);
        return Math.max(xMin, point[0]);
    }

    @Override
    public float getHighestVisibleX() {
        RectF content = viewPortHandler.getContentRect();
        float[] point = {content.right, content.bottom};
        leftTransformer.pixelsToValue(point);
        return Math.min(xMax, point[0]);
    }

    private boolean hasEntries() {
        return data != null && data.hasEntries();
    }

    /**
     * Lays out the content area and fits the data's x range and each axis's y range to it.
     */
    private void prepareViewPort() {
        float[] offsets = customOffsets;
        if (offsets == null) {
            float offset = Utils.convertDpToPixel(DEFAULT_OFFSET);
            offsets = new float[]{offset, offset, offset, offset};
        }
        viewPortHandler.setContentRect(getWidth(), getHeight(), offsets[0], offsets[1], offsets[2], offsets[3]);
        if (!hasEntries()) {
            return;
        }
        xMin = data.getXMin();
        xMax = data.getXMax();
        // a single x gets room either side, so it is drawn in the middle
        float xPad = xMin == xMax ? 1f : 0f;
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        leftTransformer.prepareMatrix(xMin - xPad, xMax - xMin + 2 * xPad, axisLeft.getAxisMinimum(),
                axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        rightTransformer.prepareMatrix(xMin - xPad, xMax - xMin + 2 * xPad, axisRight.getAxisMinimum(),
                axisRight.getAxisMaximum() - axisRight.getAxisMinimum());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) {
            return false;
        }
        return touchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasEntries()) {
            if (!TextUtils.isEmpty(noDataText)) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        prepareViewPort();
        RectF content = viewPortHandler.getContentRect();
        boolean highlighted = highlights != null && highlights.length > 0 && highlights[0] != null;

        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        int saveId = canvas.save();
        canvas.clipRect(content);
        renderer.drawData(canvas);
        if (highlighted) {
            renderer.drawHighlighted(canvas, highlights);
        }
        canvas.restoreToCount(saveId);
        renderer.drawExtras(canvas);
        renderer.drawValues(canvas);

        drawAxes(canvas, content);
        drawLegend(canvas);
        if (description != null) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, content.bottom - labelPaint.descent(), labelPaint);
        }
        if (highlighted && drawMarkers && marker != null) {
            drawMarkers(canvas);
        }
    }

    /**
     * Writes the lowest and highest value in view of each enabled axis; the x axis also gets a
     * line under the content.
     */
    private void drawAxes(Canvas canvas, RectF content) {
        float pad = Utils.convertDpToPixel(2f);
        float[] corners = {content.left, content.top, content.right, content.bottom};
        if (axisLeft.isEnabled()) {
            float[] values = corners.clone();
            leftTransformer.pixelsToValue(values);
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(labelFormat.format(values[1]), content.left + pad, content.top - labelPaint.ascent(), labelPaint);
            canvas.drawText(labelFormat.format(values[3]), content.left + pad, content.bottom - pad, labelPaint);
        }
        if (axisRight.isEnabled()) {
            float[] values = corners.clone();
            rightTransformer.pixelsToValue(values);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(labelFormat.format(values[1]), content.right - pad, content.top - labelPaint.ascent(), labelPaint);
            canvas.drawText(labelFormat.format(values[3]), content.right - pad, content.bottom - pad, labelPaint);
        }
        if (xAxis.isEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisLinePaint);
            float baseline = content.bottom + pad - labelPaint.ascent();
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(labelFormat.format(getLowestVisibleX()), content.left, baseline, labelPaint);
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(labelFormat.format(getHighestVisibleX()), content.right, baseline, labelPaint);
        }
    }

    /**
     * Draws a square of each data set's colour and its label along the top of the view.
     */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        float pad = Utils.convertDpToPixel(4f);
        float formSize = Utils.convertDpToPixel(8f);
        float x = pad;
        float baseline = pad - labelPaint.ascent();
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet dataSet : data.getDataSets()) {
            legendFormPaint.setColor(dataSet.getColor());
            canvas.drawRect(x, baseline - formSize, x + formSize, baseline, legendFormPaint);
            x += formSize + pad;
            String label = dataSet.getLabel() == null ? "" : dataSet.getLabel();
            canvas.drawText(label, x, baseline, labelPaint);
            x += labelPaint.measureText(label) + 2 * pad;
        }
    }

    /**
     * Fills the marker with each highlighted entry and draws it at the entry's point, if in view.
     */
    private void drawMarkers(Canvas canvas) {
        for (Highlight h : highlights) {
            Entry e = data.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            ILineDataSet dataSet = data.getDataSetByIndex(h.getDataSetIndex());
            float[] point = {e.getX(), e.getY() * animator.getPhaseY()};
            getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(point);
            if (!viewPortHandler.isInBoundsLeft(point[0]) || !viewPortHandler.isInBoundsRight(point[0])
                    || !viewPortHandler.isInBoundsY(point[1])) {
                continue;
            }
            marker.refreshContent(e, h);
            marker.draw(canvas, point[0], point[1]);
        }
    }
}
