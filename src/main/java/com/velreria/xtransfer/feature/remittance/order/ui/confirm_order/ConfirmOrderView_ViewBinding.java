/*
 * Wires a ConfirmOrderView to the child views of its layout: the amount summary, the account and
 * payment panels, the transfer cause view, and the submit button with its spinner. The constructor
 * resolves each id under source and writes the view into the target's matching field. unbind
 * reverses this by nulling the same fields in the same order. A field added to one method has to
 * be added to the other, or it will keep pointing at old views after unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.confirm_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.ConfirmCurrencyPairMoneyMessage;
import com.velreria.xtransfer.feature.remittance.order.ui.SlideFoldingView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferCauseView;

public class ConfirmOrderView_ViewBinding implements Unbinder {
  private ConfirmOrderView target;

  /**
   * Requires every id below to exist under source with a matching class; otherwise the lookup
   * throws, naming the field in quotes.
   */
  @UiThread
  public ConfirmOrderView_ViewBinding(ConfirmOrderView target, View source) {
    this.target = target;

    // The sliding container is taken from the scroll_view id and cast to SlideFoldingView, so the
    // layout must put that class on this id.
    target.slideFoldingView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll_view, "field 'slideFoldingView'", SlideFoldingView.class);
    target.currencyPairMoneyMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_currency_pair_money_message, "field 'currencyPairMoneyMessage'", ConfirmCurrencyPairMoneyMessage.class);
    target.receiveAccountMessageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_receive_account_message, "field 'receiveAccountMessageView'", FrameLayout.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_pay_type, "field 'payTypeView'", FrameLayout.class);
    // space0 is fetched as a plain View with no class check, so a view of any class with this id
    // is accepted.
    target.space0 = Utils.findRequiredView(source, FeatureResourceIds.space0, "field 'space0'");
    target.transferCauseView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_cause, "field 'transferCauseView'", TransferCauseView.class);
    target.submitOrderLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_submit_order, "field 'submitOrderLayout'", RelativeLayout.class);
    // The loading id is also used for the cancel screen's spinner; only the first match under this
    // source is taken.
    target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_order, "field 'submitOrder'", TextView.class);
    target.omipayProvide = Utils.findRequiredViewAsType(source, FeatureResourceIds.omipay_provide, "field 'omipayProvide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderView target = this.target;
    // Guards against a second unbind on the same binding, since the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideFoldingView = null;
    target.currencyPairMoneyMessage = null;
    target.receiveAccountMessageView = null;
    target.payTypeView = null;
    target.space0 = null;
    target.transferCauseView = null;
    target.submitOrderLayout = null;
    target.loading = null;
    target.submitOrder = null;
    target.omipayProvide = null;
  }
}
