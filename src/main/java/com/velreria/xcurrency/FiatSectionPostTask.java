package com.velreria.xcurrency;

/**
 * After the fiat tab's lists were filled and reset to the top: the section list follows the
 * currency list's scrolling again.
 */
class FiatSectionPostTask implements Runnable {
    private final CurrencyListActivity2 activity;

    FiatSectionPostTask(CurrencyListActivity2 activity, CurrencyListActivity2 owner) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currencyListFragment.setScrollListener(activity);
    }
}
