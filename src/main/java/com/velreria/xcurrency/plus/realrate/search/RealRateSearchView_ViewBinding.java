/*
 * Fills RealRateSearchView's four view fields (exit, queryText, clearImg and searchListView) from
 * a view tree by id, and clears them again. Each lookup is required and typed, so a missing id or
 * a view of the wrong class makes construction throw. unbind nulls the fields and throws if called
 * a second time.
 */
package com.velreria.xcurrency.plus.realrate.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RealRateSearchView_ViewBinding implements Unbinder {
  private RealRateSearchView target;

  public RealRateSearchView_ViewBinding(RealRateSearchView target, View source) {
    this.target = target;

    target.exit = Utils.findRequiredViewAsType(source, ViewIds.exit, "field 'exit'", ImageView.class);
    target.queryText = Utils.findRequiredViewAsType(source, ViewIds.query_text, "field 'queryText'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, ViewIds.clear_img, "field 'clearImg'", ImageView.class);
    // Must be a RecyclerView, because setupViews gives it a layout manager and the adapter.
    target.searchListView = Utils.findRequiredViewAsType(source, ViewIds.search_list_view, "field 'searchListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RealRateSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
    target.queryText = null;
    target.clearImg = null;
    target.searchListView = null;
  }
}
