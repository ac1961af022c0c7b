package com.velreria.xcurrency;

import android.view.View;

/**
 * The older picker's back arrow: closes it with nothing picked.
 */
class CurrencyListBackListener implements View.OnClickListener {
    private final CurrencyListActivity activity;

    CurrencyListBackListener(CurrencyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
