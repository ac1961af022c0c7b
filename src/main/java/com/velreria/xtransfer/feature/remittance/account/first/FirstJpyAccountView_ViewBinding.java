/*
 * Binds the JPY first-account form. It finds a title view, two texts, five AccountItemView rows
 * (name, bank, subbranch, account number and category) and a submit button in source by id, then
 * assigns them to the view's fields. unbind clears those fields once. The rows use ids item1 to
 * item5 in order.
 */
package com.velreria.xtransfer.feature.remittance.account.first;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;
import com.velreria.xtransfer.feature.ui.SubmitButton;

public class FirstJpyAccountView_ViewBinding implements Unbinder {
  private FirstJpyAccountView target;

  @UiThread
  public FirstJpyAccountView_ViewBinding(FirstJpyAccountView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.text1, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.text2, "field 'subTitle'", TextView.class);
    // Here item1 is the name row and item2 the bank row, one position earlier than in the HKD
    // form, where name is item2 and bank is item3.
    target.nameItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item1, "field 'nameItem'", AccountItemView.class);
    target.bankItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item2, "field 'bankItem'", AccountItemView.class);
    // The subbranch row takes item3, which pushes the account number to item4 and the category to
    // item5.
    target.subbranchItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item3, "field 'subbranchItem'", AccountItemView.class);
    target.accountNumItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item4, "field 'accountNumItem'", AccountItemView.class);
    target.categoryItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item5, "field 'categoryItem'", AccountItemView.class);
    // The submit button shares the submit_button id with the other first-account forms, but it is
    // resolved only within this source.
    target.submit = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_button, "field 'submit'", SubmitButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstJpyAccountView target = this.target;
    // Calling unbind a second time throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.title = null;
    target.subTitle = null;
    target.nameItem = null;
    target.bankItem = null;
    target.subbranchItem = null;
    target.accountNumItem = null;
    target.categoryItem = null;
    target.submit = null;
  }
}
