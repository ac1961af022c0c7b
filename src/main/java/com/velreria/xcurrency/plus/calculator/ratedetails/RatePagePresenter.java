package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreria.xcurrency.plus.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rate detail page's tabs, one single-pair page per quote currency of a base, and
 * loads the page of the selected tab.
 */
public class RatePagePresenter {

    private final RateDetailContract view;
    private ArrayList<OneRateDetailView> pages = new ArrayList<>();

    public RatePagePresenter(RateDetailContract view) {
        this.view = view;
    }

    /**
     * Replaces the pages with baseCurrency against each quote currency, titled by the quote code.
     */
    public void loadPages(String baseCurrency, List<String> quoteCurrencies) {
        hidePages();
        Context context = view.getContext();
        pages = new ArrayList<>();
        ArrayList<View> tabViews = new ArrayList<>();
        String[] titles = quoteCurrencies.toArray(new String[0]);
        for (String quote : quoteCurrencies) {
            OneRateDetailView page = (OneRateDetailView) LayoutInflater.from(context)
                    .inflate(LayoutIds.plus_view_one_rate_detail, null);
            page.initViews();
            page.setData(baseCurrency, quote);
            pages.add(page);
            TextView tab = new TextView(context);
            tab.setText(quote);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.parseColor("#a1a7ab"));
            tabViews.add(tab);
        }
        view.setPages(pages, titles);
        view.setTabViews(tabViews);
    }

    /**
     * Loads the page at position and stops the others.
     */
    public void selectPage(int position) {
        for (int i = 0; i < pages.size(); i++) {
            if (i == position) {
                pages.get(i).reloadData();
            } else {
                pages.get(i).hide();
            }
        }
    }

    /**
     * Stops every page.
     */
    public void hidePages() {
        for (OneRateDetailView page : pages) {
            page.hide();
        }
    }
}
