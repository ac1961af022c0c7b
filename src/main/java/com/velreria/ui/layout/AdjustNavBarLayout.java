package com.velreria.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import common.ui.view.inject.ActivityViewInjector;

/**
 * Root layout of a screen that tells its listener when the navigation bar height changes.
 */
public class AdjustNavBarLayout extends FrameLayout {

    /**
     * Told, after a layout pass, that the navigation bar height is new.
     */
    public interface OnNavigationBarListener {
        void onNavigationBarChanged();
    }

    private OnNavigationBarListener listener;

    // -1 until the first layout, so the first known height counts as a change.
    private int navigationBarHeight = -1;

    private final Runnable notifyListener = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onNavigationBarChanged();
            }
        }
    };

    public AdjustNavBarLayout(Context context) {
        this(context, null);
    }

    public AdjustNavBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustNavBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnNavigationBarListener(OnNavigationBarListener listener) {
        this.listener = listener;
    }

    /**
     * A shown or hidden navigation bar resizes the window, so the height is read again on each
     * size change. The listener is told after the layout pass, not during it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = 0;
        // The layout is inflated by its activity, so the context is that activity.
        if (ActivityViewInjector.hasNavigationBar(((Activity) getContext()).getWindow())) {
            height = ActivityViewInjector.getNavigationBarHeight(getContext());
        }
        if (height != navigationBarHeight) {
            navigationBarHeight = height;
            removeCallbacks(notifyListener);
            post(notifyListener);
        }
    }

    /**
     * Drops the listener and any pending notice.
     */
    public void release() {
        listener = null;
        removeCallbacks(notifyListener);
    }
}
