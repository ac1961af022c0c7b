/*
 * Connects eight views of MainActivity's layout to its fields. The constructor looks up each id as
 * a required view of a given type and stores it, and unbind sets all eight back to null.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyView;
import com.velreria.xcurrency.plus.calculator.main.MainView;
import com.velreria.xcurrency.plus.calculator.ratedetails.RateDetailView;
import com.velreria.xcurrency.plus.realrate.main.RealRateView;
import com.velreria.xcurrency.plus.realrate.search.RealRateSearchView;
import com.velreria.xcurrency.plus.setting.DecimalView;
import com.velreria.xcurrency.plus.ui.CoverView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each lookup must find a view with that id and type, and the quoted field text names the
     * field in the failure message. MainActivity's fields cannot be private, because this class
     * writes them directly.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.adjustNavBarLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'adjustNavBarLayout'", AdjustNavBarLayout.class);
        target.realRateView = Utils.findRequiredViewAsType(source, R.id.real_rate_view, "field 'realRateView'", RealRateView.class);
        target.realRateSearchView = Utils.findRequiredViewAsType(source, R.id.real_rate_search_view, "field 'realRateSearchView'", RealRateSearchView.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", MainView.class);
        target.chooseCurrencyView = Utils.findRequiredViewAsType(source, R.id.choose_currency_view, "field 'chooseCurrencyView'", ChooseCurrencyView.class);
        target.rateDetailView = Utils.findRequiredViewAsType(source, R.id.rate_detail_view, "field 'rateDetailView'", RateDetailView.class);
        target.decimalView = Utils.findRequiredViewAsType(source, R.id.decimalView, "field 'decimalView'", DecimalView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'coverView'", CoverView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is read and set to null before the fields are cleared. A second unbind therefore
        // finds null and throws IllegalStateException instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point all of MainActivity's bound view fields are null, so any later use of
        // them must check for null first.
        target.adjustNavBarLayout = null;
        target.realRateView = null;
        target.realRateSearchView = null;
        target.mainView = null;
        target.chooseCurrencyView = null;
        target.rateDetailView = null;
        target.decimalView = null;
        target.coverView = null;
    }
}
