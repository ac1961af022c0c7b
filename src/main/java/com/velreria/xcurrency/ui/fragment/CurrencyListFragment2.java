/*
 * Shows a list of currencies in a ListFragment and passes a tapped currency to a registered
 * listener. onCreate builds the adapter and seeds it with the selected currency and selected list
 * from the host activity's intent extras. Callers then fill it through setData and style it
 * through setTheme, and both calls are ignored until onCreate has run. onViewCreated styles the
 * list, and onDestroy releases the adapter.
 */
package com.velreria.xcurrency.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.velreria.xcurrency.OnCurrencySelectedListener;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.CurrencyListAdapter;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CurrencyListFragment2 extends ListFragment {

	/**
	 * Shared by the data, theme and click methods, and null before onCreate, which is what their
	 * null checks guard against.
	 */
	private CurrencyListAdapter adapter;
	private OnCurrencySelectedListener selectionListener;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new CurrencyListAdapter(getActivity());

		// This reads the host activity's intent, not the fragment's own arguments. With no extras
		// the adapter keeps its defaults.
		final Bundle args = getActivity().getIntent().getExtras();
		if (args != null) {
			this.adapter.setSelectedCurrency(args.getString("CURRENCY_SELECTED_CURRENCY"));
			final ArrayList<String> selectedList = args.getStringArrayList("SELECTED_CURRENCIES");
			this.adapter.setSelectedCurrencies(selectedList);
		}

		setListAdapter(adapter);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final ListView listView = getListView();
		listView.setDivider(null);
		listView.setDrawSelectorOnTop(true);
		listView.setVerticalScrollBarEnabled(false);
		// Only API levels below 21 get the custom selector drawable and cache color hint set here.
		if (Build.VERSION.SDK_INT < 21) {
			listView.setSelector(getResources().getDrawable(R.drawable.list_selector));
			listView.setCacheColorHint(0);
		}
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			adapter.release();
		}

		super.onDestroy();
	}

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		// The list position is used directly as the adapter index. With no listener set, the tap
		// is dropped.
		final Currency item = adapter.getItem(position);
		if (this.selectionListener != null) {
			this.selectionListener.onCurrencySelected(item);
		}
	}

	public final void setScrollListener(final AbsListView.OnScrollListener listener) {
		if (getListView() == null) return;
		getListView().setOnScrollListener(listener);
	}

	public final void setData(final List<Currency> result, final Set<Integer> selectedSet) {
		if (this.adapter != null) {
			// Null inputs are replaced by an empty list and an empty set, so the adapter never
			// receives null; setData(null, null) passes both empty collections.
			final List<Currency> newData = result != null ? result : new ArrayList<Currency>();
			final Set<Integer> newSet = selectedSet != null ? selectedSet : new HashSet<Integer>();
			this.adapter.setCurrencies(newData);
			this.adapter.setSectionPositions(newSet);
		}
	}

	public final void setTheme(final ThemeHelper themeHelper) {
		if (this.adapter != null) {
			this.adapter.setThemeHelper(themeHelper);
		}
	}

	public final void setSelectionListener(
			final OnCurrencySelectedListener selectionListener) {
		this.selectionListener = selectionListener;
	}
}
