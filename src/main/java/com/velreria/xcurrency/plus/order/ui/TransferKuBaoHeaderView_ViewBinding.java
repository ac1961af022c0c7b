/*
 * ButterKnife binding for TransferKuBaoHeaderView. It looks up eight required TextViews in source
 * and assigns them to the header's fields, failing with an exception if any is missing or not a
 * TextView. unbind clears the target reference and then all eight fields.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class TransferKuBaoHeaderView_ViewBinding implements Unbinder {
  private TransferKuBaoHeaderView target;

  public TransferKuBaoHeaderView_ViewBinding(TransferKuBaoHeaderView target, View source) {
    this.target = target;

    // Some field names differ from their ids: title feeds titleText, transfer_remain_time feeds
    // remainTimeText, switch_transfer_account feeds switchTransferText, and bank_message feeds
    // bankMessageText.
    target.titleText = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'titleText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, ViewIds.money, "field 'moneyText'", TextView.class);
    target.symbolText = Utils.findRequiredViewAsType(source, ViewIds.symbol, "field 'symbolText'", TextView.class);
    target.remainTimeText = Utils.findRequiredViewAsType(source, ViewIds.transfer_remain_time, "field 'remainTimeText'", TextView.class);
    target.transferAccountText = Utils.findRequiredViewAsType(source, ViewIds.transfer_account, "field 'transferAccountText'", TextView.class);
    target.switchTransferText = Utils.findRequiredViewAsType(source, ViewIds.switch_transfer_account, "field 'switchTransferText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.bankMessageText = Utils.findRequiredViewAsType(source, ViewIds.bank_message, "field 'bankMessageText'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferKuBaoHeaderView target = this.target;
    // A repeated unbind throws here because target is already null.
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
