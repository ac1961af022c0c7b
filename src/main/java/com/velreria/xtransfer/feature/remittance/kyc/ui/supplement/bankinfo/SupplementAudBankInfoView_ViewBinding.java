/*
 * Finds the child views of a SupplementAudBankInfoView inside a source view and writes them into
 * that view's fields, then sets those fields back to null on unbind. The constructor fills all
 * twelve fields at once through ButterKnife's Utils, so it can only run once the layout under
 * source contains every id listed here. A binding object serves one view for one bind–unbind
 * cycle: unbind may be called once, and a second call finds target already null and throws.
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

public class SupplementAudBankInfoView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs and is null afterwards; unbind uses that null to reject
   * a repeated call.
   */
  private SupplementAudBankInfoView target;

  @UiThread
  public SupplementAudBankInfoView_ViewBinding(SupplementAudBankInfoView target, View source) {
    this.target = target;

    // residenceRoot and residenceCl are fetched as plain Views with no cast. If an id is absent
    // from source, Utils throws, and the quoted field name in the description string is what
    // appears in that error.
    target.residenceRoot = Utils.findRequiredView(source, FeatureResourceIds.residence_root, "field 'residenceRoot'");
    target.residenceCl = Utils.findRequiredView(source, FeatureResourceIds.residence_cl, "field 'residenceCl'");
    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
    // The four account rows all share the AccountItemView type. If the view found under an id is
    // of another class, the typed lookup fails with an exception that names the field.
    target.accountName = Utils.findRequiredViewAsType(source, FeatureResourceIds.accountName, "field 'accountName'", AccountItemView.class);
    target.bsbCode = Utils.findRequiredViewAsType(source, FeatureResourceIds.bsbCode, "field 'bsbCode'", AccountItemView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, FeatureResourceIds.accountNumber, "field 'accountNumber'", AccountItemView.class);
    target.countryName = Utils.findRequiredViewAsType(source, FeatureResourceIds.countryName, "field 'countryName'", AccountItemView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.next_step, "field 'nextStep'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
    target.subTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementAudBankInfoView target = this.target;
    // Rejects a second unbind on the same binding. A fresh binding is needed to bind the view
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once unbind returns this binding keeps no reference to the
    // view.
    this.target = null;

    target.residenceRoot = null;
    target.residenceCl = null;
    target.titleView = null;
    target.scrollView = null;
    target.accountName = null;
    target.bsbCode = null;
    target.accountNumber = null;
    target.countryName = null;
    target.nextStep = null;
    target.loadingLayout = null;
    target.topTips = null;
    target.subTips = null;
  }
}
