/*
 * Wires CancelTransferView's annotated fields to views found in an inflated layout, and nulls them
 * again on unbind. The constructor fills all eight fields at once, and unbind may be called only
 * once per binding.
 */
package com.velreria.xcurrency.plus.order.cancel_transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class CancelTransferView_ViewBinding implements Unbinder {
  private CancelTransferView target;

  public CancelTransferView_ViewBinding(CancelTransferView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view id is missing or has the wrong type. The quoted
    // field name identifies the failing field in the error message.
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.scroll_view, "field 'scrollView'", ScrollView.class);
    target.reasonList = Utils.findRequiredViewAsType(source, ViewIds.resonlist, "field 'reasonList'", ListView.class);
    target.reasonEdit = Utils.findRequiredViewAsType(source, ViewIds.reason_edit, "field 'reasonEdit'", EditText.class);
    target.cancelLayout = Utils.findRequiredViewAsType(source, ViewIds.cancel_button_layout, "field 'cancelLayout'", RelativeLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, ViewIds.cancel_text, "field 'cancelText'", TextView.class);
    target.cancelLoading = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'cancelLoading'", RotateImage.class);
    target.wordSum = Utils.findRequiredViewAsType(source, ViewIds.word_sum, "field 'wordSum'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.content_layout, "field 'contentLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before its fields are nulled, so a second unbind finds null
    // and throws instead of repeating the work.
    CancelTransferView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.reasonList = null;
    target.reasonEdit = null;
    target.cancelLayout = null;
    target.cancelText = null;
    target.cancelLoading = null;
    target.wordSum = null;
    target.contentLayout = null;
  }
}
