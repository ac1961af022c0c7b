/*
 * Hosts a SectionListView inflated from a layout and binds it to a CurrencySectionAdapter.
 * Currencies and their selection set go straight through to that adapter. Callers reach the list
 * itself through getSectionListView and restyle rows through setTheme.
 */
package com.velreria.xcurrency.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.CurrencySectionAdapter;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.ui.SectionListView;

import java.util.List;
import java.util.Set;

/**
 * The adapter is created in onViewCreated, not onCreate. setData and setTheme do nothing
 * until the view exists.
 */
public class CurrencySectionListFragment extends Fragment {

	private CurrencySectionAdapter adapter;
	private SectionListView						sectionListView;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.currency_section_list_fragment, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		// super.onViewCreated is not called here. Each time the view is recreated a new adapter
		// replaces the old one, so data set earlier has to be set again.
		adapter = new CurrencySectionAdapter(getActivity());
		sectionListView = (SectionListView) view.findViewById(R.id.currency_section_list);
		sectionListView.setSectionAdapter(adapter);
		sectionListView.setSectionDivider((Drawable) null);
		sectionListView.setVerticalScrollBarEnabled(false);
	}

	public final void setData(final List<Currency> data, final Set<Integer> selectedCurrencies) {
		if (this.adapter == null) return;
		// Both arguments go to the adapter as given, and null is not replaced here.
		this.adapter.setCurrencies(data, selectedCurrencies);
	}

	public final SectionListView getSectionListView() {
		// Null until onViewCreated has run.
		return sectionListView;
	}

	public final void setTheme(final ThemeHelper themeHelper) {
		if (this.adapter != null) {
			this.adapter.setThemeHelper(themeHelper);
		}
	}
}
