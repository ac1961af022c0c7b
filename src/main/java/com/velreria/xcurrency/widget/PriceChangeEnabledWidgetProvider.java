/*
 * A widget variant that always puts the amount on each row's own currency and keeps the
 * price-change labels. It hides the switch button, drops ACTION_SWITCH broadcasts before they
 * reach the base handler, and makes isBaseUnitSwitched return false, so the stored switch flag has
 * no effect here. Add, delete and last-removal events are sent to analytics.
 */
package com.velreria.xcurrency.widget;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.XCurrencyHelper;
import android.view.View;
import android.widget.RemoteViews;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.R;

public class PriceChangeEnabledWidgetProvider extends BaseWidgetProvider{


    @Override
    protected final boolean isBaseUnitSwitched(Context context) {
        return false;
    }

    @Override
    protected final void setupClickIntents(Context context, RemoteViews remoteViews) {
        super.setupClickIntents(context, remoteViews);
        remoteViews.setViewVisibility(R.id.action_switch, View.INVISIBLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skipping super.onReceive for ACTION_SWITCH means the base class never toggles
        // KEY_WIDGET_BASE_CURR_UNIT from this widget.
        if (!intent.getAction().equals(ACTION_SWITCH)) {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AVAnalytics.onEvent(context, "DelWidget");
        XCurrencyHelper.onEvent("PriceChangeEnabledWidgetDeleted");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AVAnalytics.onEvent(context, "AddWidget");
        XCurrencyHelper.onEvent("PriceChangeEnabledWidgetEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        XCurrencyHelper.onEvent("PriceChangeEnabledWidgetDisabled");
    }
}
