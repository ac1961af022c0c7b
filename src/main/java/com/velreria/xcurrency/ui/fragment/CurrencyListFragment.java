/*
 * Shows a list of currencies for the user to pick from and returns the pick to the activity that
 * opened it. onCreate builds an empty adapter and marks the selected and other currency from the
 * host intent's extras. The host fills the rows later through setCurrencies. A tap serializes the
 * tapped row, sets it as the activity result and finishes the host. onDestroy empties the shared
 * adapter state, so the adapter is unusable afterwards.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velreria.app.adapter.AdapterDataHolder;
import com.velreria.xcurrency.CurrencyListActivity;
import com.velreria.xcurrency.MainActivity;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.CurrencyListAdapter;
import com.velreria.xcurrency.entity.Currency;

import java.util.ArrayList;

public class CurrencyListFragment extends ListFragment {
    public CurrencyListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        // The adapter starts empty; rows only arrive through setCurrencies.
        adapter = new CurrencyListAdapter(getActivity(), new ArrayList<Currency>());
        Bundle extras = getActivity().getIntent()
                .getExtras();
        if(extras != null) {
            adapter.setSelectedCurrency(extras.getString("CurrencyListActivity.SELECTED_CURRENCY"));
            adapter.setOtherCurrency(extras.getString("CurrencyListActivity.OTHER_CURRENCY"));
        }
        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setDivider(null);
        getListView().setDrawSelectorOnTop(true);
        getListView().setVerticalScrollBarEnabled(false);
        // The host activity must implement AbsListView.OnScrollListener, or this cast throws
        // ClassCastException.
        getListView().setOnScrollListener((AbsListView.OnScrollListener) getActivity());

        // Before Lollipop the custom selector replaces the default one, and a zero cache colour
        // hint stops rows being drawn with a solid background while scrolling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getListView().setSelector(getResources().getDrawable(R.drawable.list_selector));
            getListView().setCacheColorHint(0);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The item is sent as Gson JSON so it fits in a string extra; result code 1 and
        // resultSet must be set before finish, and the host must be a CurrencyListActivity.
        intent.putExtra("changeCurrency", new Gson().toJson(adapter.getItem(position)));
        getActivity().setResult(1, intent);
        ((CurrencyListActivity) getActivity()).resultSet = true;
        getActivity().finish();
    }

    /**
     * getListView is only reached when preventScroll is true, and then the list view must already
     * exist, so call this after onViewCreated.
     */
    public final void setCurrencies(ArrayList<Currency> currencies, boolean preventScroll) {
        if (preventScroll) {
            getListView().setPadding(0, 0, 0, 0);
        }
        adapter.setCurrencies(currencies);
    }

    @Override
    public void onDestroy() {
        if (this.adapter != null) {
            // release the adapter's data and references
            AdapterDataHolder holder = this.adapter;
            // Clearing and nulling the holder's fields drops the list and the context references,
            // so nothing may use the adapter after this point.
            holder.items.clear();
            holder.items = null;
            holder.inflater = null;
            holder.context = null;
        }
        super.onDestroy();
    }
}
