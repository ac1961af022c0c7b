package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * What the rate detail page offers RatePagePresenter.
 */
public interface RateDetailContract {

    Context getContext();

    /**
     * Puts one single-pair page per quote currency in the pager, titled in the same order.
     */
    void setPages(ArrayList<OneRateDetailView> pages, String[] pageTitles);

    /**
     * Replaces the tabs with one tab per view.
     */
    void setTabViews(ArrayList<View> tabViews);
}
