/*
 * Connects RefreshLayout's six view fields to the children of a source view and can clear them
 * again. Each instance serves one target and can unbind only once.
 */
package com.velreria.xcurrency.plus.ui.refresh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class RefreshLayout_ViewBinding implements Unbinder {
  private RefreshLayout target;

  public RefreshLayout_ViewBinding(RefreshLayout target, View source) {
    this.target = target;

    // Each lookup finds the child by ID and casts it. It fails with an error naming the field when
    // the view is missing or is of another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, ViewIds.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", FrameLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, ViewIds.loading, "field 'loading'", RotateImage.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, ViewIds.network_error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, ViewIds.network_error, "field 'errorText'", TextView.class);
    target.checkNetworkText = Utils.findRequiredViewAsType(source, ViewIds.check_network_pull, "field 'checkNetworkText'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before nulling the fields, so a second unbind throws IllegalStateException
    // instead of running again.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.content = null;
    target.loading = null;
    target.errorLayout = null;
    target.errorText = null;
    target.checkNetworkText = null;
  }
}
