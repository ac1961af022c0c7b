package com.velreria.xcurrency.ui.fragment;

/**
 * Loads the sources' rates once the last update has stored them.
 */
class DelayedLoadRunnable implements Runnable {
    private final RateResourceListFragment fragment;

    DelayedLoadRunnable(RateResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadRateList();
    }
}
