package com.velreria.xcurrency;

/**
 * After the crypto tab's lists were filled and reset to the top: the section list follows the
 * currency list's scrolling again.
 */
class CryptoSectionPostTask implements Runnable {
    private final CurrencyListActivity2 activity;

    CryptoSectionPostTask(CurrencyListActivity2 activity, CurrencyListActivity2 owner) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currencyListFragment.setScrollListener(activity);
    }
}
