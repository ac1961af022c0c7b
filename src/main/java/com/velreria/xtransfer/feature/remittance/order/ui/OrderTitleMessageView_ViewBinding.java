/*
 * Attaches an OrderTitleMessageView's title and subtitle text views to its fields from the
 * inflated layout, and nulls both on unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class OrderTitleMessageView_ViewBinding implements Unbinder {
  private OrderTitleMessageView target;

  /**
   * Looks up the ids title and sub_title under source. If either is missing, the constructor
   * throws before the view is usable.
   */
  @UiThread
  public OrderTitleMessageView_ViewBinding(OrderTitleMessageView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_title, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTitleMessageView target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
  }
}
