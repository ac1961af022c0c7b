package com.velreria.xcurrency.plus.observer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's home-screen widgets, which show the calculator's currencies, that its
 * currencies, rates or display settings changed, so they redraw.
 */
public class ObserverRegistry {

    private static final ObserverRegistry INSTANCE = new ObserverRegistry();

    public static ObserverRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Sends each of the app's widget providers the update broadcast for its placed widgets; a
     * provider with none placed is left alone.
     */
    public void dispatch(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!info.provider.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(info.provider);
            if (ids.length > 0) {
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.setComponent(info.provider);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
        }
    }
}
