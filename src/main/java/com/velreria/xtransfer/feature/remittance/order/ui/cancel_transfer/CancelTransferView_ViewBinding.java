/*
 * Connects a CancelTransferView to the child views of its inflated layout, and later releases
 * them. The constructor looks up each required child under source by resource id, checks its class
 * and stores it directly into the target's fields. unbind clears the same fields and drops the
 * target, so the two field lists must stay in step, and unbind may run only once per binding.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.cancel_transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class CancelTransferView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as spent.
   */
  private CancelTransferView target;

  /**
   * Must run on the main thread after the layout holding every listed id has been inflated under
   * source. If an id is missing or its view is of another class, the lookup throws, and the
   * message names the quoted field instead of leaving that field null.
   */
  @UiThread
  public CancelTransferView_ViewBinding(CancelTransferView target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll_view, "field 'scrollView'", ScrollView.class);
    target.refundTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.refund_title, "field 'refundTitle'", TextView.class);
    target.reasonList = Utils.findRequiredViewAsType(source, FeatureResourceIds.resonlist, "field 'reasonList'", ListView.class);
    target.reasonEdit = Utils.findRequiredViewAsType(source, FeatureResourceIds.reason_edit, "field 'reasonEdit'", EditText.class);
    target.cancelLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.cancel_button_layout, "field 'cancelLayout'", RelativeLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, FeatureResourceIds.cancel_text, "field 'cancelText'", TextView.class);
    // The spinner is found by the generic loading id, so the first view with that id under source
    // is the one taken.
    target.cancelLoading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'cancelLoading'", RotateImage.class);
    target.wordSum = Utils.findRequiredViewAsType(source, FeatureResourceIds.word_sum, "field 'wordSum'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.content_layout, "field 'contentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelTransferView target = this.target;
    // A second unbind on the same binding throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the view reachable.
    this.target = null;

    target.scrollView = null;
    target.refundTitle = null;
    target.reasonList = null;
    target.reasonEdit = null;
    target.cancelLayout = null;
    target.cancelText = null;
    target.cancelLoading = null;
    target.wordSum = null;
    target.contentLayout = null;
  }
}
