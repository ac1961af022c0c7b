/*
 * Binds the HKD first-account form: a title view, title and subtitle texts, name, bank and
 * account-number rows, and a submit button. Each is found by id in source. unbind releases them
 * once. The KRW form extends this view and relies on the same fields.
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

public class FirstHkdAccountView_ViewBinding implements Unbinder {
  private FirstHkdAccountView target;

  @UiThread
  public FirstHkdAccountView_ViewBinding(FirstHkdAccountView target, View source) {
    this.target = target;

    // If any id is missing or the type differs, construction stops with an IllegalStateException
    // naming the quoted field, and the fields bound before it stay assigned.
    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.standard_title_view, "field 'titleView'", StandardTitleView.class);
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.text1, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.text2, "field 'subTitle'", TextView.class);
    // item1 is not bound here; the rows start at item2 for the name and go on through item3 and
    // item4.
    target.nameItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item2, "field 'nameItem'", AccountItemView.class);
    target.bankItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item3, "field 'bankItem'", AccountItemView.class);
    target.accountNumItem = Utils.findRequiredViewAsType(source, FeatureResourceIds.item4, "field 'accountNumItem'", AccountItemView.class);
    target.submit = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_button, "field 'submit'", SubmitButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstHkdAccountView target = this.target;
    // A repeated unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.title = null;
    target.subTitle = null;
    target.nameItem = null;
    target.bankItem = null;
    target.accountNumItem = null;
    target.submit = null;
  }
}
