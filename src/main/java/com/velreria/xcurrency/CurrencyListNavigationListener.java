package com.velreria.xcurrency;

import android.view.View;

/**
 * The newer picker's back arrow: closes it with nothing picked.
 */
class CurrencyListNavigationListener implements View.OnClickListener {
    private final CurrencyListActivity2 activity;

    CurrencyListNavigationListener(CurrencyListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
