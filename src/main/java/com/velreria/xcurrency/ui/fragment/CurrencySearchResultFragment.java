/*
 * Displays currency search results in a ListFragment and passes a tapped result to the registered
 * listener. The adapter is created in onCreate, filled through setResults and released in
 * onDestroy, and setResults has no effect before onCreate.
 */
package com.velreria.xcurrency.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.velreria.xcurrency.OnCurrencySelectedListener;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.CurrencySearchResultAdapter;
import com.velreria.xcurrency.entity.Currency;

import java.util.List;

public class CurrencySearchResultFragment extends ListFragment {

	private CurrencySearchResultAdapter				adapter;
	private OnCurrencySelectedListener				selectionListener;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new CurrencySearchResultAdapter(getActivity());
		setListAdapter(adapter);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final ListView listView = getListView();
		listView.setDivider(null);
		listView.setDrawSelectorOnTop(true);
		listView.setVerticalScrollBarEnabled(false);
		// Only API levels below 21 get the custom selector and cache color hint.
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
		// The position is used directly as the adapter index. If no listener is set, the tap is
		// ignored.
		final Currency item = adapter.getItem(position);
		if (this.selectionListener != null) {
			this.selectionListener.onCurrencySelected(item);
		}
	}

	public final void setResults(final List<Currency> results) {
		if (this.adapter != null) {
			// Results are handed over unchanged, including null, so any null handling is left to
			// the adapter.
			this.adapter.setCurrencies(results);
		}
	}

	public final void setSelectionListener(
			final OnCurrencySelectedListener selectionListener) {
		this.selectionListener = selectionListener;
	}
}
