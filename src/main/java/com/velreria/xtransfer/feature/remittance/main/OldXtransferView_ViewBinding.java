/*
 * Extends the base transfer binding with the scroll view, explorer-open view and top padding view
 * of OldXtransferView. The base fields are bound before these three and cleared after them,
 * because unbind ends with super.unbind().
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.base.feature.xtransfer_explorer.XtransferExplorerOpenView;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class OldXtransferView_ViewBinding extends BaseXtransferView_ViewBinding {
  private OldXtransferView target;

  @UiThread
  public OldXtransferView_ViewBinding(OldXtransferView target, View source) {
    // Runs the base lookups first, so a layout missing any base id fails before the three fields
    // below are bound.
    super(target, source);

    this.target = target;

    target.xtransferScrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.xtransfer_scroll_view, "field 'xtransferScrollView'", ScrollView.class);
    target.explorerOpenView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_explorer_open, "field 'explorerOpenView'", XtransferExplorerOpenView.class);
    // paddingTop is looked up as a plain View with no cast.
    target.paddingTop = Utils.findRequiredView(source, FeatureResourceIds.xtransfer_padding_top, "field 'paddingTop'");
  }

  @Override
  public void unbind() {
    OldXtransferView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtransferScrollView = null;
    target.explorerOpenView = null;
    target.paddingTop = null;

    // Called last so the base clears its own fields; a second unbind throws at this class's own
    // check and never reaches the base.
    super.unbind();
  }
}
