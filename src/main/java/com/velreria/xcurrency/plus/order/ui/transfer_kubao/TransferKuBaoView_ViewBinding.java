/*
 * Binds TransferKuBaoView's six annotated fields to child views found by id in the given view, and
 * clears them on unbind. A second unbind throws IllegalStateException because the binder's target
 * reference is cleared on the first. After unbind, dispatchTouchEvent still runs, since it checks
 * footerView for null before using the fields.
 */
package com.velreria.xcurrency.plus.order.ui.transfer_kubao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.ui.TransferKuBaoFooterView;
import com.velreria.xcurrency.plus.order.ui.TransferKuBaoHeaderView;

public class TransferKuBaoView_ViewBinding implements Unbinder {

    private TransferKuBaoView target;

    public TransferKuBaoView_ViewBinding(TransferKuBaoView target, View view) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails the binding
        // immediately, naming the field in the message.
        target.scrollView = Utils.findRequiredViewAsType(view, ViewIds.scroll_view, "field 'scrollView'", ScrollView.class);
        target.headerView = Utils.findRequiredViewAsType(view, ViewIds.view_transfer_kubao_header, "field 'headerView'", TransferKuBaoHeaderView.class);
        target.footerView = Utils.findRequiredViewAsType(view, ViewIds.view_transfer_kubao_footer, "field 'footerView'", TransferKuBaoFooterView.class);
        target.immediateTransferLayout = Utils.findRequiredViewAsType(view, ViewIds.layout_immediate_transfer, "field 'immediateTransferLayout'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(view, ViewIds.loading, "field 'loading'", ImageView.class);
        target.transferText = Utils.findRequiredViewAsType(view, ViewIds.transfer, "field 'transferText'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferKuBaoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the binder's own reference first is what makes a repeated unbind hit the check
        // above.
        this.target = null;
        target.scrollView = null;
        target.headerView = null;
        target.footerView = null;
        target.immediateTransferLayout = null;
        target.loading = null;
        target.transferText = null;
    }
}
