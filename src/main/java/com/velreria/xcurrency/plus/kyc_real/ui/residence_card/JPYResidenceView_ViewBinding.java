/*
 * Fills the eight bound view fields of JPYResidenceView by id from a source view, and unbind()
 * clears them again. ButterKnife's Utils.findRequiredViewAsType throws if a view is missing or has
 * the wrong type, so a layout without one of these ids fails here and not later in
 * JPYResidenceView.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.residence_card;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class JPYResidenceView_ViewBinding implements Unbinder {
  private JPYResidenceView target;

  /**
   * Each string describes its field and is used only in the error raised when that view cannot be
   * bound.
   */
  public JPYResidenceView_ViewBinding(JPYResidenceView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, ViewIds.title_bar, "field 'titleView'", StandardTitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.scroll, "field 'scrollView'", ScrollView.class);
    target.nameView = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'nameView'", AccountItemView.class);
    target.cardIdView = Utils.findRequiredViewAsType(source, ViewIds.card_id, "field 'cardIdView'", AccountItemView.class);
    target.placeView = Utils.findRequiredViewAsType(source, ViewIds.place, "field 'placeView'", AccountItemView.class);
    target.qualificationView = Utils.findRequiredViewAsType(source, ViewIds.qualification, "field 'qualificationView'", AccountItemView.class);
    target.validTermView = Utils.findRequiredViewAsType(source, ViewIds.valid_term, "field 'validTermView'", AccountItemView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, ViewIds.next_step, "field 'nextStep'", TextView.class);
  }

  /**
   * Works once only: target is set to null, so a second call throws IllegalStateException. After
   * this, the view's fields are null, and JPYResidenceView.release() skips them because of its
   * null checks.
   */
  @Override
  public void unbind() {
    JPYResidenceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.scrollView = null;
    target.nameView = null;
    target.cardIdView = null;
    target.placeView = null;
    target.qualificationView = null;
    target.validTermView = null;
    target.nextStep = null;
  }
}
