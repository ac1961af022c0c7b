/*
 * ButterKnife binding for SlideFoldingView. The constructor looks up the three required children
 * of source by id and type and stores them in the target's fields, failing with an exception if
 * one is missing or of another type. unbind nulls those fields and the target reference.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class SlideFoldingView_ViewBinding implements Unbinder {
  private SlideFoldingView target;

  public SlideFoldingView_ViewBinding(SlideFoldingView target, View source) {
    this.target = target;

    target.foldingView = Utils.findRequiredViewAsType(source, ViewIds.folding_view, "field 'foldingView'", ImageView.class);
    target.flowView = Utils.findRequiredViewAsType(source, ViewIds.flow_view, "field 'flowView'", ConfirmOrderTitleView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.confirm_order_content, "field 'content'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SlideFoldingView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foldingView = null;
    target.flowView = null;
    target.content = null;
  }
}
