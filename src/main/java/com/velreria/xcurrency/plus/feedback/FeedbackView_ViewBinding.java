/*
 * Fills FeedbackView's six bound fields from the views in source by id and nulls them on unbind.
 * findRequiredViewAsType fails at bind time when an id is absent or its view has another type.
 * Each binding holds one target, and unbind drops that reference before clearing.
 */
package com.velreria.xcurrency.plus.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class FeedbackView_ViewBinding implements Unbinder {
  private FeedbackView target;

  public FeedbackView_ViewBinding(FeedbackView target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, ViewIds.back_img, "field 'backImg'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, ViewIds.submit, "field 'submit'", TextView.class);
    target.wordSum = Utils.findRequiredViewAsType(source, ViewIds.word_sum, "field 'wordSum'", TextView.class);
    // content and contactWay must be EditText views, because FeedbackView attaches text watchers
    // to them.
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", EditText.class);
    // The strip must be a RecyclerView, because FeedbackView gives it a layout manager and an
    // adapter.
    target.horizontalRecycleView = Utils.findRequiredViewAsType(source, ViewIds.horizontal_recycleview, "field 'horizontalRecycleView'", RecyclerView.class);
    target.contactWay = Utils.findRequiredViewAsType(source, ViewIds.contact_way, "field 'contactWay'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.submit = null;
    target.wordSum = null;
    target.content = null;
    target.horizontalRecycleView = null;
    target.contactWay = null;
  }
}
