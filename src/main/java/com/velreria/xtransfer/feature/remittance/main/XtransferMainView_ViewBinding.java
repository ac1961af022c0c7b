/*
 * Connects an XtransferMainView to its title layout, menu and redbag icons, transfer state panel,
 * transfer and currency panels, red point, two guide views and price comparison view, then
 * releases them. Construction needs source to already contain every listed id, and unbind drops
 * each reference so target no longer holds these views.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.guid.GuideView;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.main.compare_price.ComparePricesView;
import com.velreria.xtransfer.feature.remittance.red_point.RedPoint;

public class XtransferMainView_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and reset to null by unbind; that null value is how a repeated
   * unbind is detected.
   */
  private XtransferMainView target;

  @UiThread
  public XtransferMainView_ViewBinding(XtransferMainView target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, FeatureResourceIds.menu, "field 'menu'", ImageView.class);
    target.redbag = Utils.findRequiredViewAsType(source, FeatureResourceIds.redbag, "field 'redbag'", ImageView.class);
    // Several lookups ask for this package's own view classes rather than platform widgets, so the
    // layout behind each id must declare exactly that class or the required lookup fails.
    target.transferStateView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_state_layout, "field 'transferStateView'", TransferStateView.class);
    target.xtransferView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_xtransfer, "field 'xtransferView'", NewXtransferView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, FeatureResourceIds.red_point, "field 'redPoint'", RedPoint.class);
    target.currencyView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_xtransfer_currency, "field 'currencyView'", XtransferCurrencyView.class);
    target.guideView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_guide, "field 'guideView'", XtransferGuideView.class);
    target.viewComparePrices = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_compare_prices, "field 'viewComparePrices'", ComparePricesView.class);
    // guideView and firstGuideView are separate fields with separate ids and types:
    // XtransferGuideView from this package and GuideView from the base feature module.
    target.firstGuideView = Utils.findRequiredViewAsType(source, FeatureResourceIds.firstGuideView, "field 'firstGuideView'", GuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtransferMainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.menu = null;
    target.redbag = null;
    target.transferStateView = null;
    target.xtransferView = null;
    target.redPoint = null;
    target.currencyView = null;
    target.guideView = null;
    target.viewComparePrices = null;
    target.firstGuideView = null;
  }
}
