package com.velreria.xcurrency;

import android.view.View;

/** The feedback toolbar's back arrow: as the back key. */
final class FeedbackNavigationListener implements View.OnClickListener {
    private final FeedbackActivity activity;

    FeedbackNavigationListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
