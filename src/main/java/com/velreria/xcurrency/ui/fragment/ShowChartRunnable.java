package com.velreria.xcurrency.ui.fragment;

/**
 * Loads the history once the screen has opened.
 */
class ShowChartRunnable implements Runnable {
    private final HistoryFragment fragment;

    ShowChartRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.reloadHistory();
        }
    }
}
