package com.velreria.xcurrency.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velreria.xcurrency.helper.RateUpdateHelper;

/**
 * Updates the rates for a widget: starts the app's rates update on the main thread, shows the
 * widget updating, and redraws it with the update time when the update ends (marked when it
 * failed).
 */
final class RefreshTask extends Thread implements RateUpdateHelper.UpdateRateListener {
    private final BaseWidgetProvider provider;
    private final Context context;

    RefreshTask(BaseWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            RateUpdateHelper helper = RateUpdateHelper.getInstance(context);
            helper.addUpdateRateListener(this);
            helper.updateRates();
            redraw(false);
        });
    }

    @Override
    public void onRateUpdated() {
        RateUpdateHelper.getInstance(context).removeUpdateRateListener(this);
        redraw(false);
    }

    @Override
    public void onUpdateRateError() {
        RateUpdateHelper.getInstance(context).removeUpdateRateListener(this);
        redraw(true);
    }

    private void redraw(boolean failed) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("updateLastUpdateTime", true);
        bundle.putBoolean("updatePriceFailed", failed);
        provider.updateWidget(context, bundle);
    }
}
