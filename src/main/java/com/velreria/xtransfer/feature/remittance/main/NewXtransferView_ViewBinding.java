/*
 * Extends the base transfer binding with one extra ConstraintLayout field of NewXtransferView. The
 * constructor binds the base fields first and then xtransferTop, and unbind clears xtransferTop
 * before handing off to the base unbind.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class NewXtransferView_ViewBinding extends BaseXtransferView_ViewBinding {
  /**
   * Shadows the base class's private target with the NewXtransferView type, so this class can
   * assign the subclass-only field.
   */
  private NewXtransferView target;

  @UiThread
  public NewXtransferView_ViewBinding(NewXtransferView target, View source) {
    // Must come first: if any base id is missing, construction stops here, before xtransferTop is
    // looked up.
    super(target, source);

    this.target = target;

    target.xtransferTop = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_top, "field 'xtransferTop'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NewXtransferView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtransferTop = null;

    // Required by @CallSuper on the base method; leaving it out would keep every base field
    // pointing at its view.
    super.unbind();
  }
}
