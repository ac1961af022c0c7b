/*
 * Connects a CompareListAdapter.ViewHolder to the row views it displays. The constructor looks up
 * five TextViews by id in the inflated row and stores them in the holder's fields, and unbind
 * clears those fields and the link to the holder again.
 */
package com.velreria.xcurrency.plus.compare_price;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CompareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompareListAdapter.ViewHolder holder;

  /**
   * Each lookup throws an exception naming the field if the id is absent from holderSource or the
   * view found is not a TextView.
   */
  public CompareListAdapter$ViewHolder_ViewBinding(CompareListAdapter.ViewHolder holder, View holderSource) {
    this.holder = holder;

    holder.xtransferMoney = Utils.findRequiredViewAsType(holderSource, ViewIds.xtransfer_money, "field 'xtransferMoney'", TextView.class);
    holder.xtransferSymbol = Utils.findRequiredViewAsType(holderSource, ViewIds.xtransfer_symbol, "field 'xtransferSymbol'", TextView.class);
    holder.text = Utils.findRequiredViewAsType(holderSource, ViewIds.text, "field 'text'", TextView.class);
    holder.bankMoney = Utils.findRequiredViewAsType(holderSource, ViewIds.bank_money, "field 'bankMoney'", TextView.class);
    holder.bankSymbol = Utils.findRequiredViewAsType(holderSource, ViewIds.bank_symbol, "field 'bankSymbol'", TextView.class);
  }

  @Override
  public void unbind() {
    CompareListAdapter.ViewHolder holder = this.holder;
    // unbind may run only once for each binding; a second call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    holder.xtransferMoney = null;
    holder.xtransferSymbol = null;
    holder.text = null;
    holder.bankMoney = null;
    holder.bankSymbol = null;
  }
}
