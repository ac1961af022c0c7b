/*
 * Binds the bank-supplement form: a title view with two texts, bank and subbranch rows, an
 * extra-messages container with province and city rows, a tips container and text, and a submit
 * button. The constructor fills the fields from source by id. unbind clears them once. Its layout
 * ids match the address form's except for the first two rows' meanings.
 */
package com.velreria.xtransfer.feature.remittance.account.first;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;
import com.velreria.xtransfer.feature.ui.SubmitButton;

public class FirstSupplyBankInfoView_ViewBinding implements Unbinder {
  private FirstSupplyBankInfoView target;

  @UiThread
  public FirstSupplyBankInfoView_ViewBinding(FirstSupplyBankInfoView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.text1, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.text2, "field 'subTitle'", TextView.class);
    // item1 is the bank row and item2 the subbranch row here, while in the address form the same
    // ids are item1 and the address row.
    target.bankItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item1, "field 'bankItem'", AccountItemView.class);
    target.subbranchItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item2, "field 'subbranchItem'", AccountItemView.class);
    // extraMessages, provinceItem and cityItem are all required, so the layout must contain them
    // even when they are not shown.
    target.extraMessages = Utils.findRequiredViewAsType(source, FeatureResourceIds.extra_messages, "field 'extraMessages'", LinearLayout.class);
    target.provinceItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.province, "field 'provinceItem'", AccountItemView.class);
    target.cityItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.city, "field 'cityItem'", AccountItemView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, FeatureResourceIds.tips, "field 'tips'", TextView.class);
    // The submit button is bound last; a failed lookup earlier throws before it is reached.
    target.submit = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_button, "field 'submit'", SubmitButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSupplyBankInfoView target = this.target;
    // After one unbind, target is null and any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.title = null;
    target.subTitle = null;
    target.bankItem = null;
    target.subbranchItem = null;
    target.extraMessages = null;
    target.provinceItem = null;
    target.cityItem = null;
    target.tipsLayout = null;
    target.tips = null;
    target.submit = null;
  }
}
