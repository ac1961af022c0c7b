/*
 * Binds an OrderProcessStatusView to five step rows, each an OrderOneProcessStatusView found by
 * its own step id, and releases them in unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.status;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class OrderProcessStatusView_ViewBinding implements Unbinder {
  private OrderProcessStatusView target;

  /**
   * All five ids must resolve under source to OrderOneProcessStatusView instances. A missing or
   * mistyped step makes the constructor throw at that line, so the later step fields are never
   * assigned.
   */
  @UiThread
  public OrderProcessStatusView_ViewBinding(OrderProcessStatusView target, View source) {
    this.target = target;

    target.oneStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_one_step, "field 'oneStep'", OrderOneProcessStatusView.class);
    target.twoStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_two_step, "field 'twoStep'", OrderOneProcessStatusView.class);
    target.threeStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_three_step, "field 'threeStep'", OrderOneProcessStatusView.class);
    target.fourStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_four_step, "field 'fourStep'", OrderOneProcessStatusView.class);
    target.fiveStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_five_step, "field 'fiveStep'", OrderOneProcessStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail the check above.
    this.target = null;

    // Only the five step references are cleared here; each step row's own child fields are cleared
    // only when that row's binding is unbound.
    target.oneStep = null;
    target.twoStep = null;
    target.threeStep = null;
    target.fourStep = null;
    target.fiveStep = null;
  }
}
