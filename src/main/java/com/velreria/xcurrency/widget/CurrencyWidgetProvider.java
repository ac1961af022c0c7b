/*
 * Home-screen widget that shows one base currency against three target currencies. System updates,
 * the refresh button and onUpdate lead to refreshRates, which registers a RateUpdateListener,
 * starts a rate update and draws a loading state with zero amounts. updateWidget, reached from the
 * switch action and from a refresh broadcast with a nonzero extra, draws the computed amounts and
 * the last-update time. Both drawing paths read the currency list through loadCurrencies, the
 * amount from "KEY_DEFAULT_VALUE" (default "100") and the conversion direction from
 * "KEY_WIDGET_BASE_CURR_UNIT", which the switch action toggles. bindClickIntents wires taps back
 * to this provider or to SplashAdActivity.
 */
package com.velreria.xcurrency.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.avos.avoscloud.AVAnalytics;
import com.google.gson.Gson;
import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.SplashAdActivity;
import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.LocationHelper;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.RateUpdateHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CurrencyWidgetProvider extends AppWidgetProvider {

    /**
     * Returns the list saved as JSON under "COMMON_CURRENCY_LIST" when present. Otherwise it takes
     * the default list and moves the last location's currency to the front, keeping the length the
     * same. With defaults [A,B,C,D,E], location C gives [C,A,B,D,E], and an unlisted location F
     * gives [F,A,B,C,D].
     */
    private ArrayList<Currency> loadCurrencies(Context context) {
        String jsonCurren = android.support.design.XCurrencyPrefs.getString(context, "COMMON_CURRENCY_LIST");
        ArrayList<Currency> baseCurrencies = null;
        if (jsonCurren != null && jsonCurren.length() > 0) {
            // The type token supplies the generic list type, so Gson builds Currency objects
            // rather than maps.
            Type type = new CurrencyListTypeToken(this).getType();
            Gson gson = new Gson();
            baseCurrencies = gson.fromJson(jsonCurren, type);
        } else {
            baseCurrencies = AppHelper.getCommCurrencyList(context);
            String lastSettingSymbol = android.support.design.XCurrencyPrefs.getString(context, "SHARE_LAST_LOCATION_KEY");
            if (lastSettingSymbol.length() > 0) {
                // put the currency of the last location first; drop the last entry if it was not already listed
                try {
                    boolean included = false;
                    CurrencyDao currencyStore = new CurrencyDao(context);
                    currencyStore.setDatabase(BaseApplication.getInstance().database);
                    Currency lastSettingCurrency = currencyStore.findBySymbol(lastSettingSymbol);
                    // Removing inside the for-each is only possible because the loop breaks right
                    // after; iterating further would throw ConcurrentModificationException.
                    for (Currency item : baseCurrencies) {
                        if (item.getSymbol().equals(lastSettingCurrency.getSymbol())) {
                            baseCurrencies.remove(item);
                            included = true;
                            break;
                        }
                    }
                    baseCurrencies.add(0, lastSettingCurrency);
                    // Drops the last entry only when the location currency was new, so the list
                    // keeps its original size.
                    if (!included)
                        baseCurrencies.remove(baseCurrencies.size() - 1);
                } catch (Exception e) {
                }
            }
        }

        return baseCurrencies;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        final String action = intent.getAction();
        if (action.equals("com.velreria.xcurrency.widget.action.REFRESH")) {
            // A missing extra reads as 0, which refetches rates. The refresh button built in
            // bindClickIntents sends no extra, so tapping it always takes this path. A nonzero
            // value only redraws from the current rates.
            int value = intent.getIntExtra("EXTRA_KEY_REFRESH", 0);
            if (value == 0) {
                refreshRates(context);
            } else {
                updateWidget(context, true, false);
            }
        } else if (action.equals("com.velreria.xcurrency.widget.action.SWITCH")) {
            // Flips the stored unit between 0 and 1, then redraws the widget with the last-update
            // time line.
            int baseUnit = android.support.design.XCurrencyPrefs.getInt(context, "KEY_WIDGET_BASE_CURR_UNIT", 1);
            // An unset value reads as 1, so the first switch stores 0.
            if (baseUnit == 0) {
                android.support.design.XCurrencyPrefs.putInt(context, "KEY_WIDGET_BASE_CURR_UNIT", 1);
            } else {
                android.support.design.XCurrencyPrefs.putInt(context, "KEY_WIDGET_BASE_CURR_UNIT", 0);
            }

            updateWidget(context, true, false);
        } else if (action.equals("android.appwidget.action.APPWIDGET_UPDATE")) {
            // super.onReceive already dispatches this action to onUpdate, which calls refreshRates
            // as well. This branch therefore adds a location refresh and a second refreshRates
            // call, each of which registers another listener.
            LocationHelper.getInstance(context).refreshLocation();
            refreshRates(context);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Runs when the first instance of this widget is placed and logs an analytics event.
        // onDeleted logs its counterpart.
        AVAnalytics.onEvent(context, "AddWidget");
    }

    /**
     * Starts a rate update with a listener bound to this provider and context, then pushes a
     * loading state. That state shows flags, symbols, the stored amount on the fixed side and 0 on
     * the computed side, shows the spinner, hides the refresh icon and sets the "updating" text.
     * With fewer than four currencies only the click intents are set.
     */
    private void refreshRates(Context context) {
        RateUpdateHelper rateUpdateHelper = RateUpdateHelper.getInstance(context);
        rateUpdateHelper.addUpdateRateListener(new RateUpdateListener(this, context));
        rateUpdateHelper.updateRates();

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        bindClickIntents(context, views);
        RateManager exchangeRateProvider = RateManager.getInstance();
        String baseValue = android.support.design.XCurrencyPrefs.getString(context, "KEY_DEFAULT_VALUE", "100");
        ArrayList<Currency> baseCurrencies = loadCurrencies(context);
        Currency baseCurr;
        // Needs at least four entries: index 0 is the base and 1 to 3 are targets. Any further
        // entries are ignored.
        if (baseCurrencies.size() >= 4) {
            baseCurr = baseCurrencies.get(0);
            Currency firstTargetCurrency = baseCurrencies.get(1);
            Currency secondTargetCurrency = baseCurrencies.get(2);
            Currency thirdTargetCurrency = baseCurrencies.get(3);
            views.setImageViewResource(R.id.first_flag, firstTargetCurrency.getFlagResId(context));
            views.setImageViewResource(R.id.second_flag, secondTargetCurrency.getFlagResId(context));
            views.setImageViewResource(R.id.third_flag, thirdTargetCurrency.getFlagResId(context));
            views.setTextViewText(R.id.first_base_curr, baseCurr.getSymbol());
            views.setTextViewText(R.id.second_base_curr, baseCurr.getSymbol());
            views.setTextViewText(R.id.third_base_curr, baseCurr.getSymbol());
            int baseUnit = android.support.design.XCurrencyPrefs.getInt(context, "KEY_WIDGET_BASE_CURR_UNIT", 1);
            // With unit 0 the stored amount is in the base currency and each target is converted
            // with getPrice(base, target). Otherwise the amount is in each target and the base is
            // converted with getPrice(target, base). For example, with "100" and a EUR target,
            // unit 0 shows "100 " and "0 EUR" here, while other units show "0 " and "100 EUR".
            if (baseUnit == 0) {
                firstTargetCurrency.setInputResult(baseValue);
                firstTargetCurrency.calculateResult(2);
                firstTargetCurrency.setRate(exchangeRateProvider.getPrice(baseCurr.getSymbol(), firstTargetCurrency.getSymbol()));

                views.setTextViewText(R.id.first_cur_amount, baseValue + " ");
                views.setTextViewText(R.id.first_convert_curr, 0 + " " + firstTargetCurrency.getSymbol());

                secondTargetCurrency.setInputResult(baseValue);
                secondTargetCurrency.calculateResult(2);
                secondTargetCurrency.setRate(exchangeRateProvider.getPrice(baseCurr.getSymbol(), secondTargetCurrency.getSymbol()));

                views.setTextViewText(R.id.second_cur_amount, baseValue + " ");
                views.setTextViewText(R.id.second_convert_curr, 0 + " " + secondTargetCurrency.getSymbol());

                thirdTargetCurrency.setInputResult(baseValue);
                thirdTargetCurrency.calculateResult(2);
                thirdTargetCurrency.setRate(exchangeRateProvider.getPrice(baseCurr.getSymbol(), thirdTargetCurrency.getSymbol()));

                views.setTextViewText(R.id.third_cur_amount, baseValue + " ");
                views.setTextViewText(R.id.third_convert_curr, 0 + " " + thirdTargetCurrency.getSymbol());
            } else {
                // One base Currency object is reused for all three rows; each row resets its input
                // and rate before use.
                baseCurr.setInputResult(baseValue);
                baseCurr.calculateResult(2);

                baseCurr.setRate(exchangeRateProvider.getPrice(firstTargetCurrency.getSymbol(), baseCurr.getSymbol()));

                views.setTextViewText(R.id.first_cur_amount, 0 + " ");
                views.setTextViewText(R.id.first_convert_curr, baseValue + " " + firstTargetCurrency.getSymbol());

                baseCurr.setInputResult(baseValue);
                baseCurr.calculateResult(2);

                baseCurr.setRate(exchangeRateProvider.getPrice(secondTargetCurrency.getSymbol(), baseCurr.getSymbol()));

                views.setTextViewText(R.id.second_cur_amount, 0 + " ");
                views.setTextViewText(R.id.second_convert_curr, baseValue + " " + secondTargetCurrency.getSymbol());

                baseCurr.setInputResult(baseValue);
                baseCurr.calculateResult(2);

                baseCurr.setRate(exchangeRateProvider.getPrice(thirdTargetCurrency.getSymbol(), baseCurr.getSymbol()));

                views.setTextViewText(R.id.third_cur_amount, 0 + " ");
                views.setTextViewText(R.id.third_convert_curr, baseValue + " " + thirdTargetCurrency.getSymbol());
            }

            // updateWidget reverses these two settings once amounts are shown.
            views.setViewVisibility(R.id.loading, View.VISIBLE);
            views.setViewVisibility(R.id.action_refresh_icon, View.GONE);

            views.setTextViewText(R.id.update_time, context.getString(R.string.rate_updateing));
        }

        // Updates every placed instance of this provider, not only particular widget ids.
        ComponentName thisWidget = new ComponentName(context, CurrencyWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(thisWidget, views);
    }

    /**
     * All three PendingIntents use request code 0. The two broadcasts stay distinct because their
     * actions differ, which Intent matching takes into account. FLAG_IMMUTABLE keeps the receivers
     * from altering them.
     */
    private static void bindClickIntents(Context context, RemoteViews views) {
        Intent intent = new Intent(context, SplashAdActivity.class);
        PendingIntent intent1 = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_parent, intent1);

        Intent switchIntent = new Intent(context, CurrencyWidgetProvider.class).setAction("com.velreria.xcurrency.widget.action.SWITCH");
        PendingIntent intent2 = PendingIntent.getBroadcast(context, 0, switchIntent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.action_switch, intent2);

        Intent refreshIntent = new Intent(context, CurrencyWidgetProvider.class).setAction("com.velreria.xcurrency.widget.action.REFRESH");
        PendingIntent intent3 = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.action_refresh, intent3);
    }

    /**
     * Rebuilds the widget from a fresh layout with computed amounts from getShowResult(2), hides
     * the spinner and shows the refresh icon. The RemoteViews are built from scratch, so with
     * updateTime false the time text keeps the layout's default. addStatement chooses between two
     * label prefixes; every call in this class passes true and false.
     */
    final void updateWidget(Context context, boolean updateTime, boolean addStatement) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        bindClickIntents(context, views);

        RateManager exchangeRateProvider = RateManager.getInstance();
        String baseValue = android.support.design.XCurrencyPrefs.getString(context, "KEY_DEFAULT_VALUE", "100");
        // The same list source as refreshRates, so both drawing paths place the currencies in the
        // same order.
        ArrayList<Currency> baseCurrencies = loadCurrencies(context);

        Currency baseCurr;
        if (baseCurrencies.size() >= 4) {
            baseCurr = baseCurrencies.get(0);
            Currency firstTargetCurrency = baseCurrencies.get(1);
            Currency secondTargetCurrency = baseCurrencies.get(2);
            Currency thirdTargetCurrency = baseCurrencies.get(3);
            views.setImageViewResource(R.id.first_flag, firstTargetCurrency.getFlagResId(context));
            views.setImageViewResource(R.id.second_flag, secondTargetCurrency.getFlagResId(context));
            views.setImageViewResource(R.id.third_flag, thirdTargetCurrency.getFlagResId(context));
            views.setTextViewText(R.id.first_base_curr, baseCurr.getSymbol());
            views.setTextViewText(R.id.second_base_curr, baseCurr.getSymbol());
            views.setTextViewText(R.id.third_base_curr, baseCurr.getSymbol());
            int baseUnit = android.support.design.XCurrencyPrefs.getInt(context, "KEY_WIDGET_BASE_CURR_UNIT", 1);
            if (baseUnit == 0) {
                firstTargetCurrency.setInputResult(baseValue);
                firstTargetCurrency.calculateResult(2);

                firstTargetCurrency.setRate(exchangeRateProvider.getPrice(baseCurr.getSymbol(), firstTargetCurrency.getSymbol()));

                views.setTextViewText(R.id.first_cur_amount, baseValue + " ");
                // Each target's displayed result is read right after its own input and rate are
                // set, before the next row is prepared.
                views.setTextViewText(R.id.first_convert_curr, firstTargetCurrency.getShowResult(2) + " " + firstTargetCurrency.getSymbol());

                secondTargetCurrency.setInputResult(baseValue);
                secondTargetCurrency.calculateResult(2);

                secondTargetCurrency.setRate(exchangeRateProvider.getPrice(baseCurr.getSymbol(), secondTargetCurrency.getSymbol()));

                views.setTextViewText(R.id.second_cur_amount, baseValue + " ");
                views.setTextViewText(R.id.second_convert_curr, secondTargetCurrency.getShowResult(2) + " " + secondTargetCurrency.getSymbol());

                thirdTargetCurrency.setInputResult(baseValue);
                thirdTargetCurrency.calculateResult(2);

                thirdTargetCurrency.setRate(exchangeRateProvider.getPrice(baseCurr.getSymbol(), thirdTargetCurrency.getSymbol()));

                views.setTextViewText(R.id.third_cur_amount, baseValue + " ");
                views.setTextViewText(R.id.third_convert_curr, thirdTargetCurrency.getShowResult(2) + " " + thirdTargetCurrency.getSymbol());
            } else {
                // Because baseCurr is shared across the three rows, each row's result must be read
                // before the next row resets its input and rate. Reordering these steps would show
                // the wrong row's value.
                baseCurr.setInputResult(baseValue);
                baseCurr.calculateResult(2);

                baseCurr.setRate(exchangeRateProvider.getPrice(firstTargetCurrency.getSymbol(), baseCurr.getSymbol()));

                views.setTextViewText(R.id.first_cur_amount, baseCurr.getShowResult(2) + " ");
                views.setTextViewText(R.id.first_convert_curr, baseValue + " " + firstTargetCurrency.getSymbol());

                baseCurr.setInputResult(baseValue);
                baseCurr.calculateResult(2);

                baseCurr.setRate(exchangeRateProvider.getPrice(secondTargetCurrency.getSymbol(), baseCurr.getSymbol()));

                views.setTextViewText(R.id.second_cur_amount, baseCurr.getShowResult(2) + " ");
                views.setTextViewText(R.id.second_convert_curr, baseValue + " " + secondTargetCurrency.getSymbol());

                baseCurr.setInputResult(baseValue);
                baseCurr.calculateResult(2);

                baseCurr.setRate(exchangeRateProvider.getPrice(thirdTargetCurrency.getSymbol(), baseCurr.getSymbol()));

                views.setTextViewText(R.id.third_cur_amount, baseCurr.getShowResult(2) + " ");
                views.setTextViewText(R.id.third_convert_curr, baseValue + " " + thirdTargetCurrency.getSymbol());
            }

            // Ends the loading state that refreshRates set.
            views.setViewVisibility(R.id.loading, View.GONE);
            views.setViewVisibility(R.id.action_refresh_icon, View.VISIBLE);

            // The time comes from RateUpdateHelper.getLastUpdateTime and is appended directly
            // after the chosen label string.
            if (updateTime) {
                if(addStatement) {
                    views.setTextViewText(R.id.update_time, context.getString(R.string.widget_last_update_time) + RateUpdateHelper.getLastUpdateTime(context));
                }else {
                    views.setTextViewText(R.id.update_time, context.getString(R.string.last_update_time) + RateUpdateHelper.getLastUpdateTime(context));
                }
            }
        }

        ComponentName thisWidget = new ComponentName(context, CurrencyWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(thisWidget, views);
    }

    /**
     * Each periodic or first-placement update refetches rates and redraws.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        refreshRates(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
                newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Fires when instances are removed and logs an analytics event, matching the event logged
        // in onEnabled.
        AVAnalytics.onEvent(context, "DelWidget");
    }
}
