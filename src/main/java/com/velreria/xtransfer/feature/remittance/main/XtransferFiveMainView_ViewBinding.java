/*
 * Binds the toolbar, state view, transfer view, currency view, guide, price comparison,
 * first-guide, tip pop-up and cover of an XtransferFiveMainView, and clears all nine fields on
 * unbind. Several of these children have binding classes of their own in this package, but this
 * constructor only finds and casts them and creates none of those bindings. Unbind may be called
 * once.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.guid.GuideView;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.main.compare_price.ComparePricesView;

import velreria.base.feature.ui.toolbar.SpecialToolBar;

public class XtransferFiveMainView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to refuse a second call.
   */
  private XtransferFiveMainView target;

  @UiThread
  public XtransferFiveMainView_ViewBinding(XtransferFiveMainView target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, FeatureResourceIds.toolbar, "field 'toolBar'", SpecialToolBar.class);
    // transferStateView, xtransferView and currencyView are cast to TransferStateView,
    // NewXtransferView and XtransferCurrencyView. A layout that puts an OldXtransferView under
    // view_xtransfer would make the cast fail.
    target.transferStateView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_state_layout, "field 'transferStateView'", TransferStateView.class);
    target.xtransferView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_xtransfer, "field 'xtransferView'", NewXtransferView.class);
    target.currencyView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_xtransfer_currency, "field 'currencyView'", XtransferCurrencyView.class);
    target.guideView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_guide, "field 'guideView'", XtransferGuideView.class);
    target.viewComparePrices = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_compare_prices, "field 'viewComparePrices'", ComparePricesView.class);
    // firstGuideView is a GuideView from the base package, which is a different type from the
    // XtransferGuideView bound to guideView above.
    target.firstGuideView = Utils.findRequiredViewAsType(source, FeatureResourceIds.firstGuideView, "field 'firstGuideView'", GuideView.class);
    target.tipPopView = Utils.findRequiredViewAsType(source, FeatureResourceIds.tipPopView, "field 'tipPopView'", TipPopView.class);
    // cover is fetched without a cast, so any View class is accepted under this id.
    target.cover = Utils.findRequiredView(source, FeatureResourceIds.cover, "field 'cover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XtransferFiveMainView target = this.target;
    // A second unbind throws here, leaving the nine fields as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.transferStateView = null;
    target.xtransferView = null;
    target.currencyView = null;
    target.guideView = null;
    target.viewComparePrices = null;
    target.firstGuideView = null;
    target.tipPopView = null;
    target.cover = null;
  }
}
