package com.velreria.xcurrency;

import android.view.MotionEvent;
import android.view.View;

/** Lets the feedback's text scroll inside the page instead of the page taking the drag. */
final class ContentTouchListener implements View.OnTouchListener {
    private final FeedbackActivity activity;

    ContentTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
