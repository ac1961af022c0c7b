/*
 * Shows the app's settings as a header list in a PreferenceActivity, restyled with the colors of
 * the application's shared ThemeHelper. onCreate rebuilds the stock layout: it pulls the list
 * container out of the root, puts a toolbar at index 0 and wraps the list in a RelativeLayout with
 * a shadow strip on top. setListAdapter runs from the base onCreate, before this class's own
 * setup, and swaps in SettingPrefsHeaderAdapter. onListItemClick handles four header ids itself
 * and passes the rest to the base class. onResume refreshes the list when the getLanguage value or
 * the stored default value changes.
 */
package com.velreria.xcurrency;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.adapter.ThemeColorAdapter;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.preference.HeaderPreferenceFactory;
import com.velreria.xcurrency.preference.SettingPrefsHeaderAdapter;
import com.velreria.xcurrency.ui.SettingController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends PreferenceActivity {
    /**
     * Created in setListAdapter; onResume and onPause guard against it still being null.
     */
    SettingPrefsHeaderAdapter prefsAdapter;
    AlertDialog resetDialog;
    Dialog colorDialog;
    AlertDialog extraDialog;
    /**
     * Filled by onBuildHeaders or from the adapter in setListAdapter; onListItemClick indexes it
     * by list position, so its order must match the adapter's rows.
     */
    private List<Header> headers;
    /**
     * Empty until the first onResume with a non-null language, so the first resume never counts as
     * a language change.
     */
    private String lastCurrencyCode = "";
    private String lastDefaultValue = "";
    private SettingController settingController;
    public Toolbar toolbar;
    public ThemeHelper themeHelper;
    LinearLayout rootLayout;
    /**
     * Indexed by themeHelper.themeType, so that value must stay within 0 to 5.
     */
    int[] themeStyles;

    // Re-applies the theme colors when the stored theme type differs from the current one.
    void refreshThemeIfChanged() {
        int themeType = android.support.constraint.XCurrencyHelper.getInt(getBaseContext(), "SHARE_THEME_TYPE_KEY");
        // The check compares against the helper's own themeType, so nothing is repainted when the
        // stored type already matches.
        if (themeHelper.themeType != themeType) {
            themeHelper.refreshThemeColor();
            // setStatusBarColor exists only from API 21; setTheme is applied in the same branch,
            // as at the end of onCreate.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(themeHelper.statusBarColor);
                setTheme(themeStyles[themeHelper.themeType]);
            }
            toolbar.setBackgroundColor(themeHelper.themeColor);
            ((View) toolbar.getParent()).setBackgroundColor(themeHelper.themeColor);
            rootLayout.setBackgroundColor(themeHelper.themeColor);
            prefsAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT == 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A null window background means the colors set on rootLayout and the list are what shows.
        getWindow().setBackgroundDrawable(null);
        themeStyles = new int[]{R.style.xAppTheme_Light_Type0, R.style.xAppTheme_Light_Type1, R.style.xAppTheme_Light_Type2, R.style.xAppTheme_Light_Type3, R.style.xAppTheme_Light_Type4, R.style.xAppTheme_Light_Type5};
        BaseApplication baseApplication = (BaseApplication) getApplication();
        themeHelper = baseApplication.themeHelper;
        View list = findViewById(android.R.id.list);
        list.setBackgroundColor(Color.WHITE);
        // Three parents up from the list is the root LinearLayout whose children are rearranged
        // below.
        rootLayout = (LinearLayout) list.getParent().getParent().getParent();
        rootLayout.setBackgroundColor(themeHelper.themeColor);
        //支持沉浸式状态栏
        rootLayout.setFitsSystemWindows(true);
        rootLayout.setClipToPadding(true);
        View actionbar = LayoutInflater.from(this).inflate(R.layout.actionbar, rootLayout, false);
        // The list's grandparent is the settings container; it is detached here and added back
        // later inside the RelativeLayout.
        View setting = (LinearLayout) list.getParent().getParent();
        rootLayout.removeView(setting);
        // Index 0 puts the inflated action bar above everything else in the root.
        rootLayout.addView(actionbar, 0);

        toolbar = (Toolbar) findViewById(R.id.x_toolbar);
        toolbar.setTitle(R.string.set_title);
        toolbar.setBackgroundColor(themeHelper.themeColor);
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = getWindow();
            win.setStatusBarColor(themeHelper.statusBarColor);
        }
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        // The listener is given the activity itself.
        toolbar.setNavigationOnClickListener(new BackClickListener2(this));
        actionbar.findViewById(R.id.tool_line).setBackgroundColor(Color.TRANSPARENT);
        actionbar.setBackgroundColor(themeHelper.themeColor);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(relativeLayout);
        // The settings container goes in first and the shadow second, so with no layout rules the
        // shadow draws over the top edge of the list.
        relativeLayout.addView(setting, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View shadow = new View(this.getBaseContext());
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The height is 10 dp in pixels; at a density of 2.0 that is (int)(10 * 2.0) = 20 px.
        shadow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (10 * dm.density)));
        shadow.setBackgroundResource(R.drawable.setting_shape);
        relativeLayout.addView(shadow);
        ((ViewGroup) findViewById(android.R.id.list).getParent()).setPadding(0, 0, 0, 0);
        ((BaseApplication) getApplication()).mainActive = false;
        settingController = new SettingController(this);
        if (savedInstanceState != null) {
            // Only a restored instance replays its launch intent into the share manager; new
            // intents arrive in onNewIntent.
            settingController.getShareManager().handleIntent(getIntent());
        }
        getListView().setDividerHeight(0);
        getListView().setPadding(0, 0, 0, 0);
        getListView().setBackgroundColor(getResources().getColor(R.color.white));
        getListView().setItemsCanFocus(true);
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setDrawSelectorOnTop(true);
        // Before API 21 a drawable selector and a transparent cache hint are set by hand; from API
        // 21 the theme for the current type is applied instead.
        if (Build.VERSION.SDK_INT < 21) {
            getListView().setSelector(getResources().getDrawable(R.drawable.list_selector));
            getListView().setCacheColorHint(Color.TRANSPARENT);
        } else {
            setTheme(themeStyles[themeHelper.themeType]);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        settingController.getShareManager().handleIntent(intent);
    }

    @Override
    protected void onResume() {
        // checkAll here pairs with uncheckAll in onPause.
        if (prefsAdapter != null)
            prefsAdapter.checkAll();
        String value = android.support.constraint.XCurrencyHelper.getLanguage(getBaseContext());
        // A null value skips the change check, but super.onResume and analytics must still run.
        if (value == null) {
            super.onResume();
            android.support.constraint.XCurrencyHelper.onPageStart("SettingView");
            AVAnalytics.onResume(this);
            return;
        }
        Activity activity = this;
        // check change
        String defaultValue = android.support.constraint.XCurrencyHelper.getString(activity,
                "KEY_DEFAULT_VALUE", "100");
        // && binds tighter than ||, so the test is (a previous code exists and differs) or (the
        // default value differs). On the first resume lastDefaultValue is "" while the stored
        // value defaults to "100", so the refresh runs once; this relies on prefsAdapter already
        // existing.
        if (lastCurrencyCode.length() > 0 && !value.equals(lastCurrencyCode)
                || !defaultValue.equals(lastDefaultValue)) {
            prefsAdapter.setFooterText(RateUpdateHelper
                    .getLastUpdateTime(getBaseContext()));
            prefsAdapter.notifyDataSetChanged();
            toolbar.setTitle(R.string.set_title);
            settingController.refresh();
        }
        // Both values are saved after the check so the next resume compares against them.
        lastDefaultValue = defaultValue;
        lastCurrencyCode = value;
        super.onResume();

        android.support.constraint.XCurrencyHelper.onPageStart("SettingView");
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        if (prefsAdapter != null)
            prefsAdapter.uncheckAll();
        super.onPause();
        android.support.constraint.XCurrencyHelper.onPageEnd("SettingView");
        AVAnalytics.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open share panel and only then leaves the page.
        if (settingController.isSharePanelShowing()) {
            settingController.hideSharePanel();
        } else {
            super.onBackPressed();
            // back from a settings page to the headers: their title again
            toolbar.setTitle(R.string.set_title);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.setting, target);
        headers = target;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only fragments named by a header in R.xml.setting may be loaded; the headers are
        // reloaded from the resource on each call, and null is rejected.
        if (fragmentName == null) {
            return false;
        }
        List<Header> settingHeaders = new ArrayList<Header>();
        loadHeadersFromResource(R.xml.setting, settingHeaders);
        for (Header header : settingHeaders) {
            if (fragmentName.equals(header.fragment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        // Headers already built by onBuildHeaders are kept as they are.
        if (headers == null) {
            headers = new ArrayList<Header>();
            // When the saved state provides the list of headers,
            // just read them and don't load from the resource.
            int N = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < N; i++) {
                headers.add((Header) adapter.getItem(i));
            }
        }
        HashMap<Integer, HeaderPreferenceFactory> factoryMap = new HashMap<Integer, HeaderPreferenceFactory>();
        // One factory is registered, under key 1.
        factoryMap.put(1, new CurrencyRefreshPreference(this, getBaseContext()));
        prefsAdapter = new SettingPrefsHeaderAdapter(this, headers,
                factoryMap);
        prefsAdapter.setFooterText(RateUpdateHelper
                .getLastUpdateTime(getBaseContext()));
        // PreferenceActivity.onCreate sets the adapter before onCreate here sets themeHelper
        prefsAdapter.setThemeHelper(((BaseApplication) getApplication()).themeHelper);
        // The base class gets the custom adapter instead of the stock one it passed in.
        super.setListAdapter(prefsAdapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Header header = headers.get(position);
        if (header.id == R.id.setting_notice) {
            prefsAdapter.toggleSwitch();
        } else if (header.id == R.id.setting_changcolor) {
            // A dialog that is still showing is not created a second time; the same guard is used
            // for the reset dialog.
            if (colorDialog == null || !colorDialog.isShowing()) {
                ArrayList<Integer> colorList = new ArrayList<>();
                // The loop adds 0, 1, 2, 4, 5 and then 3 is put at the front, giving [3, 0, 1, 2,
                // 4, 5].
                for (int i = 0; i < 6; i++) {
                    if (i != 3)
                        colorList.add(i);
                }
                colorList.add(0, 3);
                ThemeColorAdapter themeColorAdapter = new ThemeColorAdapter(getBaseContext(), colorList);
                View content = LayoutInflater.from(this).inflate(R.layout.dialog_changecolor, null);
                colorDialog = new AlertDialog.Builder(this).create();
                // Both branches show the dialog before the inflated layout is set as its content;
                // before API 21 it goes on the dialog's window.
                if (Build.VERSION.SDK_INT < 21) {
                    colorDialog.show();
                    colorDialog.getWindow().setContentView(content);
                } else {
                    colorDialog.show();
                    colorDialog.setContentView(content);
                }
                GridView gridView = (GridView) content.findViewById(R.id.grid);
                gridView.setAdapter(themeColorAdapter);
                gridView.setOnItemClickListener(new ThemeColorItemClickListener(this, themeColorAdapter, gridView));
            }
        } else if (header.id == R.id.setting_resetlist) {
            if (resetDialog == null || !resetDialog.isShowing()) {
                // Before API 21 the reset dialog uses its own layout and buttons; from API 21 it
                // is a built AlertDialog with a title, message and two buttons.
                if (Build.VERSION.SDK_INT < 21) {
                    View content = LayoutInflater.from(this).inflate(R.layout.dialog, null);
                    resetDialog = new AlertDialog.Builder(this).create();
                    resetDialog.show();
                    resetDialog.getWindow().setContentView(content);
                    content.findViewById(R.id.btn_reset).setOnClickListener(new ResetClickListener(this));
                    content.findViewById(R.id.btn_cancel).setOnClickListener(new ResetCancelListener(this));
                } else {
                    resetDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.set_resetlist_name)
                            .setMessage(R.string.reset_currency_waring_title)
                            .setPositiveButton(R.string.reset_currency_waring_reset, new ResetConfirmListener(this))
                            .setNegativeButton(R.string.btn_cancel, new ResetDialogCancelListener(this)).create();
                    resetDialog.show();
                }
            }
        } else if (header.id == R.id.setting_share) {
            String language = android.support.constraint.XCurrencyHelper.getLanguage(getBaseContext());
            // A language containing "zh", such as "zh_CN", opens the app's share panel; null or
            // "en" uses the system share.
            if (language == null || !language.contains("zh")) {
                AppHelper.shareSystem(this);
            } else {
                settingController.showSharePanel();
            }
        } else {
            super.onListItemClick(l, v, position, id);
        }
    }
}
