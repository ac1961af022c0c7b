/*
 * Shows the current rate of a currency pair as "1 BASE = rate QUOTE" with the rate highlighted,
 * alongside icons for both currencies. A tab bar switches between a list container and a
 * calculator container, and a custom rate starts on the calculator tab and sets an activity result
 * holding a JSON map of the rate in both directions. swapCurrencies inverts the pair and rate,
 * passes the new orientation to the resource list fragment and can broadcast the reversal.
 * showRate also pushes the rate text to the customize fragment, which the static setRateText does
 * not.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.MainActivity;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.RatesActivity;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.HashMap;
import java.util.Locale;

public class RateCurrentFragment extends Fragment {
    String baseCurrency;
    String quoteCurrency;
    int baseCurrencyPos;
    float rate;
    private boolean isCustomRate;
    boolean reversed;

    Bundle arguments;

    ThemeHelper themeHelper;

    private ImageView baseSymbolImage;
    private ImageView symbolImage;
    TextView rateText;

    private RateCustomizeFragment customizeFragment;
    RateResourceListFragment resourceListFragment;

    private BroadcastReceiver rateChangeReceiver;

    private BroadcastReceiver symbolRevertedReceiver = new SymbolRevertedReceiver(this);

    /**
     * Shows the given rate text with the rate highlighted, without updating the customize fragment.
     */
    static void setRateText(RateCurrentFragment fragment, String rate) {
        String template = "1 " + fragment.baseCurrency + " = ";
        SpannableString spannableString = new SpannableString(template + rate + " " + fragment.quoteCurrency);
        spannableString.setSpan(new ForegroundColorSpan(fragment.themeHelper.onSelectedColor), template.length(), template.length() + rate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.rateText.setText(spannableString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All values come from the hosting activity's intent, with defaults of rate 1, not custom
        // and position 0 when absent.
        arguments = getActivity().getIntent().getExtras();
        quoteCurrency = arguments.getString("RatesActivity.QUOTE_CURRENCY");
        baseCurrency = arguments.getString("RatesActivity.BASE_CURRENCY");
        rate = arguments.getFloat("RatesActivity.RATE", 1f);
        isCustomRate = arguments.getBoolean("RatesActivity.IS_CUSTOM_RATE", false);
        baseCurrencyPos = arguments.getInt("RatesActivity.BASE_CURRENCY_POS", 0);

        ((RatesActivity) getActivity()).finishWithResult = isCustomRate;

        reversed = false;

        themeHelper = ((BaseApplication) getActivity().getApplication()).themeHelper;

        // Paired with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(symbolRevertedReceiver, new IntentFilter("RatesActivity.ACTION_SYMBOL_REVERTED"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rates_current_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        baseSymbolImage = (ImageView) view.findViewById(R.id.imgBaseSymbol);

        symbolImage = (ImageView) view.findViewById(R.id.imgSymbol);

        rateText = (TextView) view.findViewById(R.id.txtRate);

        ImageView btn_swap = (ImageView) view.findViewById(R.id.btn_swap);
        btn_swap.setOnClickListener(new SwapClickListener(this));

        // Both fragments come from the activity's fragment manager and must exist before
        // updateRateDisplay runs below, because showRate and swapCurrencies call them directly.
        customizeFragment = (RateCustomizeFragment) getActivity().getFragmentManager().findFragmentById(R.id.rate_customize);
        resourceListFragment = (RateResourceListFragment) getActivity().getFragmentManager().findFragmentById(R.id.rate_list);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // Unselected tab text uses black at alpha 70 and selected tab text black at alpha 87.
        tabLayout.setTabTextColors(Color.argb(70, 0, 0, 0), Color.argb(87, 0, 0, 0));
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(themeHelper.onSelectedColor);
        tabLayout.addOnTabSelectedListener(new RateTabListener(this, view));
        if (isCustomRate) {
            tabLayout.getTabAt(1).select();
            view.findViewById(R.id.cal_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.list_container).setVisibility(View.INVISIBLE);

            Intent intent = new Intent(getActivity(), MainActivity.class);
            HashMap<String, Float> map = new HashMap<>();
            // Stores the rate under both key orders; for USD, EUR and rate 2 the map holds USDEUR
            // as 2.0 and EURUSD as 0.5.
            map.put(baseCurrency + quoteCurrency, rate);
            map.put(quoteCurrency + baseCurrency, 1 / rate);
            String value = new Gson().toJson(map);
            intent.putExtra("onChangeRate", value);
            // Result code 4 carries the JSON map back to the caller under "onChangeRate".
            getActivity().setResult(4, intent);
        } else {
            tabLayout.getTabAt(0).select();
            view.findViewById(R.id.cal_container).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.list_container).setVisibility(View.VISIBLE);
        }

        updateRateDisplay();

        rateChangeReceiver = new RateChangeReceiver(this);
        // Registered here in onViewCreated but released in onDestroy along with the symbol
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(rateChangeReceiver, new IntentFilter("changeRate"));

        XCurrencyHelper.event("RateResourceView");
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(rateChangeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(symbolRevertedReceiver);
        super.onDestroy();
    }

    public final void swapCurrencies(boolean broadcast) {
        String str = baseCurrency;
        baseCurrency = quoteCurrency;
        quoteCurrency = str;
        // Inverts the rate for the swapped pair; a rate of 4 becomes 0.25.
        rate = 1.0f / rate;
        reversed = !reversed;
        updateRateDisplay();
        resourceListFragment.swapCurrencies(reversed);
        // Only announces the change when broadcast is true; the action is the same one this
        // fragment listens for in onCreate, and the intent is tagged with Sender.
        if (broadcast) {
            Intent intent = new Intent("RatesActivity.ACTION_SYMBOL_REVERTED");
            intent.putExtra("Sender", "RateCurrentFragment");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    private void updateRateDisplay() {
        symbolImage.setImageDrawable(AppHelper.fetchDrawableBySymbol(getContext(), quoteCurrency));
        baseSymbolImage.setImageDrawable(AppHelper.fetchDrawableBySymbol(getContext(), baseCurrency));
        try {
            String rateString = Float.toString(rate);
            // Float.toString switches to scientific notation for very small or large values, e.g.
            // 1.0E-4; those are rewritten with eight decimals, giving "0.00010000".
            if (rateString.contains("E")) {
                rateString = String.format(Locale.US, "%.8f", rate);
            }
            showRate(rateString);
        } catch (Exception e) {

        }
    }

    private void showRate(String rate) {
        // Unlike setRateText, this also sends the rate text to the customize fragment, so the two
        // stay in sync.
        customizeFragment.setRate(rate);

        String template = "1 " + baseCurrency + " = ";
        SpannableString spannableString = new SpannableString(template + rate + " " + quoteCurrency);
        spannableString.setSpan(new ForegroundColorSpan(themeHelper.onSelectedColor), template.length(), template.length() + rate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rateText.setText(spannableString);
    }
}
