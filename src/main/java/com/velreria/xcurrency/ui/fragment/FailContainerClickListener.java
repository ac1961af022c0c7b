package com.velreria.xcurrency.ui.fragment;

import android.view.View;

/**
 * A history that failed to load: tapping loads it again.
 */
class FailContainerClickListener implements View.OnClickListener {
    private final HistoryFragment fragment;

    FailContainerClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadHistory();
    }
}
