/*
 * Renders a home-screen currency widget through RemoteViews and handles its click and system
 * broadcasts. onReceive turns refresh, switch and update actions into either a background rate
 * refresh (RefreshTask) or a redraw. onUpdate and onAppWidgetOptionsChanged redraw using the
 * widget's reported maximum height. Each redraw runs updateWidget, setupClickIntents, updateViews
 * and then updateRow for each row, building a new RemoteViews from a Bundle of hints (maxHeight,
 * updateLastUpdateTime, updatePriceFailed). The currency list comes from saved JSON or a default
 * list, and its first entry is paired with each later entry, one row per pair, while subclasses
 * override the protected hooks.
 */
package com.velreria.xcurrency.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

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
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class BaseWidgetProvider extends AppWidgetProvider {

    private static final java.lang.String TAG = "BaseWidgetProvider";

    //点击更新
    public static final String ACTION_REFRESH = "com.velreria.xcurrency.widget.action.REFRESH";
    /**
     * Int extra on ACTION_REFRESH: when it is absent or 0, a rate refresh starts; any other value
     * only redraws the widget with the last-update line.
     */
    public static final String EXTRA_KEY_REFRESH = "EXTRA_KEY_REFRESH";

    //切换币种
    public static final String ACTION_SWITCH = "com.velreria.xcurrency.widget.action.SWITCH";

    //要显示的货币信息
    public static final String KEY_COMMON_CURRENCY_LIST = "COMMON_CURRENCY_LIST";

    /**
     * Used in place of a null bundle in updateWidget; updateViews only reads from it, so every key
     * falls back to its default.
     */
    private static final Bundle EMPTY_BUNDLE = new Bundle();

    /**
     * View ids for the eight fixed rows of widget_layout; row i is filled from currencyList.get(i
     * + 1), so at most eight currencies after the first can appear.
     */
    private static RowViewIds ROW_IDS[] = new RowViewIds[]{
            new RowViewIds(R.id.row1, R.id.quote1_flag, R.id.base1_price_text, R.id.base1_symbol_text,
                    R.id.quote1_price_text, R.id.quote1_symbol_text, R.id.price1_inc_text, R.id.price1_dec_text),
            new RowViewIds(R.id.row2, R.id.quote2_flag, R.id.base2_price_text, R.id.base2_symbol_text,
                    R.id.quote2_price_text, R.id.quote2_symbol_text, R.id.price2_inc_text, R.id.price2_dec_text),
            new RowViewIds(R.id.row3, R.id.quote3_flag, R.id.base3_price_text, R.id.base3_symbol_text,
                    R.id.quote3_price_text, R.id.quote3_symbol_text, R.id.price3_inc_text, R.id.price3_dec_text),
            new RowViewIds(R.id.row4, R.id.quote4_flag, R.id.base4_price_text, R.id.base4_symbol_text,
                    R.id.quote4_price_text, R.id.quote4_symbol_text, R.id.price4_inc_text, R.id.price4_dec_text),
            new RowViewIds(R.id.row5, R.id.quote5_flag, R.id.base5_price_text, R.id.base5_symbol_text,
                    R.id.quote5_price_text, R.id.quote5_symbol_text, R.id.price5_inc_text, R.id.price5_dec_text),
            new RowViewIds(R.id.row6, R.id.quote6_flag, R.id.base6_price_text, R.id.base6_symbol_text,
                    R.id.quote6_price_text, R.id.quote6_symbol_text, R.id.price6_inc_text, R.id.price6_dec_text),
            new RowViewIds(R.id.row7, R.id.quote7_flag, R.id.base7_price_text, R.id.base7_symbol_text,
                    R.id.quote7_price_text, R.id.quote7_symbol_text, R.id.price7_inc_text, R.id.price7_dec_text),
            new RowViewIds(R.id.row8, R.id.quote8_flag, R.id.base8_price_text, R.id.base8_symbol_text,
                    R.id.quote8_price_text, R.id.quote8_symbol_text, R.id.price8_inc_text, R.id.price8_dec_text),
    };

    private static DecimalFormat DECIMAL_FORMAT;

    static {
        // Locale.ENGLISH keeps a dot as the decimal separator on every device; with pattern 0.## a
        // change of 1.234 prints as 1.23 and 2.50 prints as 2.5.
        DECIMAL_FORMAT = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        DECIMAL_FORMAT.applyPattern("0.##");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: " + intent.getAction());
        //super 一定要调用，否则对上述过滤到的action 不会自动调用其他的方法 onUpdate
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action.equals(ACTION_REFRESH)) {
            int extra = intent.getIntExtra(EXTRA_KEY_REFRESH, 0);
            // The widget's own refresh button sends no extra, so its clicks take this branch; a
            // nonzero extra redraws without fetching and rewrites the last-update line.
            if (extra == 0) {
                refreshRates(context);
                XCurrencyHelper.onEvent("WidgetRefreshRate");
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("updateLastUpdateTime", true);
                updateWidget(context, bundle);
            }
        } else if (action.equals(ACTION_SWITCH)) {
            // Flips the stored flag between 0 and 1 and then redraws, so every row swaps the side
            // that holds the amount.
            XCurrencyHelper.putInt(context, "KEY_WIDGET_BASE_CURR_UNIT", isBaseUnitSwitched(context) ? 0 : 1);
            Bundle bundle = new Bundle();
            bundle.putBoolean("updateLastUpdateTime", true);
            updateWidget(context, bundle);
            XCurrencyHelper.onEvent("WidgetSwitchCurrency");
        } else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            LocationHelper.getInstance(context).refreshLocation();
            refreshRates(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // updateWidget redraws every instance of this class, so with several widgets each pass
            // rewrites all of them and the last id's height sets the row count.
            for (int appWidgetId : appWidgetIds) {//遍历小部件，更新小部件的尺寸
                Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
                applyMaxHeight(context, appWidgetOptions);
            }
        }
    }

    /**
     * 创建小部件时调用一次onAppWidgetOptionsChanged（），并且在大小更改时再次调用
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Runs when the widget is created and on every resize, so the row count follows the
            // new maximum height.
            applyMaxHeight(context, newOptions);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Passes the host's maximum height (in dp, or 0 if absent) to updateViews, which treats 0 as
     * no height limit. The bundle has no updateLastUpdateTime, so the last-update text keeps its
     * layout default.
     */
    @SuppressLint("NewApi")
    private void applyMaxHeight(Context context, Bundle appWidgetOptions) {
        //getInt 如果此捆绑包中不存在key指定的数据，则返回默认值
        int maxHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        Bundle bundle = new Bundle();
        bundle.putInt("maxHeight", maxHeight);
        updateWidget(context, bundle);
    }

    /**
     * updateViews and updateRow read this on every redraw to show the spinner in place of the
     * refresh icon and to blank out the results.
     */
    private static boolean isUpdateInProgress2(Context context) {
        RateUpdateHelper instance = RateUpdateHelper.getInstance(context);
        return instance.isUpdateInProgress();
    }

    /**
     * KEY_WIDGET_BASE_CURR_UNIT set to 1 puts the amount on the first currency in the base
     * columns; 0, the default, puts it on each row's own currency. Subclasses may override this to
     * pin one side.
     */
    protected boolean isBaseUnitSwitched(Context context) {
        return XCurrencyHelper.getInt(context, "KEY_WIDGET_BASE_CURR_UNIT", 0) == 1;
    }

    /**
     * onReceive calls this for the refresh button and for system update broadcasts; the fetch
     * itself is handed to a RefreshTask that holds this provider and the context.
     */
    private void refreshRates(Context context) {
        new RefreshTask(this, context).start();
    }

    //APP Widget小部件 -> RemoteViews远程视图
    protected final void updateWidget(Context context, Bundle bundle) {
        // A null bundle redraws with all defaults: no height limit and no last-update text.
        if (bundle == null) {
            bundle = EMPTY_BUNDLE;
        }
        //RemoteViews远程视图，以显示在另一个过程中运行的视图层次结构。R.layout.widget_layout此视图层次结构的布局资源标识符。
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        //点击意图
        setupClickIntents(context, remoteViews);
        //更新上下文中布局视图和初始数据的输入内容RemoteViews
        updateViews(context, remoteViews, bundle);
        // The ComponentName is built from getClass(), so every placed instance of the concrete
        // subclass receives this same RemoteViews, which replaces its earlier views.
        AppWidgetManager.getInstance(context)//appWidgetManager 类更新某个AppWidget的更新类和AppWidget的信息。管理用户界面的服务中 AppWidget。
                //ComponentName唯一标识设备上的组件:  最低基础是Context。另一个是一个类。 标识为组件到AppWidget
                .updateAppWidget(new ComponentName(context, getClass()), remoteViews);

    }

    // 设置小部件点击意图
    protected void setupClickIntents(Context context, RemoteViews remoteViews) {
        //点击打开应用
        Intent intent = new Intent(context, SplashAdActivity.class);
        // The action and the extra let SplashAdActivity tell that it was launched from the widget.
        intent.setAction("StartApp");
        intent.putExtra("SplashAdActivity.KEY_START_BY_WIDGET", true);
        // Request code 0 means every widget reuses one PendingIntent per target.
        remoteViews.setOnClickPendingIntent(R.id.widget_parent, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        //点击切换币种
        remoteViews.setOnClickPendingIntent(R.id.action_switch, PendingIntent.getBroadcast(context, 0, new Intent(context, getClass()).setAction(ACTION_SWITCH), PendingIntent.FLAG_IMMUTABLE));

        // Both broadcasts target getClass(), so each subclass receives its own ACTION_SWITCH and
        // ACTION_REFRESH. The refresh intent has no EXTRA_KEY_REFRESH, so onReceive reads 0 and
        // starts a fetch.
        remoteViews.setOnClickPendingIntent(R.id.action_refresh_icon, PendingIntent.getBroadcast(context, 0, new Intent(context, getClass()).setAction(ACTION_REFRESH), PendingIntent.FLAG_IMMUTABLE));
    }

    private void updateViews(Context context, RemoteViews remoteViews, Bundle bundle) {
        // INVISIBLE rather than GONE keeps the space of the hidden icon or spinner, so they can
        // swap places.
        if (isUpdateInProgress2(context)) {
            remoteViews.setViewVisibility(R.id.loading, View.VISIBLE);//可见
            remoteViews.setViewVisibility(R.id.action_refresh_icon, View.INVISIBLE);//不可见
        } else {
            remoteViews.setViewVisibility(R.id.action_refresh_icon, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.loading, View.INVISIBLE);
        }
        remoteViews.setViewVisibility(R.id.widget_old_rows, View.GONE); // the shared layout's three rows are CurrencyWidgetProvider's
        List<Currency> currencyList = getCurrencyList(context);
        //顶部（底部）留出多少空间
        int padding_V = 42;
        // These heights are in dp: 42 for vertical padding and 30 for the footer are subtracted
        // from maxHeight before dividing by the row height.
        int footHeight = 30;
        int height = 0;

        int size = 0;
        int rowSize = 0;
        int rowHeight = 0;
        // 设定要显示的货币对数量。
        float yp = 0;

        //IDP 表示独立密度像素
        int maxHeight = bundle.getInt("maxHeight", 0);
        // Example: maxHeight 250 gives height 208; a 60 px row at density 2.0 gives yp 30.5, cast
        // to 30, so rowSize = (208 - 30) / 30 = 5, and with four currencies size = min(5, 3) = 3.
        // With these numbers any maxHeight below 102 gives rowSize 0, and no rows are filled.
        if (maxHeight > 0) {
            height = maxHeight - padding_V;
            rowHeight = context.getResources().getDimensionPixelSize(R.dimen.widget_row_height);
            float density = context.getResources().getDisplayMetrics().density;
            yp = rowHeight / density;
            // Adding 0.5 before the int cast rounds the row height in dp to the nearest whole
            // number.
            yp = (float) (yp + 0.5);
            rowSize = (height - footHeight) / (int) (yp);
            if (currencyList != null && currencyList.size() >= 2) {
                size = Math.min(rowSize, currencyList.size() - 1);
            }
        } else if (currencyList != null && currencyList.size() >= 2) {
            size = currencyList.size() - 1;
        }
        // When size is 0 or less, the row views stay as the layout defines them, because this
        // RemoteViews is built fresh.
        if (size > 0) {
            int visibleRowCount = Math.min(size, 8);
            for (int i = 0; i < visibleRowCount; i++) {
                Currency currency = currencyList.get(i + 1);
                remoteViews.setImageViewResource(ROW_IDS[i].flagId, currency.getFlagResId(context));
                remoteViews.setViewVisibility(ROW_IDS[i].rowId, View.VISIBLE);
            }

            // Rows past the visible count are hidden, so a smaller widget or a shorter list leaves
            // no old rows on screen.
            for (int i = visibleRowCount; i < 8; i++) {
                remoteViews.setViewVisibility(ROW_IDS[i].rowId, View.GONE);//GONE消失
            }

            // Every row shows this amount: KEY_DEFAULT_VALUE, or "100" when it is unset. It is
            // passed on as text.
            String text = XCurrencyHelper.getString(context, "KEY_DEFAULT_VALUE", "100");

            if (isBaseUnitSwitched(context)) {//如果基本单位为1，则基本货币与报价货币颠倒
                // Switched: the first currency sits in the base columns with the amount, and each
                // row's currency gets the result in the quote columns.
                Currency srcCurrency = currencyList.get(0);
                for (int i = 0; i < visibleRowCount; i++) {
                    Currency dstCurrency = currencyList.get(i + 1);
                    updateRow(context, remoteViews, srcCurrency, text, 0, ROW_IDS[i].basePriceId, ROW_IDS[i].baseSymbolId,
                            dstCurrency, 1 + i, ROW_IDS[i].quotePriceId, ROW_IDS[i].quoteSymbolId, ROW_IDS[i].incId, ROW_IDS[i].decId);
                }
            } else {
                // Default: each row's currency sits in the quote columns with the amount, and the
                // first currency gets the result in the base columns; index2 is 0 because the
                // result currency is list entry 0.
                Currency dstCurrency = currencyList.get(0);
                for (int i = 0; i < visibleRowCount; i++) {
                    Currency srcCurrency = currencyList.get(i + 1);
                    updateRow(context, remoteViews, srcCurrency, text, 1 + i, ROW_IDS[i].quotePriceId, ROW_IDS[i].quoteSymbolId,
                            dstCurrency, 0, ROW_IDS[i].basePriceId, ROW_IDS[i].baseSymbolId, ROW_IDS[i].incId, ROW_IDS[i].decId);
                }
            }
        }
        // The last-update line is rewritten only when the bundle asks for it; otherwise it keeps
        // the layout's text.
        boolean updateLastUpdateTime = bundle.getBoolean("updateLastUpdateTime", false);
        if (updateLastUpdateTime) {
            if (isUpdateInProgress2(context)) {
                remoteViews.setTextViewText(R.id.last_update_time_text, context.getString(R.string.rate_updateing));
            } else if (bundle.getBoolean("updatePriceFailed", false)) {
                remoteViews.setTextViewText(R.id.last_update_time_text, context.getString(R.string.widget_last_update_time) + RateUpdateHelper.getLastUpdateTime(context));
            } else {
                remoteViews.setTextViewText(R.id.last_update_time_text, context.getString(R.string.last_update_time) + RateUpdateHelper.getLastUpdateTime(context));
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            remoteViews.setViewPadding(R.id.widget_parent, 0, 0, 0, 0);
        }
    }

    /**
     * Fills one row: id1 and id2 get the amount and the source symbol, id4 the destination symbol,
     * id3 the converted result, and idInc or idDec the change percentage. index2 is dstCurrency's
     * position in the list and is passed to the rate and change lookups.
     */
    protected void updateRow(Context context, RemoteViews remoteViews, Currency srcCurrency, String text, int index1,
                             int id1, int id2, Currency dstCurrency, int index2, int id3, int id4, int idInc, int idDec) {
        remoteViews.setTextViewText(id1, text);
        remoteViews.setTextViewText(id2, srcCurrency.getSymbol());
        remoteViews.setTextViewText(id4, dstCurrency.getSymbol());
        // While an update runs, the result reads 0 and both change labels are hidden.
        if (isUpdateInProgress2(context)) {
            remoteViews.setTextViewText(id3, "0");
            remoteViews.setViewVisibility(idInc, View.INVISIBLE);
            remoteViews.setViewVisibility(idDec, View.INVISIBLE);
        } else {
            // Fiat results use 2 decimals and non-fiat results use 8.
            int decimalPlaces = dstCurrency.isFiatCurrency() ? 2 : 8;
            dstCurrency.setInputResult(text);
            dstCurrency.calculateResult(decimalPlaces);


            // Only a fiat-to-fiat pair goes to RateManager; a pair with a non-fiat side goes to
            // PriceManager, and the change lookup below uses the same split.
            if (srcCurrency.isFiatCurrency() && dstCurrency.isFiatCurrency()) {
                dstCurrency.setRate(RateManager.getInstance().getPrice(srcCurrency.getSymbol(), dstCurrency.getSymbol(), index2));
            } else {
                dstCurrency.setRate(PriceManager.getInstance().getPrice(srcCurrency.getSymbol(), dstCurrency.getSymbol(), index2));
            }


            remoteViews.setTextViewText(id3, dstCurrency.getShowResult(decimalPlaces));
            double changePercent;
            if (srcCurrency.isFiatCurrency() && dstCurrency.isFiatCurrency()) {
                changePercent = RateManager.getInstance().getChangePercent(srcCurrency.getSymbol(), dstCurrency.getSymbol(), index2);
            } else {
                changePercent = PriceManager.getInstance().getChangePercent(srcCurrency.getSymbol(), dstCurrency.getSymbol(), index2);
            }

            // Zero counts as a rise: 0 shows "+ 0%" in idInc, while -1.234 shows "- 1.23%" in
            // idDec, with the sign moved out of the number.
            if (changePercent >= 0) {
                remoteViews.setViewVisibility(idInc, View.VISIBLE);
                remoteViews.setViewVisibility(idDec, View.INVISIBLE);
                remoteViews.setTextViewText(idInc, String.format("+ %s%%", DECIMAL_FORMAT.format(changePercent)));
            } else {
                remoteViews.setViewVisibility(idDec, View.VISIBLE);
                remoteViews.setViewVisibility(idInc, View.INVISIBLE);
                remoteViews.setTextViewText(idDec, String.format("- %s%%", DECIMAL_FORMAT.format(Math.abs(changePercent))));
            }
        }
    }

    /**
     * Returns the saved list unchanged when KEY_COMMON_CURRENCY_LIST holds JSON; otherwise it
     * builds a default list of at most four.
     */
    private List<Currency> getCurrencyList(Context context) {
        String configStr = XCurrencyHelper.getString(context, KEY_COMMON_CURRENCY_LIST);
        List<Currency> result = null;
        if (configStr != null && configStr.length() > 0) {
            Type listType = new CurrencyListTypeToken(this).getType();
            Gson gson = new Gson();
            result = gson.fromJson(configStr, listType);
        } else {
            result = AppHelper.getCommCurrencyList(context);
            String newCurrencySymbol = XCurrencyHelper.getString(context, "SHARE_LAST_LOCATION_KEY");
            // A stored location symbol moves its currency to the front: [USD, EUR, JPY, GBP, HKD]
            // with JPY becomes [JPY, USD, EUR, GBP, HKD] and is then trimmed to [JPY, USD, EUR,
            // GBP]. A symbol not in the list is inserted first, and the last entry is dropped.
            if (newCurrencySymbol.length() > 0) {
                try {
                    CurrencyDao currencyDao = new CurrencyDao(context);
                    currencyDao.setDatabase(BaseApplication.getInstance().database);
                    Currency newCurrency = currencyDao.findBySymbol(newCurrencySymbol);
                    boolean remove = false;
                    for (Currency currency : result) {
                        if (currency.getSymbol().equals(newCurrency.getSymbol())) {
                            // Breaking right after the remove stops the for-each before it touches
                            // the modified list.
                            result.remove(currency);
                            remove = true;
                            break;
                        }
                    }
                    result.add(0, newCurrency);
                    if (!remove) {
                        result.remove(result.size() - 1);
                    }
                } catch (Exception e) {
                    // A failure during lookup or reordering is logged, and the list is kept as it
                    // stands at that point.
                    e.printStackTrace();
                }

            }

            // The default path shows at most four currencies: the first one plus three rows.
            while (result.size() > 4) {
                result.remove(result.size() - 1);
            }
        }
        return result;
    }

}
