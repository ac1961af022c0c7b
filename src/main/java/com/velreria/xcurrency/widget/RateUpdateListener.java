package com.velreria.xcurrency.widget;

import android.content.Context;

import com.velreria.xcurrency.helper.RateUpdateHelper;

/**
 * Redraws the three-row widget once the rates update it started has ended, with the update time
 * (marked as failed when it failed), and stops listening.
 */
final class RateUpdateListener implements RateUpdateHelper.UpdateRateListener {
    private final CurrencyWidgetProvider provider;
    private final Context context;

    RateUpdateListener(CurrencyWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onRateUpdated() {
        RateUpdateHelper.getInstance(context).removeUpdateRateListener(this);
        provider.updateWidget(context, true, false);
    }

    @Override
    public void onUpdateRateError() {
        RateUpdateHelper.getInstance(context).removeUpdateRateListener(this);
        provider.updateWidget(context, true, true);
    }
}
