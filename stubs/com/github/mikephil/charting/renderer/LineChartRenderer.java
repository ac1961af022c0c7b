/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in chart use are here.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Draws a line chart's data sets: the lines and their fill, the highlight lines, the value labels
 * and, as extras, a circle on each entry. Subclasses may replace any of these steps.
 */
public class LineChartRenderer {

    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    /** The entries of the set being drawn that lie in view; set per data set. */
    protected final XBounds mXBounds = new XBounds();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();
    private final Path highlightPath = new Path();
    private final float[] point = new float[2];
    private final DecimalFormat valueFormat = new DecimalFormat("#,##0.##");

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(Utils.convertDpToPixel(9f));
        valuePaint.setColor(Color.BLACK);
    }

    /**
     * Draws the line of every visible data set, and its fill where enabled.
     */
    public void drawData(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (dataSet.isVisible() && dataSet.getEntryCount() > 0) {
                drawDataSet(c, dataSet);
            }
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float phaseY = mAnimator.getPhaseY();

        linePath.reset();
        for (int j = mXBounds.min; j <= mXBounds.max; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (j == mXBounds.min) {
                linePath.moveTo(e.getX(), e.getY() * phaseY);
            } else {
                linePath.lineTo(e.getX(), e.getY() * phaseY);
            }
        }
        trans.pathValueToPixel(linePath);

        if (dataSet.isDrawFilledEnabled() && mXBounds.range > 0) {
            drawFill(c, dataSet, trans);
        }

        linePaint.setColor(dataSet.getColor());
        linePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getLineWidth()));
        c.drawPath(linePath, linePaint);
    }

    /**
     * Fills between the line (already in pixels in linePath) and the bottom of the content.
     */
    private void drawFill(Canvas c, ILineDataSet dataSet, Transformer trans) {
        // only the x pixels of the first and last entry are used
        float[] ends = {dataSet.getEntryForIndex(mXBounds.min).getX(), 0f,
                dataSet.getEntryForIndex(mXBounds.max).getX(), 0f};
        trans.pointValuesToPixel(ends);
        RectF content = mViewPortHandler.getContentRect();
        fillPath.set(linePath);
        fillPath.lineTo(ends[2], content.bottom);
        fillPath.lineTo(ends[0], content.bottom);
        fillPath.close();

        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            int saveId = c.save();
            c.clipPath(fillPath);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(c);
            c.restoreToCount(saveId);
        } else {
            fillPaint.setColor(dataSet.getFillColor());
            fillPaint.setAlpha(dataSet.getFillAlpha());
            c.drawPath(fillPath, fillPaint);
        }
    }

    /**
     * Draws the highlight lines of the given highlights, through their entries' points.
     */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            Entry e = data.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            ILineDataSet dataSet = data.getDataSetByIndex(h.getDataSetIndex());
            point[0] = e.getX();
            point[1] = e.getY() * mAnimator.getPhaseY();
            mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(point);

            highlightPaint.setColor(dataSet.getHighLightColor());
            highlightPaint.setPathEffect(dataSet.getDashPathEffectHighlight());
            highlightPath.reset();
            if (dataSet.isVerticalHighlightIndicatorEnabled()) {
                highlightPath.moveTo(point[0], content.top);
                highlightPath.lineTo(point[0], content.bottom);
            }
            if (dataSet.isHorizontalHighlightIndicatorEnabled()) {
                highlightPath.moveTo(content.left, point[1]);
                highlightPath.lineTo(content.right, point[1]);
            }
            c.drawPath(highlightPath, highlightPaint);
        }
    }

    /**
     * Writes each entry's y above its point, for the sets that show values.
     */
    public void drawValues(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float above = Utils.convertDpToPixel(dataSet.isDrawCirclesEnabled() ? dataSet.getCircleRadius() + 4f : 4f);
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsRight(point[0])
                        || !mViewPortHandler.isInBoundsY(point[1])) {
                    continue;
                }
                c.drawText(valueFormat.format(e.getY()), point[0], point[1] - above, valuePaint);
            }
        }
    }

    /**
     * Draws what goes over the lines: a circle, with a hole if enabled, on each entry of the sets
     * that draw circles.
     */
    public void drawExtras(Canvas c) {
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float radius = Utils.convertDpToPixel(dataSet.getCircleRadius());
            circlePaint.setColor(dataSet.getColor());
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                point[0] = e.getX();
                point[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsRight(point[0])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsY(point[1])) {
                    continue;
                }
                c.drawCircle(point[0], point[1], radius, circlePaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    c.drawCircle(point[0], point[1], radius / 2f, holePaint);
                }
            }
        }
    }

    /**
     * The index range of a data set's entries in view, with one more entry at either side so the
     * line runs to the content edges.
     */
    public static class XBounds {
        /** Index of the first entry to draw. */
        public int min;
        /** Index of the last entry to draw. */
        public int max;
        /** max - min. */
        public int range;

        /**
         * Finds the entries of the set in the chart's visible x range; the set's x must rise.
         */
        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            min = 0;
            max = dataSet.getEntryCount() - 1;
            while (min < max && dataSet.getEntryForIndex(min + 1).getX() <= low) {
                min++;
            }
            while (max > min && dataSet.getEntryForIndex(max - 1).getX() >= high) {
                max--;
            }
            range = max - min;
        }
    }
}
