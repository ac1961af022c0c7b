/*
 * Binds the order detail screen: the title message, the amount summary, the refund and receiving
 * account panels, the extra account and credentials containers, the pay type and the transfer
 * cause. Construction copies each found view into OrderDetailView's fields. unbind sets those
 * fields back to null and clears the stored target, after which any further unbind throws.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.CurrencyPairMoneyMessage;
import com.velreria.xtransfer.feature.remittance.order.ui.OrderPayTypeView;
import com.velreria.xtransfer.feature.remittance.order.ui.OrderTitleMessageView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferCauseView;

public class OrderDetailView_ViewBinding implements Unbinder {
  private OrderDetailView target;

  /**
   * Call after the detail layout is inflated. Each lookup checks that the view at the id is an
   * instance of the listed class and throws otherwise, so a construction that succeeds leaves no
   * field null.
   */
  @UiThread
  public OrderDetailView_ViewBinding(OrderDetailView target, View source) {
    this.target = target;

    target.orderTitleMessageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_order_title_message, "field 'orderTitleMessageView'", OrderTitleMessageView.class);
    // The view_currency_pair_money_message id is cast here to CurrencyPairMoneyMessage, while the
    // confirm screen casts it to ConfirmCurrencyPairMoneyMessage. Each layout must therefore
    // declare the class its own binding expects.
    target.currencyPairMoneyMessage = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_currency_pair_money_message, "field 'currencyPairMoneyMessage'", CurrencyPairMoneyMessage.class);
    target.refundAccountMessageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_refund_account_message, "field 'refundAccountMessageView'", FrameLayout.class);
    target.receiveAccountMessageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_receive_account_message, "field 'receiveAccountMessageView'", FrameLayout.class);
    // These two containers are typed only as FrameLayout, so the binding checks the container's
    // class and nothing about what it holds.
    target.xcurrencyAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_xcurrency_account, "field 'xcurrencyAccount'", FrameLayout.class);
    target.credentials = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_credentials, "field 'credentials'", FrameLayout.class);
    target.payTypeView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_pay_type, "field 'payTypeView'", OrderPayTypeView.class);
    target.transferCauseView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_cause, "field 'transferCauseView'", TransferCauseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what lets a repeat call hit the check above.
    this.target = null;

    target.orderTitleMessageView = null;
    target.currencyPairMoneyMessage = null;
    target.refundAccountMessageView = null;
    target.receiveAccountMessageView = null;
    target.xcurrencyAccount = null;
    target.credentials = null;
    target.payTypeView = null;
    target.transferCauseView = null;
  }
}
