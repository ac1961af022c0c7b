/*
 * Binds UpgradeAppDialog's title, version, description and two button text views from the source
 * view by id, and nulls them on unbind; a binding can be unbound only once.
 */
package com.velreria.xcurrency.plus.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class UpgradeAppDialog_ViewBinding implements Unbinder {
  private UpgradeAppDialog target;

  public UpgradeAppDialog_ViewBinding(UpgradeAppDialog target, View source) {
    this.target = target;

    // Every view is required and must be a TextView; otherwise binding throws an error naming the
    // quoted field.
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, ViewIds.txtVersion, "field 'txtVersion'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, ViewIds.description, "field 'description'", TextView.class);
    target.upgradeTextView = Utils.findRequiredViewAsType(source, ViewIds.upgrade, "field 'upgradeTextView'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, ViewIds.cancel, "field 'cancelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.txtVersion = null;
    target.description = null;
    target.upgradeTextView = null;
    target.cancelTextView = null;
  }
}
