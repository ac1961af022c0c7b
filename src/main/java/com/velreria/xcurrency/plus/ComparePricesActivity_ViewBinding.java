/*
 * Binds the compare-prices screen's views: the constructor looks up each view by id inside source
 * and stores it in the matching activity field, and unbind clears them all again. One instance
 * serves one bind, and unbind works only once.
 */
package com.velreria.xcurrency.plus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.compare_price.CompareListView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class ComparePricesActivity_ViewBinding implements Unbinder {
  private ComparePricesActivity target;

  public ComparePricesActivity_ViewBinding(ComparePricesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted field name only labels that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleView'", StandardTitleView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.price_list, "field 'list'", CompareListView.class);
    target.xtransferSpeed = Utils.findRequiredViewAsType(source, R.id.xtransfer_speed, "field 'xtransferSpeed'", TextView.class);
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", TextView.class);
    target.bankTransfer = Utils.findRequiredViewAsType(source, R.id.bank_transfer, "field 'bankTransfer'", TextView.class);
    target.economy = Utils.findRequiredViewAsType(source, R.id.economy, "field 'economy'", TextView.class);
    target.economyMoney = Utils.findRequiredViewAsType(source, R.id.economy_money, "field 'economyMoney'", TextView.class);
    target.economyPrompt = Utils.findRequiredViewAsType(source, R.id.economy_prompt, "field 'economyPrompt'", TextView.class);
    target.iKnow = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'iKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    ComparePricesActivity target = this.target;
    // A second unbind fails here, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding drops its reference to the activity;
    // afterwards the activity's view fields are all null and must not be used.
    this.target = null;

    target.content = null;
    target.titleView = null;
    target.list = null;
    target.xtransferSpeed = null;
    target.vs = null;
    target.bankTransfer = null;
    target.economy = null;
    target.economyMoney = null;
    target.economyPrompt = null;
    target.iKnow = null;
  }
}
