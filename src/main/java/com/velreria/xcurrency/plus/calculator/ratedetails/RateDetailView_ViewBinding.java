/*
 * Binds the views of a RateDetailView. The constructor finds each required child of source by id
 * and assigns it to the target's package-private fields, checked against the declared type. unbind
 * clears them and throws if it is called a second time.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.ViewIds;

public class RateDetailView_ViewBinding implements Unbinder {
    private RateDetailView target;

    public RateDetailView_ViewBinding(RateDetailView target, View source) {
        this.target = target;

        // A missing view or one of another type makes the lookup fail with an exception naming the
        // quoted field.
        target.back = Utils.findRequiredViewAsType(source, ViewIds.ic_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.pairLayout = Utils.findRequiredViewAsType(source, ViewIds.currency_pair_layout, "field 'pairLayout'", LinearLayout.class);
        target.pairName = Utils.findRequiredViewAsType(source, ViewIds.currency_pair_name, "field 'pairName'", TextView.class);
        target.pairSymbol = Utils.findRequiredViewAsType(source, ViewIds.currency_pair_symbol, "field 'pairSymbol'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, ViewIds.tab_layout, "field 'tabLayout'", AdaptiveTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.view_paper, "field 'viewPager'", ViewPager.class);
        // The embedded OneRateDetailView is bound here as a field only; its own children are bound
        // by its own binder.
        target.oneRateDetailView = Utils.findRequiredViewAsType(source, ViewIds.one_rate_detail_view, "field 'oneRateDetailView'", OneRateDetailView.class);
    }

    @Override
    public void unbind() {
        RateDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so a repeated call fails at the check above.
        this.target = null;

        target.back = null;
        target.title = null;
        target.pairLayout = null;
        target.pairName = null;
        target.pairSymbol = null;
        target.tabLayout = null;
        target.viewPager = null;
        // release in RateDetailView null-checks this field, so it can run after unbind.
        target.oneRateDetailView = null;
    }
}
