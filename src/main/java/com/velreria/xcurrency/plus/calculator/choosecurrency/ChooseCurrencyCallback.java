package com.velreria.xcurrency.plus.calculator.choosecurrency;

import android.content.Context;
import android.view.View;

import com.velreria.currency.Currency;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyDataView;

import java.util.ArrayList;

/**
 * What the currency picker offers its pages, its search list and its presenter.
 */
public interface ChooseCurrencyCallback {

    /**
     * A row was picked; hide is true when it came from the search results.
     */
    void onCurrenciesChosen(Currency currency, boolean hide);

    /**
     * The search results started scrolling, so the keyboard goes away.
     */
    void onSearchClosed();

    void setPages(ArrayList<ChooseCurrencyDataView> pages, String[] titles);

    void setTabs(ArrayList<View> tabs);

    Context getContext();
}
