/*
 * Fills DecimalView's two row layouts, exit button and two label fields from the inflated layout
 * by id when constructed. Each lookup fails at once if its id is missing or the view has another
 * type, and the quoted field name appears in that error. unbind nulls all five fields and marks
 * the binding as cleared, so it may run only once.
 */
package com.velreria.xcurrency.plus.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class DecimalView_ViewBinding implements Unbinder {
  private DecimalView target;

  public DecimalView_ViewBinding(DecimalView target, View source) {
    this.target = target;

    // The ids fiatlayout and cyptolayout must match the ones in DecimalView's BindView
    // annotations, spelling included.
    target.fiatLayout = Utils.findRequiredViewAsType(source, ViewIds.fiatlayout, "field 'fiatLayout'", RelativeLayout.class);
    target.cryptoLayout = Utils.findRequiredViewAsType(source, ViewIds.cyptolayout, "field 'cryptoLayout'", RelativeLayout.class);
    target.exitDecimal = Utils.findRequiredViewAsType(source, ViewIds.exitDecimal, "field 'exitDecimal'", ImageView.class);
    target.fiatText = Utils.findRequiredViewAsType(source, ViewIds.fiatmessage, "field 'fiatText'", TextView.class);
    target.cryptoText = Utils.findRequiredViewAsType(source, ViewIds.cyptomessage, "field 'cryptoText'", TextView.class);
  }

  @Override
  public void unbind() {
    DecimalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so any repeat call stops at the
    // check above.
    this.target = null;

    target.fiatLayout = null;
    target.cryptoLayout = null;
    target.exitDecimal = null;
    target.fiatText = null;
    target.cryptoText = null;
  }
}
