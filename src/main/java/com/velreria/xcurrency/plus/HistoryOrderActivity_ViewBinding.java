/*
 * Fills HistoryOrderActivity's historyOrderView from the layout by id and nulls it on unbind.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.order.ui.history_order.HistoryOrderView;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  private HistoryOrderActivity target;

  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
    this.target = target;

    // Throws if the layout has no history_order_view or the view there is not a HistoryOrderView.
    target.historyOrderView = Utils.findRequiredViewAsType(source, R.id.history_order_view, "field 'historyOrderView'", HistoryOrderView.class);
  }

  @Override
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyOrderView = null;
  }
}
