/*
 * Binds the views of a OneRateDetailView. The constructor looks up each required child of source
 * by id and assigns it, cast to the declared type, to the target's package-private fields. unbind
 * then sets every field back to null and can run only once per binder.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.history.HistoricalRateView;
import com.velreria.xcurrency.plus.calculator.ratedetails.quotation.RealTimeQuotationsView;

public class OneRateDetailView_ViewBinding implements Unbinder {
    private OneRateDetailView target;

    /**
     * A view missing from source makes the lookup fail with an exception whose message uses the
     * quoted field description.
     */
    public OneRateDetailView_ViewBinding(OneRateDetailView target, View source) {
        this.target = target;

        // Each lookup also checks the found view against the given class, so the layout must use
        // these exact view types or subclasses of them.
        target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.baseText = Utils.findRequiredViewAsType(source, ViewIds.base, "field 'baseText'", TextView.class);
        target.quoteValue = Utils.findRequiredViewAsType(source, ViewIds.quote_value, "field 'quoteValue'", AdjustScaleTextView.class);
        target.quoteSymbolText = Utils.findRequiredViewAsType(source, ViewIds.quote_symbol, "field 'quoteSymbolText'", TextView.class);
        target.betterThanYes = Utils.findRequiredViewAsType(source, ViewIds.better_than_yesterday, "field 'betterThanYes'", TextView.class);
        target.amplitude = Utils.findRequiredViewAsType(source, ViewIds.amplitude, "field 'amplitude'", TextView.class);
        target.historicalRateView = Utils.findRequiredViewAsType(source, ViewIds.historical_rate_view, "field 'historicalRateView'", HistoricalRateView.class);
        target.realTimeQuotationsView = Utils.findRequiredViewAsType(source, ViewIds.real_time_quotations_view, "field 'realTimeQuotationsView'", RealTimeQuotationsView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, ViewIds.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.networkErrorLayout = Utils.findRequiredViewAsType(source, ViewIds.network_error_layout, "field 'networkErrorLayout'", RelativeLayout.class);
        target.networkError = Utils.findRequiredViewAsType(source, ViewIds.network_error, "field 'networkError'", TextView.class);
        target.checkNetworkPull = Utils.findRequiredViewAsType(source, ViewIds.check_network_pull, "field 'checkNetworkPull'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, ViewIds.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        // The cover is bound as a plain View, so no type check is made.
        target.cover = Utils.findRequiredView(source, ViewIds.cover, "field 'cover'");
    }

    @Override
    public void unbind() {
        OneRateDetailView target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its reference before clearing the fields, so it no longer holds the
        // view.
        this.target = null;

        // After this, code in the view that reads these fields sees null, which is why release in
        // OneRateDetailView null-checks its child views.
        target.contentLayout = null;
        target.baseText = null;
        target.quoteValue = null;
        target.quoteSymbolText = null;
        target.betterThanYes = null;
        target.amplitude = null;
        target.historicalRateView = null;
        target.realTimeQuotationsView = null;
        target.loadingLayout = null;
        target.networkErrorLayout = null;
        target.networkError = null;
        target.checkNetworkPull = null;
        target.swipeRefreshLayout = null;
        target.nestedScrollView = null;
        target.cover = null;
    }
}
