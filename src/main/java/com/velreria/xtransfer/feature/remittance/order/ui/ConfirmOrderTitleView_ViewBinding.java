/*
 * Binds the back, help and more navigation images and the title text of a ConfirmOrderTitleView to
 * its fields, and clears all four once through unbind().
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

public class ConfirmOrderTitleView_ViewBinding implements Unbinder {
  private ConfirmOrderTitleView target;

  @UiThread
  public ConfirmOrderTitleView_ViewBinding(ConfirmOrderTitleView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, FeatureResourceIds.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    // Field names differ from the ids here: navHelp reads navbar_help and navMore reads
    // navbar_more.
    target.navHelp = Utils.findRequiredViewAsType(source, FeatureResourceIds.navbar_help, "field 'navHelp'", ImageView.class);
    target.navMore = Utils.findRequiredViewAsType(source, FeatureResourceIds.navbar_more, "field 'navMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once target is null the binding is spent, and calling unbind() again throws.
    ConfirmOrderTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.navHelp = null;
    target.navMore = null;
  }
}
