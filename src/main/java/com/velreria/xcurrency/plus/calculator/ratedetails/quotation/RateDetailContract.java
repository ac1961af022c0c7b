package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.content.Context;
import android.view.View;

import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What the real-time quotations section offers RateDetailPresenter.
 */
public interface RateDetailContract {

    Context getContext();

    /**
     * Replaces the tabs with one tab per view.
     */
    void setTabViews(ArrayList<View> tabViews);

    /**
     * Puts the pages in the pager, titled in the same order.
     */
    void setPagerData(ArrayList<RealTimeQuotationsDataView> recyclerViews, String[] titles);

    /**
     * Shows the quotations in the single default list.
     */
    void setQuotations(List<QuotationItem> list);

    /**
     * A quotations request failed.
     */
    void loadRateDetail();

    /**
     * A page of the tabs got its quotations.
     */
    void refreshRateDetail();
}
