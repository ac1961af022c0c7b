/*
 * The constructor reads the stored JSON of rate sources; the background step parses it into one
 * SourceQuote row and one SourceRates entry per source. On the main thread, the task decides which
 * source and price type are checked, then gives the rows, the code-to-rates map and the update
 * flag to the adapter.
 */
package com.velreria.xcurrency.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velreria.xcurrency.entity.CustomSourcePrice;
import com.velreria.xcurrency.entity.SourceQuote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Prices the pair at every rate source of the last update (RATE_RESOURCE_LIST) for the list's
 * price type, and checks the source in use: the chosen one, else the server's default.
 */
class LoadSourcePriceTask extends AsyncTask<Void, Void, Void> {
    private final AllSourcePriceFragment fragment;
    private final String json;
    private final List<SourceQuote> items = new ArrayList<>();
    private final HashMap<String, SourceRates> sources = new HashMap<>();
    private String defaultSource = "";

    LoadSourcePriceTask(AllSourcePriceFragment fragment) {
        this.fragment = fragment;
        // The string is read at construction, so the task works from the sources stored when it
        // was created.
        json = android.support.constraint.XCurrencyHelper.getString(fragment.activity, "RATE_RESOURCE_LIST");
        fragment.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String base = fragment.adapter.baseCurrency;
        String quote = fragment.adapter.quoteCurrency;
        try {
            JSONObject all = new JSONObject(json);
            // The JSON must hold meta.default and a list array; any parse or lookup failure clears
            // the rows, so the adapter gets an empty list.
            defaultSource = all.getJSONObject("meta").getString("default");
            JSONArray list = all.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                SourceRates rates = new SourceRates(list.getJSONObject(i));
                SourceQuote item = new SourceQuote();
                item.source = rates.code;
                item.price = fragment.rateManager.getPrice(base, quote, fragment.adapter.priceType, rates);
                // Element 1 of the returned pair is the change percent.
                item.changePercent = fragment.rateManager.getPriceAndChangePercent(base, quote, rates)[1];
                sources.put(rates.code, rates);
                items.add(item);
            }
        } catch (Exception e) {
            items.clear();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (!fragment.isAdded()) {
            return;
        }
        CustomSourcePrice custom = fragment.rateManager.getCustomSourcePrice(fragment.adapter.baseCurrency,
                fragment.adapter.quoteCurrency, fragment.adapter.quotePositions.get(fragment.adapter.quoteCurrency));
        // A stored custom price counts as a chosen source only when its price type is not
        // "custom". A typed rate falls back to the default source, which stays empty if parsing
        // failed, and to the "price" type.
        boolean chosen = custom != null && !"custom".equals(custom.priceType);
        fragment.selectedSource = chosen ? custom.sourceValue : defaultSource;
        fragment.adapter.checkedSource = fragment.selectedSource;
        fragment.adapter.checkedPriceType = chosen ? custom.priceType : "price";
        fragment.sourceItems = items;
        fragment.sourceMap = sources;
        fragment.loadingProgressBar.setVisibility(View.GONE);
        fragment.adapter.setItems(items, fragment.updateFlag);
    }
}
