/*
 * Binds a SlideFoldingView's folding ImageView, its ConfirmOrderTitleView and its content
 * ConstraintLayout, and releases all three on unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class SlideFoldingView_ViewBinding implements Unbinder {
  private SlideFoldingView target;

  @UiThread
  public SlideFoldingView_ViewBinding(SlideFoldingView target, View source) {
    this.target = target;

    target.foldingView = Utils.findRequiredViewAsType(source, FeatureResourceIds.folding_view, "field 'foldingView'", ImageView.class);
    // ConfirmOrderTitleView resolves from this package with no import, so the view under flow_view
    // must be that class or a subclass of it.
    target.flowView = Utils.findRequiredViewAsType(source, FeatureResourceIds.flow_view, "field 'flowView'", ConfirmOrderTitleView.class);
    // The field content is filled from the id confirm_order_content. The ConstraintLayout import
    // is needed only for this cast.
    target.content = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_order_content, "field 'content'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideFoldingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foldingView = null;
    target.flowView = null;
    target.content = null;
  }
}
