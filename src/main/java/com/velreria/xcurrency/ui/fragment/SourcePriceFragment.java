/*
 * Shows the rate-source section for one quote: two tabs, one for online rates and one for a custom
 * rate, plus a label that opens a price-type dialog. onCreate registers quoteReceiver for three
 * local broadcast actions and reads the saved custom source from RateManager to choose the
 * starting price type. onViewCreated builds both tabs unselected, and onResume selects the custom
 * tab when the saved price type is "custom" and the online tab otherwise. A price type picked in
 * the dialog is stored, passed to allSourceFragment and shown in the label, and onDestroy removes
 * customRateFragment and unregisters the receiver.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.CustomSourcePrice;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.ui.PriceTypeDialog;

import java.util.HashMap;

/**
 * The Section of the Rate Source.
 * Tab: Online Rates, Custom Rate
 * Action: Modify the price type
 */
public class SourcePriceFragment extends Fragment
    implements android.content.DialogInterface.OnDismissListener, View.OnClickListener {

  TabLayout sourceTabLayout;
  ViewGroup priceTypeLayout;
  String baseCurrency;
  String quoteCurrency;
  /**
   * Index of the quote, passed with the pair to RateManager to find its saved custom source.
   */
  int quotePosition;
  /**
   * Both child fragments are created once in the constructor and reused across tab switches.
   */
  AllSourcePriceFragment allSourceFragment;
  CustomRateFragment customRateFragment;
  int tabIndex;
  /**
   * Code shown in the label and offered in the dialog; "price" unless the saved custom source sets
   * another.
   */
  String priceType;
  private Activity activity;
  private TextView priceTypeText;
  private LocalBroadcastManager broadcastManager;
  private BroadcastReceiver quoteReceiver;
  private ThemeHelper themeHelper;
  private SourceTabListener tabListener;

  public SourcePriceFragment() {
    tabIndex = 0;
    priceType = "price";
    allSourceFragment = new AllSourcePriceFragment();
    customRateFragment = new CustomRateFragment();
    quoteReceiver = new QuoteChangedReceiver2(this);
  }

  // Shows the given child fragment in the source list container unless it is already added.
  static void showChildFragment(SourcePriceFragment parent, Fragment child, Bundle args) {
    // A child that is already added is left as it is, so its arguments are not reset and it is not
    // replaced.
    if (!child.isAdded()) {
      child.setArguments(args);
      parent.getChildFragmentManager().beginTransaction()
          .replace(R.id.source_list_container, child)
          .commit();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();

    broadcastManager = LocalBroadcastManager.getInstance(getActivity());
    // Registered here and unregistered in onDestroy, so the receiver lives as long as the
    // fragment, not just its view.
    IntentFilter filter = new IntentFilter();
    filter.addAction("RateDetailActivity.ACTION_QUOTE_CHANGED");
    filter.addAction("RateDetailActivity.ACTION_START_LOAD_SOURCE_LIST");
    filter.addAction("RateDetailActivity.ACTION_END_LOAD_SOURCE_LIST");
    broadcastManager.registerReceiver(quoteReceiver, filter);

    Bundle bundle = getArguments();
    // The base currency comes from the activity intent, while the quote and its position come from
    // this fragment's arguments, which must be set before onCreate.
    baseCurrency = activity.getIntent().getStringExtra("ExtraKeys.BASE_CURRENCY");
    quoteCurrency = bundle.getString("ExtraKeys.QUOTE_CURRENCY");
    quotePosition = bundle.getInt("ExtraKeys.QUOTE_POSITION");

    CustomSourcePrice customSource = RateManager.getInstance()
        .getCustomSourcePrice(baseCurrency, quoteCurrency, quotePosition);

    // A saved "custom" price type is stored here as well; initPriceTypeLabel shows the mid-price
    // label for it.
    if (customSource != null) priceType = customSource.priceType;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Log.d("SourcePriceFragment", "onCreateView");

    return inflater.inflate(R.layout.source_price_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    themeHelper = ((BaseApplication) getActivity().getApplication()).themeHelper;
    tabListener = new SourceTabListener(this, (byte) 0);

    sourceTabLayout = (TabLayout) view.findViewById(R.id.source_tab_layout);
    priceTypeLayout = (ViewGroup) view.findViewById(R.id.price_type_layout);
    priceTypeText = (TextView) view.findViewById(R.id.price_type_text);

    priceTypeText.setTextColor(themeHelper.themeColor);

    sourceTabLayout.setSelectedTabIndicatorColor(themeHelper.themeColor);
    sourceTabLayout.addOnTabSelectedListener(tabListener);

    priceTypeLayout.setOnClickListener(this);

    TabLayout.Tab tab;
    tab = sourceTabLayout.newTab();
    tab.setCustomView(createTabView(getActivity().getString(R.string.rate_section_online_title)));
    // Tabs are added unselected, so no tab is selected until onResume picks one.
    sourceTabLayout.addTab(tab, false);

    tab = sourceTabLayout.newTab();
    tab.setCustomView(createTabView(getActivity().getString(R.string.rate_section_customize_title)));
    sourceTabLayout.addTab(tab, false);

    initPriceTypeLabel();
  }

  @Override public void onResume() {
    super.onResume();
    CustomSourcePrice customSource = RateManager.getInstance()
        .getCustomSourcePrice(baseCurrency, quoteCurrency, quotePosition);

    // The saved custom source is read again on every resume, so the selected tab follows its
    // current price type.
    if (customSource != null && customSource.priceType.equals("custom")) {
      sourceTabLayout.getTabAt(1).select();
    } else {
      sourceTabLayout.getTabAt(0).select();
    }

    //Hide the price type selector on the custom tab.
    if (sourceTabLayout.getSelectedTabPosition() == 1) {
      priceTypeLayout.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Only the custom child is removed explicitly, and only while it is still added.
    if (customRateFragment.isAdded()) {
      getChildFragmentManager().beginTransaction()
          .remove(customRateFragment)
          .commit();
    }
    broadcastManager.unregisterReceiver(quoteReceiver);
  }

  private View createTabView(String title) {
    final TextView textView = new TextView(getActivity());
    textView.setLayoutParams(
        new LinearLayout.LayoutParams(XCurrencyHelper.dpToPx(getActivity(), 60.0F), LinearLayout.LayoutParams.MATCH_PARENT));
    textView.setGravity(Gravity.CENTER);
    textView.setText(title);
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12 sp.
    textView.setTextSize(2, 12F);
    textView.setTextColor(themeHelper.themeColor);
    textView.setBackgroundDrawable(new ColorDrawable());
    textView.setAlpha(0.56F);

    return textView;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // The cast holds because onClick registers this fragment as the dismiss listener only on a
    // PriceTypeDialog.
    String result = ((PriceTypeDialog) dialog).getPriceType();
    // An empty result leaves the price type, the child list and the label unchanged.
    if (!TextUtils.isEmpty(result)) {
      priceType = result;
      allSourceFragment.changePriceType(result);
      setPriceTypeLabel(result);

      HashMap<String, String> dimensions = new HashMap<>(3);
      dimensions.put("base", baseCurrency);
      dimensions.put("quote", quoteCurrency);
      dimensions.put("priceType", result);
      XCurrencyHelper.event("RateDetailPriceTypeChanged", dimensions);
    }
  }

  final void initPriceTypeLabel() {
    CustomSourcePrice customSource = RateManager.getInstance()
        .getCustomSourcePrice(baseCurrency, quoteCurrency, quotePosition);

    // No saved source, or one whose type is "custom", shows the mid-price label.
    if (customSource == null || (customSource != null && customSource.priceType.equals("custom"))) {
      setPriceTypeLabel("price");
    } else {
      setPriceTypeLabel(customSource.priceType);
    }
  }

  private void setPriceTypeLabel(String priceTypeCode) {
    // Any code other than these five leaves the label text as it was.
    if (priceTypeCode.equals("price")) {
      priceTypeText.setText(R.string.Rate_Section_MidPrice);
    } else if (priceTypeCode.equals("xch-buy")) {
      priceTypeText.setText(R.string.Rate_Section_ExchBid);
    } else if (priceTypeCode.equals("xch-sell")) {
      priceTypeText.setText(R.string.Rate_Section_ExchOffer);
    } else if (priceTypeCode.equals("cur-buy")) {
      priceTypeText.setText(R.string.Rate_Section_CashBid);
    } else if (priceTypeCode.equals("cur-sell")) {
      priceTypeText.setText(R.string.Rate_Section_CashOffer);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.price_type_layout:
        // The dialog opens on the current priceType, and onDismiss reads back the choice.
        PriceTypeDialog dialog = new PriceTypeDialog(activity, priceType);
        dialog.setOnDismissListener(this);
        dialog.show();
        break;
      default:
        break;
    }
  }
}
