package com.velreria.xcurrency.plus.calculator.choosecurrency;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyDataView;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.CurrencyDataPresenterImpl;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the picker's two pages, fiat with precious metals and crypto, and hands them to the view.
 */
public class CurrencyChoosePresenterImpl implements CurrencyChoosePresenter {

    private final ChooseCurrencyCallback view;

    // Built once and reused each time the picker opens.
    private final ArrayList<ChooseCurrencyDataView> pages = new ArrayList<>();
    private final String[] titles;

    private int enterType;

    public CurrencyChoosePresenterImpl(ChooseCurrencyCallback view) {
        this.view = view;
        Context context = view.getContext();
        titles = new String[]{context.getString(StringIds.plus_choose_currency_tab_fiat),
                context.getString(StringIds.plus_choose_currency_tab_crypto)};
        int[] types = {CurrencyDataPresenterImpl.TYPE_FIAT, CurrencyDataPresenterImpl.TYPE_CRYPTO};
        for (int type : types) {
            ChooseCurrencyDataView page = (ChooseCurrencyDataView) LayoutInflater.from(context)
                    .inflate(LayoutIds.plus_view_choose_currency_data, null);
            page.init(new ArrayList<String>(), view, type, Color.parseColor("#2b3038"));
            pages.add(page);
        }
    }

    /**
     * A new pager adapter re-attaches the pages, and each page loads its list as it is attached.
     * The fiat tab opens first.
     */
    @Override
    public void load(List<String> selectedCurrencies) {
        for (ChooseCurrencyDataView page : pages) {
            page.setSelectedCurrencies(selectedCurrencies);
        }
        view.setPages(pages, titles);
        view.setTabs(createTabs(view.getContext()));
    }

    /**
     * Kept for the lists; both modes list the same currencies.
     */
    @Override
    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    @Override
    public void onTabChanged(int position) {
        pages.get(position).requestScrollToTop();
    }

    /**
     * Each page goes back to its first row for the next opening.
     */
    @Override
    public void onClose() {
        for (ChooseCurrencyDataView page : pages) {
            page.hide();
        }
    }

    // Tab views start unselected; the view restyles the selected one.
    private ArrayList<View> createTabs(Context context) {
        ArrayList<View> tabs = new ArrayList<>();
        for (String title : titles) {
            TextView tab = new TextView(context);
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.parseColor("#cbcfd3"));
            tab.setTypeface(FontUtils.getTypeface());
            tabs.add(tab);
        }
        return tabs;
    }
}
