/*
 * Binds eight text views of a TransferKuBaoHeaderView and nulls them on unbind: title, money,
 * symbol, remaining time, account, switch label, name and bank message. The constructor assigns
 * them in a fixed order. A missing id stops it partway, leaving the earlier fields already set.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferKuBaoHeaderView_ViewBinding implements Unbinder {
  private TransferKuBaoHeaderView target;

  @UiThread
  public TransferKuBaoHeaderView_ViewBinding(TransferKuBaoHeaderView target, View source) {
    this.target = target;

    // The field names end in Text, but the ids are the short forms title, money and symbol. The id
    // title is shared with other views in this package, and each binding finds it only within its
    // own source.
    target.titleText = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'titleText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, FeatureResourceIds.money, "field 'moneyText'", TextView.class);
    target.symbolText = Utils.findRequiredViewAsType(source, FeatureResourceIds.symbol, "field 'symbolText'", TextView.class);
    target.remainTimeText = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_remain_time, "field 'remainTimeText'", TextView.class);
    target.transferAccountText = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_account, "field 'transferAccountText'", TextView.class);
    target.switchTransferText = Utils.findRequiredViewAsType(source, FeatureResourceIds.switch_transfer_account, "field 'switchTransferText'", TextView.class);
    // name breaks the Text suffix pattern and maps to the id name. The field name in
    // RefundAccountView maps to name_tv instead.
    target.name = Utils.findRequiredViewAsType(source, FeatureResourceIds.name, "field 'name'", TextView.class);
    target.bankMessageText = Utils.findRequiredViewAsType(source, FeatureResourceIds.bank_message, "field 'bankMessageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferKuBaoHeaderView target = this.target;
    // This reset makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.moneyText = null;
    target.symbolText = null;
    target.remainTimeText = null;
    target.transferAccountText = null;
    target.switchTransferText = null;
    target.name = null;
    target.bankMessageText = null;
  }
}
