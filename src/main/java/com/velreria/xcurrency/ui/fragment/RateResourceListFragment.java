/*
 * Lists the rate each data source gives for one currency pair and price type, read from the cached
 * JSON string "RATE_RESOURCE_LIST". onCreate takes the pair, price type and platform from the
 * activity's intent. onViewCreated sets up the price-type tabs and the list, then posts
 * reloadRunnable after 350 ms. loadRateList rebuilds rateItems from the JSON and posts
 * reloadRunnable again every 500 ms while it yields nothing. computeRate finds one source's rate
 * by trying the direct pair, then the reversed pair, then a cross rate, and swapCurrencies
 * exchanges the two codes and reloads.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.RatesActivity;
import com.velreria.xcurrency.adapter.RateResourceAdapter;
import com.velreria.xcurrency.entity.RateItem;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateResourceListFragment extends Fragment {

  /**
   * Backing list shared with adapter; loadRateList clears and refills it in place, so adapter is
   * notified after each rebuild.
   */
  ArrayList<RateItem> rateItems;
  String quoteCurrency;
  String baseCurrency;
  String priceType;
  String defaultSource;
  String platformName;
  /**
   * Position of the selected code in priceTypes, also used as the tab position, so the tab order
   * must follow priceTypes.
   */
  int priceTypeIndex;
  ArrayList<String> priceTypes;
  boolean reverted;
  private ThemeHelper themeHelper;
  private Runnable reloadRunnable;
  private ProgressBar loadingBar;
  private ListView listView;
  private RateResourceAdapter adapter;
  private boolean cryptoCurrency;

  private String locale;

  public RateResourceListFragment() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeHelper = ((BaseApplication) getActivity().getApplication()).themeHelper;
    Bundle extras = getActivity().getIntent().getExtras();
    quoteCurrency = extras.getString("RatesActivity.QUOTE_CURRENCY");
    baseCurrency = extras.getString("RatesActivity.BASE_CURRENCY");
    priceType = extras.getString("RatesActivity.PRICE_TYPE", "price");
    platformName = extras.getString("RatesActivity.PLATFORM_NAME", "yahoo");
    cryptoCurrency = extras.getBoolean("RatesActivity.IS_CRYPTO_CURRENCY");
    reverted = false;
    defaultSource = "yahoo";
    locale = XCurrencyHelper.getLanguage(getActivity());

    // A custom rate shows no platform name.
    if (extras.getBoolean("RatesActivity.IS_CUSTOM_RATE", false)) {
      platformName = "";
    }

    priceTypes = new ArrayList<>();
    priceTypes.add("price");
    priceTypes.add("xch-buy");
    priceTypes.add("xch-sell");
    priceTypes.add("cur-buy");
    priceTypes.add("cur-sell");
    // indexOf over the five codes, so "xch-sell" gives 2.
    priceTypeIndex = priceTypes.indexOf(priceType);
    reloadRunnable = new DelayedLoadRunnable(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rate_resoucelist_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
    listView = (ListView) view.findViewById(R.id.list);
    listView.setDividerHeight(0);
    if (Build.VERSION.SDK_INT == 19) {
      listView.setSelector(R.drawable.list_selector);
    }

    TabLayout priceTypeTab = (TabLayout) view.findViewById(R.id.tabLayout);
    priceTypeTab.setTabTextColors(Color.argb(70, 0, 0, 0), themeHelper.onSelectedColor);
    // Color 0 with height 0 hides the selection underline, leaving only the text color to mark the
    // selected tab.
    priceTypeTab.setSelectedTabIndicatorColor(0);
    priceTypeTab.setSelectedTabIndicatorHeight(0);
    priceTypeTab.setBackgroundColor(Color.WHITE);
    priceTypeTab.getTabAt(priceTypeIndex).select();
    priceTypeTab.addOnTabSelectedListener(new TabSelectedListener(this));

    rateItems = new ArrayList<>();
    adapter = new RateResourceAdapter(getActivity(), rateItems);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new RateItemClickListener(this));

    // The first load goes through reloadRunnable after 350 ms rather than running at once.
    listView.postDelayed(reloadRunnable, 350);
  }

  @Override public void onDestroy() {
    // Removing pending posts stops the 500 ms repost loop from running after destruction.
    listView.removeCallbacks(reloadRunnable);
    super.onDestroy();
  }

  public final void refreshPlatformName() {
    //for the rate custom scene.
    if (((RatesActivity) getActivity()).finishWithResult) {
      //for custom rate
      platformName = "";
    } else {
      //for predefined rate.
      Bundle extras = getActivity().getIntent().getExtras();
      platformName = extras.getString("RatesActivity.PLATFORM_NAME", "yahoo");
      if (extras.getBoolean("RatesActivity.IS_CUSTOM_RATE", false)) {
        platformName = "";
      }
    }
  }

  public final void swapCurrencies(boolean reverted) {
    // The swap happens before the reload so computeRate sees the new direction; the event reports
    // the pair after swapping.
    this.reverted = reverted; // The rate is reverted when the currencies are exchanged.
    String temp = baseCurrency;
    baseCurrency = quoteCurrency;
    quoteCurrency = temp;
    loadRateList();

    HashMap<String, String> dimensions = new HashMap<>();
    dimensions.put("baseSymbol", baseCurrency);
    dimensions.put("symbol", quoteCurrency);
    XCurrencyHelper.event("RateResourceRevert", dimensions);
  }

  final void loadRateList() {
    String resourceListJson = XCurrencyHelper.getString(getActivity(), "RATE_RESOURCE_LIST");
    rateItems.clear();

    // An empty string skips parsing and goes straight to the repost.
    if (resourceListJson.length() > 0) {
      final String RESOURCES = "resources";

      // Expected shape: a "meta" object with "default" and a "list" of objects, each with "meta"
      // ("name", "code") and a "resources" array. Any exception stops parsing silently, and the
      // items added so far are still shown if there are any.
      try {
        JSONObject totalJson = new JSONObject(resourceListJson);
        defaultSource = totalJson.getJSONObject("meta").getString("default");
        JSONArray list = totalJson.getJSONArray("list");

        for (int i = 0; i < list.length(); i++) {
          JSONObject itemJson = list.getJSONObject(i);
          RateItem item = new RateItem();
          item.name = itemJson.getJSONObject("meta").getString("name");
          item.rate = (float) computeRate(baseCurrency, quoteCurrency,
              itemJson.getJSONArray(RESOURCES), priceTypes.get(priceTypeIndex));
          item.code = itemJson.getJSONObject("meta").getString("code");
          item.platform = platformName;
          item.tag = priceTypes.get(priceTypeIndex);
          item.priceType = priceType;

          //Add CMC source for crypto currency.
          if (cryptoCurrency && item.code.equals("yahoo")) {
            RateItem cmcItem = new RateItem();
            cmcItem.name = "CoinMarketCap";
            cmcItem.rate = item.rate;
            cmcItem.code = "CoinMarketCap";
            cmcItem.platform = platformName;
            cmcItem.tag = item.tag;
            cmcItem.priceType = item.priceType;
            rateItems.add(cmcItem);

            if (item.rate > 0) {
              item.rate = 0;
            }
          }

          rateItems.add(item);
        }

        HashMap<String, String> dimensions = new HashMap<>();
        dimensions.put("baseSymbol", baseCurrency);
        dimensions.put("symbol", quoteCurrency);
        dimensions.put("tag", priceTypes.get(priceTypeIndex));
        XCurrencyHelper.event("RateResourceTag", dimensions);
      } catch (Exception ex) {
      }
    }

    // With no items the loading bar stays and reloadRunnable is posted again after 500 ms;
    // otherwise the bar is hidden, the list sorted and the adapter refreshed.
    if (rateItems.size() == 0) {
      listView.postDelayed(reloadRunnable, 500);
    } else {
      loadingBar.setVisibility(View.INVISIBLE);
      Collections.sort(rateItems, new RateItemComparator(this));
      adapter.notifyDataSetChanged();
    }
  }

  private double computeRate(String fromCode, String toCode, JSONArray resources, String tag) {
    // Starts at -1; each lookup step may overwrite it, so a non-positive value read in one step
    // survives when later steps find nothing better.
    double rate = -1;

    try {
      String aToBSymbol = fromCode + "/" + toCode;
      String bToASymbol = toCode + "/" + fromCode;

      // Only the first resource whose "name" equals "FROM/TO" is checked; a positive value for the
      // tag is returned at once, otherwise the search stops there.
      for (int i = 0; i < resources.length(); i++) {
        JSONObject resource = resources.getJSONObject(i).getJSONObject("resource");
        JSONObject fields = resource.getJSONObject("fields");

        if (!fields.getString("name").equals(aToBSymbol)) continue;

        if (fields.has(tag)) {
          rate = fields.getDouble(tag);

          if (rate > 0) return rate;
        }

        break;
      }

      // Reversed pair: a positive value for "TO/FROM" is inverted, so 0.8 becomes 1.25.
      for (int i = 0; i < resources.length(); i++) {
        JSONObject resource = resources.getJSONObject(i).getJSONObject("resource");
        JSONObject fields = resource.getJSONObject("fields");
        if (!fields.getString("name").equals(bToASymbol)) continue;

        if (fields.has(tag)) {
          rate = fields.getDouble(tag);

          if (rate > 0) {
            rate = 1 / rate; // Convert the reversed pair's rate to the original direction.
            return rate;
          }
        }

        break;
      }

      double a_rateToCNY = 0;
      double b_rateToCNY = 0;
      String temp;

      // Cross rate: the first resource whose "symbol" contains each code (a substring test)
      // supplies that currency's value, and the rate is target over source, so 7.2 and 0.9 give
      // 0.125.
      for (int i = 0; i < resources.length(); i++) {
        JSONObject resource = resources.getJSONObject(i).getJSONObject("resource");
        JSONObject fields = resource.getJSONObject("fields");
        temp = fields.getString("symbol");

        if (!temp.contains(fromCode)) continue;

        if (fields.has(tag)) {
          a_rateToCNY = fields.getDouble(tag);
        }

        break;
      }

      for (int i = 0; i < resources.length(); i++) {
        JSONObject resource = resources.getJSONObject(i).getJSONObject("resource");
        JSONObject fields = resource.getJSONObject("fields");
        temp = fields.getString("symbol");

        if (!temp.contains(toCode)) continue;

        if (fields.has(tag)) {
          b_rateToCNY = fields.getDouble(tag);
        }

        break;
      }

      // Without a positive value for the source currency, the rate keeps what the earlier steps
      // left.
      if (a_rateToCNY > 0) {
        rate = b_rateToCNY / a_rateToCNY;
      }

      final String WORLD_COMMOIDS = "XAU,XAG,XPT";
      // The substring test against "XAU,XAG,XPT" leaves the rate unchanged unless exactly one of
      // two different codes appears there.
      if (!(WORLD_COMMOIDS.contains(fromCode) || WORLD_COMMOIDS.contains(toCode)) ||
          fromCode.equals(toCode) ||
          (WORLD_COMMOIDS.contains(fromCode) && WORLD_COMMOIDS.contains(toCode))) {
        return rate;
      }

      final double QuaTrOz_RATE = 31.1034768;
      final double CNY_HKD_RATE = 1.203354;

      // Only zh-CN and zh-HK rescale. zh-CN divides by 31.1034768 when the source code is listed,
      // so 1800 gives about 57.87, and multiplies otherwise. zh-HK multiplies by 1.203354 when the
      // source is listed and divides otherwise. Other locales keep the rate.
      if (locale.equals("zh-CN")) {
        if (WORLD_COMMOIDS.contains(fromCode)) {
          return rate / QuaTrOz_RATE;
        } else {
          return rate * QuaTrOz_RATE;
        }
      } else if (locale.equals("zh-HK")) {
        if (WORLD_COMMOIDS.contains(fromCode)) {
          return rate * CNY_HKD_RATE;
        } else {
          return rate / CNY_HKD_RATE;
        }
      }
    } catch (JSONException ex) {
    }

    return rate;
  }
}
