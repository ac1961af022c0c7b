package com.velreria.xcurrency;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velreria.xcurrency.adapter.ThemeColorAdapter;

/**
 * A tap on a colour of the theme dialog stores that theme, closes the dialog and repaints the
 * settings; the other screens follow on their next resume (BaseActivity.onThemeChanged).
 */
final class ThemeColorItemClickListener implements AdapterView.OnItemClickListener {
    private final SettingActivity activity;
    private final ThemeColorAdapter adapter;
    private final GridView gridView;

    ThemeColorItemClickListener(SettingActivity activity, ThemeColorAdapter adapter, GridView gridView) {
        this.activity = activity;
        this.adapter = adapter;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int themeType = adapter.getItem(position);
        android.support.constraint.XCurrencyHelper.putInt(activity.getBaseContext(), "SHARE_THEME_TYPE_KEY", themeType);
        android.support.constraint.XCurrencyHelper.event("ThemeColor", String.valueOf(themeType));
        adapter.notifyDataSetChanged();
        activity.colorDialog.dismiss();
        activity.refreshThemeIfChanged();
    }
}
