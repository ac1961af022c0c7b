/*
 * Popup of calculator settings with two sections: a grid of four actions (ids 1 to 4) and a list
 * of four more (ids 5 to 8). onItemClick and onItemSelected send each tap to a handler that
 * reports analytics, changes stored preferences, opens a picker or starts an activity, and tells
 * the optional Callback. The popup then closes either at once or after a 300 ms delay. Showing
 * fades the host activity window to half alpha, and dismiss fades it back. The constructor
 * inflates and binds the views, builds both adapters in initViews, and only then attaches
 * listeners, since bindListeners needs the list adapter.
 */
package com.velreria.xcurrency.plus.calculator.setting;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.SettingActivity;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.StyleIds;
import com.velreria.xcurrency.plus.ThemeActivity;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.data.CalculatorDataManager;
import com.velreria.xcurrency.plus.setting.CurrencyPickerDialog;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.PermissionUtil;
import com.velreria.base.feature.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class CalculatorSettingWindow extends PopupWindow implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, CalculatorSettingRecyclerAdapter.ItemSelectListener {
    @BindView(ViewIds.grid_view)
    GridView gridView;
    @BindView(ViewIds.recycler_view)
    RecyclerView recyclerView;
    Activity activity;
    /**
     * Activity window alpha while the popup is closed; dismiss fades back to this value.
     */
    private final float alphaShown = 1.0F;
    /**
     * Activity window alpha while the popup is open; showAt fades down to this value.
     */
    private final float alphaHidden = 0.5F;
    /**
     * In milliseconds. Used both as the fade length and as the delay for DelayedDismiss and
     * DelayedCallback.
     */
    private final int animDuration = 300;
    private Unbinder unbinder;
    private GridSettingAdapter gridAdapter;
    private CalculatorSettingRecyclerAdapter recyclerAdapter;
    /**
     * Picker positions index straight into this array, so its order is the order shown and the
     * order PickerCallback maps back to a stored value.
     */
    private String[] roundingOptions;
    CurrencyPickerDialog pickerDialog;
    private CalculatorDataManager dataManager;
    Callback callback;
    /**
     * In-memory copy of the stored symbol flag. It is loaded in initViews, flipped and written
     * back in toggleCurrencySymbol.
     */
    boolean currencySymbolEnabled;

    public interface Callback {
        void onRateSettingRequested();
        void onDecimalSettingChanged();
        void onThemeOpened();
        void onDismissed();
        void onCurrencyListReset();
        void onLocationToggled(boolean on);
        void onSymbolChanged();
    }

    public CalculatorSettingWindow(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View inflate = inflater.inflate(LayoutIds.plus_window_calculator_setting, null);
        this.setContentView(inflate);
        // Binding has to happen before initViews, which uses gridView and recyclerView right away.
        this.unbinder = ButterKnife.bind(this, inflate);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is 93.3% of the screen width, cast down; for example 1080 px gives 1007.64, stored
        // as 1007.
        this.setWidth((int) (dm.widthPixels * 0.933));
        // Height is a fixed 339 dp, converted to pixels for the current display density.
        this.setHeight(DensityUtils.dpToPx(activity, 339f));
        this.initViews();
        this.bindListeners();
        this.setAnimationStyle(StyleIds.plus_pop_window_theme_anim_style);
    }

    private void bindListeners() {
        this.gridView.setOnItemClickListener(this);
        recyclerAdapter.setItemSelectListener(this);
    }

    /**
     * The ids given here are the ones onItemClick checks, so changing one here means changing it
     * there too.
     */
    private List<CalculatorSettingItem> buildGeneralItems() {
        List<CalculatorSettingItem> list = new ArrayList<>();
        list.add(new CalculatorSettingItem(1, this.activity.getString(StringIds.plus_loacl_currency)));
        list.add(new CalculatorSettingItem(2, this.activity.getString(StringIds.plus_currency_symbol)));
        list.add(new CalculatorSettingItem(3, this.activity.getString(StringIds.plus_refresh_rate)));
        list.add(new CalculatorSettingItem(4, this.activity.getString(StringIds.plus_reset_default_currency)));
        return list;
    }

    /**
     * The ids given here are the ones onItemSelected checks.
     */
    private List<CalculatorSettingItem> buildAppearanceItems() {
        List<CalculatorSettingItem> list = new ArrayList<>();
        list.add(new CalculatorSettingItem(5, this.activity.getString(StringIds.plus_decamla)));
        list.add(new CalculatorSettingItem(6, this.activity.getString(StringIds.plus_default_value)));
        list.add(new CalculatorSettingItem(7, this.activity.getString(StringIds.plus_theme_skin)));
        list.add(new CalculatorSettingItem(8, this.activity.getString(StringIds.plus_more_setting)));
        return list;
    }

    private void initViews() {
        dataManager = new CalculatorDataManager(activity);
        currencySymbolEnabled = PreferenceStore.getBoolean(activity, "SHARE_CURRENCYSYMBOL_ENABLE_KEY");
        this.roundingOptions = new String[]{"1", "10", "100", "1000", "10000"};
        this.gridView.setSelector(new ColorDrawable(0));
        this.gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.gridView.setVerticalScrollBarEnabled(false);
        this.gridAdapter = new GridSettingAdapter(this.activity, buildGeneralItems());
        this.gridView.setAdapter(this.gridAdapter);

        recyclerAdapter = new CalculatorSettingRecyclerAdapter(this.activity, buildAppearanceItems());
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void resetCurrencyList() {
        AccountStore.resetCurrencyList(activity);
        if (callback != null) {
            callback.onCurrencyListReset();
        }
        Toast.makeText(activity, StringIds.plus_set_resetcurrencylist_tips, Toast.LENGTH_LONG).show();
    }

    private void showDefaultCurrencyPicker() {
        this.pickerDialog = new CurrencyPickerDialog(activity);
        String title = this.activity.getResources().getString(StringIds.plus_default_currency);
        pickerDialog.setData(title, roundingOptions);
        // Preselects the entry that matches the currently stored rounding value.
        pickerDialog.setSelected(AmountUtils.toIndex(AmountUtils.getRoundingValue(activity)));
        pickerDialog.setCallback(new PickerCallback(this));
        // Makes the dialog window background transparent.
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        pickerDialog.show();
    }

    public void onRateRefreshClicked() {
        if (this.callback != null) {
            this.callback.onRateSettingRequested();
        }
    }

    public void resetDefaults() {
        resetCurrencyList();
    }

    public void onDecimalClicked() {
        if (callback != null) {
            callback.onDecimalSettingChanged();
        }
    }

    public void onDefaultValueClicked() {
        showDefaultCurrencyPicker();
    }

    public void openThemeSettings() {
        Intent intent = new Intent(activity, ThemeActivity.class);
        // Both this launch and openGeneralSettings use request code 10000.
        activity.startActivityForResult(intent, 10000);
        if (callback != null) {
            callback.onThemeOpened();
        }
    }

    public void openGeneralSettings() {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("KEY_SETTING_TYPE", "TYPE_SETTING_GENERAL");
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CalculatorSettingItem item = (CalculatorSettingItem) adapterView.getItemAtPosition(position);
        if (item.getId() == 1) {
            // Reports the value the toggle would produce, read before toggleLocation changes
            // anything.
            AnalyticsTracker.reportLocalCurrencySetting(!PreferenceStore.getBoolean(activity, "SHARE_LOCATION_ENABLE_KEY"));
            // The delayed close runs only when the flag was actually toggled; on the permission
            // path toggleLocation has already dismissed the popup.
            if (toggleLocation()) {
                dismissAfterDelay(true);
            }
        } else if (item.getId() == 2) {
            AnalyticsTracker.reportCurrencySymbolsSetting();
            toggleCurrencySymbol();
            dismissAfterDelay(true);
        } else if (item.getId() == 3) {
            AnalyticsTracker.reportRateRefreshClick();
            onRateRefreshClicked();
            dismissAfterDelay(false);
        } else if (item.getId() == 4) {
            AnalyticsTracker.reportResetCurrencyListClick();
            resetDefaults();
            dismissAfterDelay(false);
        }
    }

    /**
     * With true, the popup stays open for animDuration so the grid can show its changed state
     * first; with false it closes at once.
     */
    private void dismissAfterDelay(boolean changedGrid) {
        if (changedGrid) {
            new Handler().postDelayed(new DelayedDismiss(this), animDuration);
        } else {
            this.dismiss();
        }
    }

    public void toggleCurrencySymbol() {
        // Blocks further grid taps until showAt turns the grid back on.
        this.gridView.setEnabled(false);
        currencySymbolEnabled = !currencySymbolEnabled;
        PreferenceStore.putBoolean(activity, "SHARE_CURRENCYSYMBOL_ENABLE_KEY", currencySymbolEnabled);

        // Redraws the grid so the symbol row shows the new state while the popup is still open.
        this.gridAdapter.notifyDataSetChanged();
        AnalyticsTracker.reportCurrencySymbolsSwitch(currencySymbolEnabled);
        if (callback != null) {
            callback.onSymbolChanged();
        }

        // Calls onDismissed 300 ms later, timed to match the delayed close started from
        // onItemClick.
        new Handler().postDelayed(new DelayedCallback(this), animDuration);
    }

    /**
     * Toggles the stored location setting unless the permission check succeeds,
     * in which case the window is dismissed instead.
     *
     * @return true if the location setting was toggled.
     */
    public boolean toggleLocation() {
        // Read before any change so the flag written below is the exact inverse of the stored one.
        boolean oldValue = PreferenceStore.getBoolean(activity, "SHARE_LOCATION_ENABLE_KEY");

        boolean hasLocationPermission = PermissionUtil.hasLocationPermission(activity);
        // When permission is held, the stored flag is not changed. The data is refreshed, the
        // popup closes now, and false tells onItemClick not to schedule a second close.
        if (hasLocationPermission) {
            this.gridAdapter.notifyDataSetChanged();
            dataManager.refresh();
            this.dismiss();

            AnalyticsTracker.reportLocalCurrencyRefresh();
            if (callback != null) {
                callback.onLocationToggled(false);
            }

            return false;
        }

        this.gridView.setEnabled(false);
        // Writes the inverted flag; for example a stored false becomes true.
        PreferenceStore.putBoolean(activity, "SHARE_LOCATION_ENABLE_KEY", !oldValue);
        this.gridAdapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onLocationToggled(true);
        }
        return true;
    }

    /**
     * Runs a float animation from startAlpha to endAlpha over length ms. One LayoutParams object
     * is reused, and each frame writes its alpha and applies it back to the window.
     */
    public void animateWindowAlpha(final Window window, final float startAlpha, final float endAlpha, int length) {
        final WindowManager.LayoutParams params = window.getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        valueAnimator.setDuration(length);
        valueAnimator.addUpdateListener(new WindowAlphaUpdater(this, params, window));
        valueAnimator.start();
    }

    @Override
    public void dismiss() {
        // The popup is removed first, and then the activity window fades from 0.5 back to 1.0.
        super.dismiss();

        animateWindowAlpha(activity.getWindow(), alphaHidden, alphaShown, animDuration);
    }

    @Override
    public void onDismiss() {
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showAt(View anchor) {
        // Turns the grid back on in case an earlier toggle left it disabled, and redraws it so
        // every row shows the stored state.
        this.gridView.setEnabled(true);
        this.gridAdapter.notifyDataSetChanged();

        animateWindowAlpha(activity.getWindow(), alphaShown, alphaHidden, animDuration);

        // Offset above the bottom edge: for example 24 dp at density 2.0 is 48 px, plus the
        // navigation bar height when one is shown.
        int yOffset = DensityUtils.dpToPx(activity, 24);
        if (ActivityViewInjector.hasNavigationBar(activity.getWindow())) {
            yOffset += ActivityViewInjector.getNavigationBarHeight(activity);
        }

        // With Gravity.BOTTOM, yOffset raises the popup by that many pixels from the bottom of the
        // screen.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, yOffset);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(CalculatorSettingItem item) {
        if (item.getId() == 5) {
            AnalyticsTracker.reportDecimalSetting();
            onDecimalClicked();
        } else if (item.getId() == 6) {
            AnalyticsTracker.reportDefaultValueClick();
            onDefaultValueClicked();
        } else if (item.getId() == 7) {
            AnalyticsTracker.reportThemeSetting();
            openThemeSettings();
        } else if (item.getId() == 8) {
            AnalyticsTracker.reportMoreSettingClick();
            openGeneralSettings();
        }
        // Every list tap closes the popup at once, even when the id matches none of the branches
        // above.
        dismissAfterDelay(false);
    }

    /**
     * Stores the picked default value, closes the picker and tells the callback the list needs
     * redrawing.
     */
    static class PickerCallback implements CurrencyPickerDialog.Callback {
        private final CalculatorSettingWindow window;

        PickerCallback(CalculatorSettingWindow window) {
            this.window = window;
        }

        @Override
        public void onSelected(int position) {
            // The picker position indexes roundingOptions directly; for example position 2 stores
            // "100". A position outside 0 to 4 throws.
            String value = window.roundingOptions[position];
            AmountUtils.setRoundingValue(window.activity, value);
            // Closes the dialog held in the window's pickerDialog field, which is the one most
            // recently created by showDefaultCurrencyPicker.
            window.pickerDialog.dismiss();
            if (window.callback != null) {
                window.callback.onDismissed();
            }
        }
    }

    /**
     * Closes the popup.
     */
    static class DelayedDismiss implements Runnable {
        private final CalculatorSettingWindow window;

        DelayedDismiss(CalculatorSettingWindow window) {
            this.window = window;
        }

        @Override
        public void run() {
            window.dismiss();
        }
    }

    /**
     * Tells the callback, once the symbol toggle has shown, that the list needs redrawing.
     */
    static class DelayedCallback implements Runnable {
        private final CalculatorSettingWindow window;

        DelayedCallback(CalculatorSettingWindow window) {
            this.window = window;
        }

        @Override
        public void run() {
            if (window.callback != null) {
                window.callback.onDismissed();
            }
        }
    }

    /**
     * Sets the activity window's alpha to each animated value.
     */
    static class WindowAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final WindowManager.LayoutParams params;
        private final Window activityWindow;

        WindowAlphaUpdater(CalculatorSettingWindow window, WindowManager.LayoutParams params, Window activityWindow) {
            this.params = params;
            this.activityWindow = activityWindow;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator was built with ofFloat, so each animated value is a Float and is
            // unboxed here.
            params.alpha = (float) animation.getAnimatedValue();
            activityWindow.setAttributes(params);
        }
    }
}
