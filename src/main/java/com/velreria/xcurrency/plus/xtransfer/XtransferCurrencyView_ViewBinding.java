/*
 * Binds the two child views of an XtransferCurrencyView, found by id inside the given source view,
 * and clears them again on unbind. The constructor fills both fields at once, and each binding can
 * be unbound only once.
 */
package com.velreria.xcurrency.plus.xtransfer;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class XtransferCurrencyView_ViewBinding implements Unbinder {
    private XtransferCurrencyView target;

    public XtransferCurrencyView_ViewBinding(XtransferCurrencyView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, ViewIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.listView = Utils.findRequiredViewAsType(source, ViewIds.list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        XtransferCurrencyView target = this.target;
        // A second unbind finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.listView = null;
    }
}
