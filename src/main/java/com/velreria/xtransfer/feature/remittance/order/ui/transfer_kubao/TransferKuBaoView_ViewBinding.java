/*
 * Binds the scroll container, header, footer, immediate-transfer row, loading image and transfer
 * label of a TransferKuBaoView to views in its inflated tree, and later releases them. The
 * constructor writes each view it finds straight into the target's fields and keeps the target.
 * unbind nulls all six fields and the stored target, so it must follow construction and can
 * succeed only once per binding.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.transfer_kubao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferKuBaoFooterView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferKuBaoHeaderView;

public class TransferKuBaoView_ViewBinding implements Unbinder {
    private TransferKuBaoView target;

    /**
     * source must already hold the layout's views. Each lookup throws IllegalStateException,
     * naming the field, if the id is missing or the view has another type. In that case the fields
     * assigned before the failing one stay set.
     */
    @UiThread
    public TransferKuBaoView_ViewBinding(TransferKuBaoView target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll_view, "field 'scrollView'", ScrollView.class);
        target.headerView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_kubao_header, "field 'headerView'", TransferKuBaoHeaderView.class);
        target.footerView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_kubao_footer, "field 'footerView'", TransferKuBaoFooterView.class);
        target.immediateTransferLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_immediate_transfer, "field 'immediateTransferLayout'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", ImageView.class);
        target.transferText = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer, "field 'transferText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferKuBaoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.headerView = null;
        target.footerView = null;
        target.immediateTransferLayout = null;
        target.loading = null;
        target.transferText = null;
    }
}
