/*
 * Binds six children of a CredentialsImageView to its fields: the title and noTransfer texts, the
 * how and ex images, the exImage rounded image and a horizontal RecyclerView. unbind() nulls all
 * six once.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class CredentialsImageView_ViewBinding implements Unbinder {
  private CredentialsImageView target;

  @UiThread
  public CredentialsImageView_ViewBinding(CredentialsImageView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    target.how = Utils.findRequiredViewAsType(source, FeatureResourceIds.how, "field 'how'", ImageView.class);
    target.noTransfer = Utils.findRequiredViewAsType(source, FeatureResourceIds.no_transfer, "field 'noTransfer'", TextView.class);
    // Field and id are reversed here: exImage reads image_ex, and the RecyclerView field below
    // reads horizontal_recycleview.
    target.exImage = Utils.findRequiredViewAsType(source, FeatureResourceIds.image_ex, "field 'exImage'", RoundedImageView.class);
    target.ex = Utils.findRequiredViewAsType(source, FeatureResourceIds.ex, "field 'ex'", ImageView.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
    target.horizontalRecycleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.horizontal_recycleview, "field 'horizontalRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() finds this null and throws IllegalStateException.
    CredentialsImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.how = null;
    target.noTransfer = null;
    target.exImage = null;
    target.ex = null;
    target.horizontalRecycleView = null;
  }
}
