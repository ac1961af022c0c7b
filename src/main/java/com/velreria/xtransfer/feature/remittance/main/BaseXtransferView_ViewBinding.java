/*
 * Binds the transfer input, fee, rate and receive widgets, the start button, keyboard, loading and
 * error containers of a BaseXtransferView, and nulls them on unbind. NewXtransferView_ViewBinding
 * and OldXtransferView_ViewBinding extend this class: their constructors call this one first, so
 * all fourteen fields here are bound before theirs, and their unbind methods clear their own
 * fields and then call this unbind last. @CallSuper on unbind is what requires a subclass override
 * to make that super call.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.keyboard.KeyboardView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class BaseXtransferView_ViewBinding implements Unbinder {
  /**
   * Private to this class, so subclasses keep their own typed target field; this one is nulled
   * only when super.unbind runs.
   */
  private BaseXtransferView target;

  @UiThread
  public BaseXtransferView_ViewBinding(BaseXtransferView target, View source) {
    this.target = target;

    // transferView and receiveView both use InputMoneyView, and transferFee, transferMoney and
    // referenceRate all use MoneyProcessView. Each of those views has a binding of its own, and
    // this constructor does not create one for any of them.
    target.transferView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_input_money, "field 'transferView'", InputMoneyView.class);
    target.transferFee = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_fee, "field 'transferFee'", MoneyProcessView.class);
    target.transferMoney = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_money, "field 'transferMoney'", MoneyProcessView.class);
    target.referenceRate = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_reference_rate, "field 'referenceRate'", MoneyProcessView.class);
    target.receiveView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_receive_input_money, "field 'receiveView'", InputMoneyView.class);
    target.startTransferLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_start_transfer, "field 'startTransferLayout'", RelativeLayout.class);
    target.startTransferText = Utils.findRequiredViewAsType(source, FeatureResourceIds.start_transfer, "field 'startTransferText'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.transferInputFl = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_input_money_fl, "field 'transferInputFl'", FrameLayout.class);
    // The field name receivrInputFl is the one the view declares. The description string repeats
    // it, so a missing receive_input_money_fl id is reported under that name.
    target.receivrInputFl = Utils.findRequiredViewAsType(source, FeatureResourceIds.receive_input_money_fl, "field 'receivrInputFl'", FrameLayout.class);
    target.feeFl = Utils.findRequiredViewAsType(source, FeatureResourceIds.feeFl, "field 'feeFl'", FrameLayout.class);
    // feeCl is cast to the androidx ConstraintLayout. A framework or other layout class under this
    // id fails the cast and throws.
    target.feeCl = Utils.findRequiredViewAsType(source, FeatureResourceIds.feeCl, "field 'feeCl'", ConstraintLayout.class);
    target.errorLl = Utils.findRequiredViewAsType(source, FeatureResourceIds.errorLl, "field 'errorLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseXtransferView target = this.target;
    // When a subclass calls this method, it reaches here only after its own target check has
    // passed, so a double unbind is caught by the subclass first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a later call through a subclass or directly ends in the
    // exception.
    this.target = null;

    target.transferView = null;
    target.transferFee = null;
    target.transferMoney = null;
    target.referenceRate = null;
    target.receiveView = null;
    target.startTransferLayout = null;
    target.startTransferText = null;
    target.keyboardView = null;
    target.loadingLayout = null;
    target.transferInputFl = null;
    target.receivrInputFl = null;
    target.feeFl = null;
    target.feeCl = null;
    target.errorLl = null;
  }
}
