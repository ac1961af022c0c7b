/*
 * Binds one step row of the order status display: a left layout with the status icon and
 * connecting line, plus a title and a sub-title layout holding two sub-title texts. The
 * constructor fills OrderOneProcessStatusView's fields from source, and unbind empties them again.
 * OrderProcessStatusView_ViewBinding in this package holds five fields of this view type, one per
 * step.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class OrderOneProcessStatusView_ViewBinding implements Unbinder {
  private OrderOneProcessStatusView target;

  @UiThread
  public OrderOneProcessStatusView_ViewBinding(OrderOneProcessStatusView target, View source) {
    this.target = target;

    // If each row is bound with its own root as source, the lookups stay inside that row, so the
    // same ids repeated across rows do not clash.
    target.leftLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_status_left, "field 'leftLayout'", RelativeLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_image, "field 'statusImage'", ImageView.class);
    // The line is bound as a plain View, without a class check.
    target.statusLine = Utils.findRequiredView(source, FeatureResourceIds.status_line, "field 'statusLine'");
    target.statusTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_title, "field 'statusTitle'", TextView.class);
    target.statusSubTitleLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_sub_title_layout, "field 'statusSubTitleLayout'", LinearLayout.class);
    target.statusSubTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_sub_title, "field 'statusSubTitle'", TextView.class);
    target.statusSubSubTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.status_sub_sub_title, "field 'statusSubSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOneProcessStatusView target = this.target;
    // Throws on a second unbind so that a double release is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLayout = null;
    target.statusImage = null;
    target.statusLine = null;
    target.statusTitle = null;
    target.statusSubTitleLayout = null;
    target.statusSubTitle = null;
    target.statusSubSubTitle = null;
  }
}
