/*
 * Connects a PromptView's title and prompt text views to its fields, and disconnects them on
 * unbind.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class PromptView_ViewBinding implements Unbinder {
  private PromptView target;

  @UiThread
  public PromptView_ViewBinding(PromptView target, View source) {
    this.target = target;

    // The id title is also looked up by the OrderTitleMessageView, RefundAccountView and
    // TransferKuBaoHeaderView bindings. Each search is limited to its own source view, so the id
    // can repeat across those layouts.
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    target.prompt = Utils.findRequiredViewAsType(source, FeatureResourceIds.prompt, "field 'prompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptView target = this.target;
    // Unbinding twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.prompt = null;
  }
}
