/*
 * Binds the four views that an OrderPayTypeView displays into that view's fields, and clears them
 * on unbind: a title, a pay-type title with its icon, and the pay-type content.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class OrderPayTypeView_ViewBinding implements Unbinder {
  private OrderPayTypeView target;

  /**
   * The icon is fetched as an ImageView and the other three as TextView. A layout holding a
   * different class under one of these ids makes that lookup throw.
   */
  @UiThread
  public OrderPayTypeView_ViewBinding(OrderPayTypeView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_type_title, "field 'titleTv'", TextView.class);
    target.payTypeTitleTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.pay_type_title_tv, "field 'payTypeTitleTv'", TextView.class);
    target.payTypeTitleIv = Utils.findRequiredViewAsType(source, FeatureResourceIds.pay_type_title_iv, "field 'payTypeTitleIv'", ImageView.class);
    target.payTypeContentTv = Utils.findRequiredViewAsType(source, FeatureResourceIds.pay_type_content_tv, "field 'payTypeContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayTypeView target = this.target;
    // This guard and the reset below make unbind work exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.payTypeTitleTv = null;
    target.payTypeTitleIv = null;
    target.payTypeContentTv = null;
  }
}
