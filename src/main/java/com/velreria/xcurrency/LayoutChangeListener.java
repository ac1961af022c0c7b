package com.velreria.xcurrency;

import android.view.ViewTreeObserver;

/**
 * The home screen's first layout: once the list has its height, its rows are laid out.
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final MainActivity activity;

    LayoutChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.mainListFragment.getView().getHeight() == 0) {
            return;
        }
        activity.mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.mainListFragment.updateListLayout();
    }
}
