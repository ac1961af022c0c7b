/*
 * Binds six views of a RefundAccountView and clears them on unbind: a section title, a second
 * title, an icon, and three text views held in the fields name, bank and account.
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

public class RefundAccountView_ViewBinding implements Unbinder {
  private RefundAccountView target;

  @UiThread
  public RefundAccountView_ViewBinding(RefundAccountView target, View source) {
    this.target = target;

    target.refundTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.refund_account_title, "field 'refundTitle'", TextView.class);
    // Both refund_account_title and title are searched under source, so the layout needs two
    // distinct TextViews to fill refundTitle and title.
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, FeatureResourceIds.icon_img, "field 'iconImg'", ImageView.class);
    // The field name and its id name_tv differ. Renaming the field alone breaks this line at
    // compile time, and renaming the id alone makes the lookup throw.
    target.name = Utils.findRequiredViewAsType(source, FeatureResourceIds.name_tv, "field 'name'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, FeatureResourceIds.bank_tv, "field 'bank'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, FeatureResourceIds.account_tv, "field 'account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAccountView target = this.target;
    // The first call clears the reference, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundTitle = null;
    target.title = null;
    target.iconImg = null;
    target.name = null;
    target.bank = null;
    target.account = null;
  }
}
