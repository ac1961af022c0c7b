/*
 * Binds the five text views of the upgrade dialog by id from a source view and nulls them on
 * unbind. A missing id or a view that is not a TextView makes the constructor throw, naming the
 * field. Unbinding twice throws because the stored target is already null.
 */
package com.velreria.base.feature.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;

public class UpgradeAppDialog_ViewBinding implements Unbinder {
  private UpgradeAppDialog target;

  @UiThread
  public UpgradeAppDialog_ViewBinding(UpgradeAppDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, BaseResIds.title, "field 'title'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, BaseResIds.txtVersion, "field 'txtVersion'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, BaseResIds.description, "field 'description'", TextView.class);
    // The ids upgrade and cancel fill the fields upgradeTextView and cancelTextView; the error
    // messages name the fields, not the ids.
    target.upgradeTextView = Utils.findRequiredViewAsType(source, BaseResIds.upgrade, "field 'upgradeTextView'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, BaseResIds.cancel, "field 'cancelTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any repeated unbind.
    this.target = null;

    target.title = null;
    target.txtVersion = null;
    target.description = null;
    target.upgradeTextView = null;
    target.cancelTextView = null;
  }
}
