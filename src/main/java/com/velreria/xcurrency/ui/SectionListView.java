/*
 * Sticky-header list that clears the default selector in every constructor and exposes thin
 * wrappers for setting the adapter and divider and for scrolling. It also claims every touch
 * gesture for itself, so its rows never get touch events and it moves only through syncScroll or
 * syncPosition.
 */
package com.velreria.xcurrency.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SectionListView extends StickyListHeadersListView {
    public SectionListView(Context context) {
        super(context);
        // A fully transparent ColorDrawable, so pressed or selected rows get no highlight.
        setSelector(new ColorDrawable(0));
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelector(new ColorDrawable(0));
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSelector(new ColorDrawable(0));
    }

    public void setSectionAdapter(StickyListHeadersAdapter adapter) {
        setAdapter(adapter);
    }

    public void setSectionDivider(Drawable divider) {
        setDivider(divider);
    }

    /**
     * Scrolls to the position the currency list shows first, at the same offset.
     */
    public void syncScroll(int position, int top) {
        // The top value is the pixel offset of that row from the list's top edge, so the same pair
        // of values reproduces another list's exact position.
        setSelectionFromTop(position, top);
    }

    /**
     * Alias for syncScroll with the same arguments.
     */
    public void syncPosition(int position, int top) {
        syncScroll(position, top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every event, from the down onward, away from the child rows.
        return true;
    }
}
