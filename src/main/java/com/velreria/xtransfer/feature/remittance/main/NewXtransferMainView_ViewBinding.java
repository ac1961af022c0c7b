/*
 * Binds each annotated view field of NewXtransferMainView to the view with the matching id under a
 * source view, and clears them again. The constructor looks up every id with
 * findRequiredViewAsType, which throws when a view is missing or has the wrong type. Binding
 * therefore fails unless the layout has all ten views. unbind nulls the same fields and forgets
 * the target. A second unbind throws, because the stored target is already null.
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
import com.velreria.xtransfer.feature.R;
import com.velreria.xcurrency.plus.xtransfer.ComparePricesView;
import com.velreria.xcurrency.plus.xtransfer.XtransferCurrencyView;
import com.velreria.xcurrency.plus.xtransfer.XtransferGuideView;
import com.velreria.xcurrency.plus.xtransfer.XtransferView;

import velreria.base.feature.red_point.RedPoint;

public class NewXtransferMainView_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks that the bindings are cleared.
   */
  private NewXtransferMainView target;

  @UiThread
  public NewXtransferMainView_ViewBinding(NewXtransferMainView target, View source) {
    // Each lookup's description string names the field, so a failure message points at the field
    // that did not match.
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.redbag = Utils.findRequiredViewAsType(source, R.id.redbag, "field 'redbag'", ImageView.class);
    target.transferStateView = Utils.findRequiredViewAsType(source, R.id.transfer_state_layout, "field 'transferStateView'", TransferStateView.class);
    target.xtransferView = Utils.findRequiredViewAsType(source, R.id.view_xtransfer, "field 'xtransferView'", XtransferView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", RedPoint.class);
    target.currencyView = Utils.findRequiredViewAsType(source, R.id.view_xtransfer_currency, "field 'currencyView'", XtransferCurrencyView.class);
    target.guideView = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'guideView'", XtransferGuideView.class);
    target.viewComparePrices = Utils.findRequiredViewAsType(source, R.id.view_compare_prices, "field 'viewComparePrices'", ComparePricesView.class);
    target.firstGuideView = Utils.findRequiredViewAsType(source, R.id.firstGuideView, "field 'firstGuideView'", GuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewXtransferMainView target = this.target;
    // Guards against a double unbind; the target is read once before being nulled so the field
    // clearing below still works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so NewXtransferMainView methods that
    // check for null, such as release and dismissOverlay, skip those views afterwards.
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
