/*
 * Fills the ten view fields of RealRateScrollView from a source view and clears them again. The
 * constructor looks up each id from ViewIds with ButterKnife's Utils.findRequiredViewAsType, which
 * throws when a view is missing or has another type. A layout lacking any one of these views
 * therefore fails at binding time rather than on first use. unbind sets every field back to null
 * and may run only once per binding.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RealRateScrollView_ViewBinding implements Unbinder {
  private RealRateScrollView target;

  public RealRateScrollView_ViewBinding(RealRateScrollView target, View source) {
    // The target is kept so that unbind can reach it. The quoted field names only appear in the
    // exception message of a failed lookup.
    this.target = target;

    target.noneCurrencyTips = Utils.findRequiredViewAsType(source, ViewIds.none_currency_tips, "field 'noneCurrencyTips'", ConstraintLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, ViewIds.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    target.priceCurrencyLayout = Utils.findRequiredViewAsType(source, ViewIds.price_currency_layout, "field 'priceCurrencyLayout'", ConstraintLayout.class);
    target.priceCurrency = Utils.findRequiredViewAsType(source, ViewIds.price_currency, "field 'priceCurrency'", TextView.class);
    target.amplitude = Utils.findRequiredViewAsType(source, ViewIds.amplitude, "field 'amplitude'", TextView.class);
    target.realRateListView = Utils.findRequiredViewAsType(source, ViewIds.real_rate_listview, "field 'realRateListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, ViewIds.loading_bar, "field 'loadingBar'", LoadingProgressBar.class);
    target.addimg = Utils.findRequiredViewAsType(source, ViewIds.add_img, "field 'addimg'", ImageView.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, ViewIds.real_rate_network_error_layout, "field 'netErrorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RealRateScrollView target = this.target;
    // A second unbind finds the target already null and throws. After unbinding, the view's
    // methods that use these fields, such as setData or showList, would meet null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noneCurrencyTips = null;
    target.titleLayout = null;
    target.priceCurrencyLayout = null;
    target.priceCurrency = null;
    target.amplitude = null;
    target.realRateListView = null;
    target.swipeRefreshLayout = null;
    target.loadingBar = null;
    target.addimg = null;
    target.netErrorLayout = null;
  }
}
