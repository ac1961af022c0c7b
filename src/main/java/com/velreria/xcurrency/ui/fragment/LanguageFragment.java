/*
 * Lists the app's interface languages and applies the one the user taps. Names and codes are built
 * in onCreate, the choice is saved and applied on click, and the list is then refreshed; the host
 * must be SettingActivity, whose theme helper and toolbar this uses.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.ListFragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.SettingActivity;
import com.velreria.xcurrency.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageFragment extends ListFragment {
    private LanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        // Alternating display name and language code, 28 items forming 14 pairs.
        String[] filled = "English,en,简体中文,zh-CN,繁体中文,zh-HK,日本語,ja,한국의,ko,Español,es,Deutsch,de,Français,fr,P\u0443\u0441\u0441\u043a\u0438\u0439,ru,Português,pt,Bahasa Indonesia,id,Italiano,it,Polski,pl,Українська,uk".split(",");
        HashMap<String, String> map;
        // Pair i is read from items 2i and 2i+1; the 14 here must match the number of pairs in the
        // string.
        for (int i = 0; i < 14; i++) {

            map = new HashMap<>();
            map.put("name", filled[i << 1]);
            map.put("language", filled[(i << 1) + 1]);

            data.add(map);
        }

        adapter = new LanguageAdapter(getActivity().getBaseContext(), data);
        // Casting here throws unless the host activity is SettingActivity.
        adapter.setThemeHelper(((SettingActivity)getActivity()).themeHelper);
        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        ViewGroup parent = (ViewGroup) view.getParent();
        // Clears padding on the container so the white list fills it edge to edge.
        if (parent != null) parent.setPadding(0, 0, 0, 0);

        getListView().setDrawSelectorOnTop(true);
        // Below Lollipop a custom selector and a transparent cache hint are set explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getListView().setSelector(getResources().getDrawable(R.drawable.list_selector));
            getListView().setCacheColorHint(Color.TRANSPARENT);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        String value = adapter.items.get(position).get("language");

        // Saves the chosen code before applying it, so the choice is stored before the list is
        // refreshed.
        android.support.constraint.XCurrencyHelper.putString(getActivity().getBaseContext(), "SHARE_LANGUAGE_KEY", value);
        android.support.constraint.XCurrencyHelper.setLanguage(value, getActivity().getBaseContext());
        adapter.notifyDataSetChanged();
        // The reset runs 100 ms later, after the adapter has redrawn with the new selection.
        getListView().postDelayed(new ResetListRunnable(this), 100);

        android.support.constraint.XCurrencyHelper.event("Language", value);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SettingActivity) getActivity()).toolbar.setTitle(R.string.language_title);
        // Paired with onPageEnd in onPause to mark the time this page is shown.
        android.support.constraint.XCurrencyHelper.onPageStart("LanguageView");
    }

    @Override
    public void onPause() {
        super.onPause();
        android.support.constraint.XCurrencyHelper.onPageEnd("LanguageView");
    }
}
