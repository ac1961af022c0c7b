/*
 * A settings screen listing three default values: 1, 10 and 100. The host must be a
 * SettingActivity, which supplies the theme helper and the toolbar. A tap stores the chosen value,
 * asks widgets in this package to refresh, redraws the rows and, after a short delay, runs
 * SelectionDoneRunnable. onResume and onPause bracket page tracking for this view.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.ListFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.SettingActivity;

import java.util.ArrayList;

public class DefaultValueFragment extends ListFragment {
    private DefaultValueAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> list = new ArrayList<>();
        list.add("1");
        list.add("10");
        list.add("100");
        adapter = new DefaultValueAdapter(this, getActivity().getBaseContext(), list);
        adapter.setThemeHelper(((SettingActivity) getActivity()).themeHelper);
        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(Color.WHITE);
        // Removing the container's padding lets the white list fill its parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.setPadding(0, 0, 0, 0);
        }
        getListView().setDrawSelectorOnTop(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getListView().setSelector(getResources().getDrawable(R.drawable.list_selector));
            getListView().setCacheColorHint(0);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        android.support.constraint.XCurrencyHelper.putString(getActivity().getBaseContext(), "KEY_DEFAULT_VALUE", adapter.getItem(position));
        // setPackage limits the refresh broadcast to this app's own package.
        Intent intent = new Intent("com.velreria.xcurrency.widget.action.REFRESH").setPackage(getActivity().getPackageName());
        intent.putExtra("EXTRA_KEY_REFRESH", 1);
        getActivity().sendBroadcast(intent);
        // Redraws the rows after the stored default value has changed.
        adapter.notifyDataSetChanged();
        // The 100 ms delay gives the list time to redraw before SelectionDoneRunnable runs.
        getListView().postDelayed(new SelectionDoneRunnable(this), 100L);
        android.support.constraint.XCurrencyHelper.event("DefaultPriceValue", adapter.getItem(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SettingActivity) getActivity()).toolbar.setTitle(R.string.default_value_title);
        // Paired with onPageEnd in onPause.
        android.support.constraint.XCurrencyHelper.onPageStart("DefaultValueView");
    }

    @Override
    public void onPause() {
        super.onPause();
        android.support.constraint.XCurrencyHelper.onPageEnd("DefaultValueView");
    }
}
