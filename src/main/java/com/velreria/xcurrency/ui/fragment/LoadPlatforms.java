/*
 * Builds one price row for each platform in the stored manifest off the main thread, then on the
 * main thread gives the rows to the fragment's adapter and sets which platform is checked. The
 * constructor touches the progress bar, so the task must be created on the main thread.
 */
package com.velreria.xcurrency.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velreria.xcurrency.adapter.PlatformPriceItem;
import com.velreria.xcurrency.entity.platform.CustomPlatformPrice;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.entity.platform.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Prices the pair on every platform of the stored manifest, and checks the platform in use: the
 * chosen one, else the default.
 */
class LoadPlatforms extends AsyncTask<Void, Void, Void> {
    private final PlatformPriceFragment fragment;
    private final List<PlatformPriceItem> items = new ArrayList<>();
    private Manifest manifest;

    LoadPlatforms(PlatformPriceFragment fragment) {
        this.fragment = fragment;
        fragment.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        manifest = fragment.preferenceManager.getManifest();
        if (manifest == null) {
            return null;
        }
        String base = fragment.adapter.baseCurrency;
        String quote = fragment.adapter.quoteCurrency;
        for (String id : manifest.platforms.keySet()) {
            Platform platform = fragment.preferenceManager.getPlatform(id);
            // Platforms named in the manifest but not stored are skipped, so there can be fewer
            // rows than manifest entries.
            if (platform == null) {
                continue;
            }
            PlatformPriceItem item = new PlatformPriceItem();
            item.platform = id;
            // A platform without a name is listed under its id.
            item.name = platform.name != null ? platform.name : id;
            item.price = fragment.priceManager.getPrice(platform, base, quote);
            item.changePercent = fragment.priceManager.getChangePercent(platform, base, quote);
            fragment.platformPrices.put(id, platform);
            items.add(item);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With no manifest, or a detached fragment, the adapter and the fragment's fields are left
        // untouched.
        if (manifest == null || !fragment.isAdded()) {
            return;
        }
        fragment.customPlatform = manifest;
        CustomPlatformPrice custom = fragment.priceManager.getCustomPlatformPrice(fragment.adapter.baseCurrency,
                fragment.adapter.quoteCurrency, fragment.adapter.quotePositions.get(fragment.adapter.quoteCurrency));
        // The custom price is looked up with the quote's position. When one exists, its baseSymbol
        // is the checked platform; otherwise the manifest's default id is used.
        fragment.adapter.selectedPlatform = custom != null ? custom.baseSymbol : manifest.defaultPlatformId;
        fragment.platformItems = items;
        fragment.loadingProgressBar.setVisibility(View.GONE);
        fragment.adapter.setItems(items);
        // Rows arrive in manifest key order, and sortAscending runs only when the fragment is not
        // in descending mode.
        if (!fragment.descending) {
            fragment.adapter.sortAscending();
        }
    }
}
