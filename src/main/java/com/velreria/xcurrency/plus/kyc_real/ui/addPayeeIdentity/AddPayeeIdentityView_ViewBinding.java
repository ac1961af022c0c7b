/*
 * Binds the three child views of AddPayeeIdentityView by id in the constructor and clears them
 * again in unbind.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.addPayeeIdentity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.AccountItemView;

public class AddPayeeIdentityView_ViewBinding implements Unbinder {
  private AddPayeeIdentityView target;

  public AddPayeeIdentityView_ViewBinding(AddPayeeIdentityView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so binding fails at
    // once rather than later on a null field.
    target.nameView = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'nameView'", AccountItemView.class);
    target.idCardView = Utils.findRequiredViewAsType(source, ViewIds.id_card, "field 'idCardView'", AccountItemView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, ViewIds.next_step, "field 'nextStep'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPayeeIdentityView target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.idCardView = null;
    target.nextStep = null;
  }
}
