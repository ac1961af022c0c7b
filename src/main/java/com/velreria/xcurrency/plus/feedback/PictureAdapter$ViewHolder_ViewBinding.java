/*
 * Binds and unbinds the three views of a PictureAdapter.ViewHolder. The constructor finds each
 * view by id in source and stores it in the holder, and ButterKnife's Utils fails when a view is
 * missing or has the wrong type. unbind sets the three fields back to null.
 */
package com.velreria.xcurrency.plus.feedback;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.ViewIds;

public class PictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureAdapter.ViewHolder holder;

  public PictureAdapter$ViewHolder_ViewBinding(PictureAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.pictureImg = Utils.findRequiredViewAsType(source, ViewIds.picture_img, "field 'pictureImg'", RoundedImageView.class);
    holder.addImg = Utils.findRequiredViewAsType(source, ViewIds.add_img, "field 'addImg'", RoundedImageView.class);
    holder.deleteImg = Utils.findRequiredViewAsType(source, ViewIds.delete_img, "field 'deleteImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.pictureImg = null;
    holder.addImg = null;
    holder.deleteImg = null;
  }
}
