package com.velreria.xcurrency.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SectionListView extends StickyListHeadersListView {
    public SectionListView(Context context) {
        super(context);
        // Every constructor makes the same call, so the list is configured identically whichever
        // one inflation uses.
        b(new ColorDrawable(0));
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b(new ColorDrawable(0));
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        b(new ColorDrawable(0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts every touch, so child rows never receive events and all gestures go to the
        // list's own onTouchEvent.
        return true;
    }
}
