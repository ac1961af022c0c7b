/*
 * A sticky-header list that takes every touch for itself.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SectionListView extends StickyListHeadersListView {

    public SectionListView(Context context) {
        this(context, null);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for every event claims the whole gesture, so child views of the list
        // never receive touches.
        return true;
    }
}
