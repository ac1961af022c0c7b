/*
 * Binds the address-supplement form: a title view with two texts, two AccountItemView rows (item1
 * and an address row), an extra-messages container holding province and city rows, a tips
 * container with its text, and a submit button. The constructor resolves each by id in source.
 * unbind nulls all eleven fields and can run only once.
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

public class FirstSupplyAddressInfoView_ViewBinding implements Unbinder {
  private FirstSupplyAddressInfoView target;

  @UiThread
  public FirstSupplyAddressInfoView_ViewBinding(FirstSupplyAddressInfoView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.text1, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.text2, "field 'subTitle'", TextView.class);
    // The first row keeps the generic field name item1, while the second is named addressItem but
    // uses id item2.
    target.item1 = Utils.findRequiredViewAsType(source, FeatureResourceIds.item1, "field 'item1'", AccountItemView.class);
    target.addressItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item2, "field 'addressItem'", AccountItemView.class);
    // The province and city rows are looked up in source as a whole by their own ids, not inside
    // extraMessages, so the lookup does not depend on where they sit in the layout tree.
    target.extraMessages = Utils.findRequiredViewAsType(source, FeatureResourceIds.extra_messages, "field 'extraMessages'", LinearLayout.class);
    target.provinceItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.province, "field 'provinceItem'", AccountItemView.class);
    target.cityItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.city, "field 'cityItem'", AccountItemView.class);
    // tipsLayout and tips are bound separately, the container and the text inside it, so each can
    // be changed on its own.
    target.tipsLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, FeatureResourceIds.tips, "field 'tips'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_button, "field 'submit'", SubmitButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSupplyAddressInfoView target = this.target;
    // target is nulled before the fields are cleared, so a second call throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.title = null;
    target.subTitle = null;
    target.item1 = null;
    target.addressItem = null;
    target.extraMessages = null;
    target.provinceItem = null;
    target.cityItem = null;
    target.tipsLayout = null;
    target.tips = null;
    target.submit = null;
  }
}
