/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app and the stand-in chart use are here.
 */
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns touches on a LineChart into highlights, zoom and pan, and tells the chart's gesture
 * listener of each gesture. A tap highlights the nearest entry (or clears the highlight when it
 * hits the highlighted one or nothing); a drag highlights the entry under the finger, or pans
 * once the chart is zoomed.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * The kinds of gesture a touch on the chart can make.
     */
    public enum ChartGesture {
        /**
         * Has no ROTATE, which the library's enum also holds.
         */
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private static final float DOUBLE_TAP_ZOOM = 1.4f;

    private final LineChart chart;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private ChartGesture lastGesture = ChartGesture.NONE;
    // the event being handled, for the scale callback which gets none
    private MotionEvent currentEvent;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public ChartTouchListener(LineChart chart) {
        this.chart = chart;
        gestureDetector = new GestureDetector(chart.getContext(), this);
        scaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleHandler());
        touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        currentEvent = event;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onChartGestureStart(event, lastGesture);
            }
            lastGesture = ChartGesture.NONE;
            downX = lastX = event.getX();
            downY = lastY = event.getY();
            dragging = false;
        }
        gestureDetector.onTouchEvent(event);
        if (chart.isScaleEnabled()) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    drag(event, listener);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // go on from the finger that stays, not from the one lifted
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void drag(MotionEvent event, OnChartGestureListener listener) {
        float x = event.getX();
        float y = event.getY();
        if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
            dragging = true;
            lastGesture = ChartGesture.DRAG;
        }
        if (!dragging) {
            return;
        }
        ViewPortHandler viewPort = chart.getViewPortHandler();
        // Pans whenever zoomed and highlights otherwise, with none of the library's drag-enabled
        // or highlight-per-drag checks.
        if (viewPort.isZoomed()) {
            viewPort.translate(x - lastX, y - lastY);
            if (listener != null) {
                listener.onChartTranslate(event, x - lastX, y - lastY);
            }
            chart.invalidate();
        } else {
            Highlight h = chart.getHighlightByTouchPoint(x, y);
            Highlight[] current = chart.getHighlighted();
            if (h != null && (current == null || !h.equalTo(current[0]))) {
                chart.highlightValue(h, true);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        // Highlights on every tap; the library first checks whether highlight per tap is enabled.
        Highlight h = chart.getHighlightByTouchPoint(e.getX(), e.getY());
        Highlight[] current = chart.getHighlighted();
        if (h == null || (current != null && h.equalTo(current[0]))) {
            chart.highlightValue(null, true);
        } else {
            chart.highlightValue(h, true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        if (chart.isDoubleTapToZoomEnabled()) {
            // Zooms both axes alike; the library zooms only the axes whose scaling is enabled.
            chart.getViewPortHandler().zoom(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
            if (listener != null) {
                listener.onChartScale(e, DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM);
            }
            chart.invalidate();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only reports the fling; the library, with drag deceleration on, keeps panning a zoomed
        // chart after the finger lifts.
        lastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    /**
     * Zooms on a two-finger pinch: both axes alike with pinch zoom, else the axis the fingers
     * spread along.
     */
    private class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleX = 1f;
            float scaleY = 1f;
            if (chart.isPinchZoomEnabled()) {
                scaleX = scaleY = detector.getScaleFactor();
                lastGesture = ChartGesture.PINCH_ZOOM;
            } else if (detector.getCurrentSpanX() >= detector.getCurrentSpanY()) {
                if (detector.getPreviousSpanX() > 0f) {
                    scaleX = detector.getCurrentSpanX() / detector.getPreviousSpanX();
                }
                lastGesture = ChartGesture.X_ZOOM;
            } else {
                if (detector.getPreviousSpanY() > 0f) {
                    scaleY = detector.getCurrentSpanY() / detector.getPreviousSpanY();
                }
                lastGesture = ChartGesture.Y_ZOOM;
            }
            chart.getViewPortHandler().zoom(scaleX, scaleY, detector.getFocusX(), detector.getFocusY());
            OnChartGestureListener listener = chart.getOnChartGestureListener();
            if (listener != null) {
                listener.onChartScale(currentEvent, scaleX, scaleY);
            }
            chart.invalidate();
            return true;
        }
    }
}
