/*
 * Fills the six row views of an AccountListAdapter.ViewHolder from an inflated account row and
 * nulls them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * name and runs it once for each created row.
 */
package com.velreria.xcurrency.plus.account.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class AccountListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountListAdapter.ViewHolder target;

  public AccountListAdapter$ViewHolder_ViewBinding(AccountListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the row layout with the stated type, or the holder's constructor
    // fails. content_layout is a ConstraintLayout here but a LinearLayout in the detail screen's
    // binding, because each layout resolves the id on its own.
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, ViewIds.icon_img, "field 'iconImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name_tv, "field 'name'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, ViewIds.bank_tv, "field 'bank'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, ViewIds.account_tv, "field 'account'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountListAdapter.ViewHolder target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.contentLayout = null;
    target.iconImg = null;
    target.name = null;
    target.bank = null;
    target.account = null;
  }
}
