/*
 * Binds the title bar and currency ListView of an XtransferCurrencyView, and nulls both on unbind.
 * Both lookups run in the constructor, and unbind is allowed once.
 */
package com.velreria.xtransfer.feature.remittance.main;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class XtransferCurrencyView_ViewBinding implements Unbinder {
  private XtransferCurrencyView target;

  @UiThread
  public XtransferCurrencyView_ViewBinding(XtransferCurrencyView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
    // Must be a ListView or a subclass of it; any other class under the list id makes construction
    // throw.
    target.listView = Utils.findRequiredViewAsType(source, FeatureResourceIds.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtransferCurrencyView target = this.target;
    // Throws on a second unbind instead of nulling fields of a view that may already be bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listView = null;
  }
}
