/*
 * Looks up the eight account-header views by id and stores them in SlideMenuHeaderTransferView's
 * fields. unbind nulls them all and can run only once.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.red_point.RedPoint;

public class SlideMenuHeaderTransferView_ViewBinding implements Unbinder {
  private SlideMenuHeaderTransferView target;

  public SlideMenuHeaderTransferView_ViewBinding(SlideMenuHeaderTransferView target, View source) {
    this.target = target;

    // Each lookup is typed, so a missing id or a view of another class throws
    // IllegalStateException whose message names the field, such as "field 'orderManager'".
    target.orderManager = Utils.findRequiredViewAsType(source, ViewIds.order_manager_layout, "field 'orderManager'", LinearLayout.class);
    target.accountManger = Utils.findRequiredViewAsType(source, ViewIds.account_manager_layout, "field 'accountManger'", LinearLayout.class);
    target.accountMessage = Utils.findRequiredViewAsType(source, ViewIds.account_message_layout, "field 'accountMessage'", LinearLayout.class);
    // image must be a RoundedImageView and redPoint the app's RedPoint view, or the lookup fails.
    target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, ViewIds.arrow, "field 'arrow'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, ViewIds.phone, "field 'phone'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, ViewIds.red_point, "field 'redPoint'", RedPoint.class);
  }

  @Override
  public void unbind() {
    SlideMenuHeaderTransferView target = this.target;
    // target is nulled before the fields, so a second unbind fails here rather than clearing a
    // released view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderManager = null;
    target.accountManger = null;
    target.accountMessage = null;
    target.image = null;
    target.name = null;
    target.arrow = null;
    target.phone = null;
    target.redPoint = null;
  }
}
