/*
 * Finds the child views of a SupplementJpyBankInfoView inside a source view, stores them in its
 * fields, and nulls them again on unbind. It uses the same residence, title, scroll, next-step,
 * loading and tip ids as the Aud binding, so both layouts must define them, while the six
 * AccountItemView rows between them belong to this view alone. The constructor must run after the
 * view's layout exists, and unbind may run only once per binding.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.supplement.bankinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class SupplementJpyBankInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null left afterwards is the marker that makes a
   * second unbind throw.
   */
  private SupplementJpyBankInfoView target;

  @UiThread
  public SupplementJpyBankInfoView_ViewBinding(SupplementJpyBankInfoView target, View source) {
    this.target = target;

    // Plain View lookups with no cast. A missing id throws at once, so no field is ever left
    // half-bound by a layout that lacks one.
    target.residenceRoot = Utils.findRequiredView(source, FeatureResourceIds.residence_root, "field 'residenceRoot'");
    target.residenceCl = Utils.findRequiredView(source, FeatureResourceIds.residence_cl, "field 'residenceCl'");
    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
    // bankName, bankBranchName, name, unit and bankType are the rows that set this binding apart
    // from the Aud one. Each is cast to AccountItemView, and a view of another class under these
    // ids makes the lookup throw.
    target.bankName = Utils.findRequiredViewAsType(source, FeatureResourceIds.bankName, "field 'bankName'", AccountItemView.class);
    target.bankBranchName = Utils.findRequiredViewAsType(source, FeatureResourceIds.bankBranchName, "field 'bankBranchName'", AccountItemView.class);
    target.name = Utils.findRequiredViewAsType(source, FeatureResourceIds.name, "field 'name'", AccountItemView.class);
    target.unit = Utils.findRequiredViewAsType(source, FeatureResourceIds.unit, "field 'unit'", AccountItemView.class);
    target.bankType = Utils.findRequiredViewAsType(source, FeatureResourceIds.bankType, "field 'bankType'", AccountItemView.class);
    target.countryName = Utils.findRequiredViewAsType(source, FeatureResourceIds.countryName, "field 'countryName'", AccountItemView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.next_step, "field 'nextStep'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
    target.subTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementJpyBankInfoView target = this.target;
    // A second call on the same binding throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, fourteen in all. Any field added to
    // one list has to be added to the other.
    target.residenceRoot = null;
    target.residenceCl = null;
    target.titleView = null;
    target.scrollView = null;
    target.bankName = null;
    target.bankBranchName = null;
    target.name = null;
    target.unit = null;
    target.bankType = null;
    target.countryName = null;
    target.nextStep = null;
    target.loadingLayout = null;
    target.topTips = null;
    target.subTips = null;
  }
}
