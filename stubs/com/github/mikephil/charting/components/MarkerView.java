/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the members the app calls are here.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A layout the chart draws at the highlighted entry. Subclasses fill it in refreshContent and may
 * move it from the point with getOffset.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * Where the marker's top left corner goes, relative to the entry's point.
     */
    public MPPointF getOffset() {
        return MPPointF.getInstance(0f, 0f);
    }

    /**
     * Called with the highlighted entry before each draw; sizes the marker to its content.
     * Subclasses set their content here; a marker whose content changed is sized again in draw.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        fitContent();
    }

    /**
     * Draws the marker with its top left corner at the point plus getOffset, moved right or down
     * as far as needed to keep that corner inside the chart.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        if (isLayoutRequested()) {
            // content changed after refreshContent sized it
            fitContent();
        }
        MPPointF offset = getOffset();
        int saveId = canvas.save();
        canvas.translate(Math.max(0f, posX + offset.getX()), Math.max(0f, posY + offset.getY()));
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    private void fitContent() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
