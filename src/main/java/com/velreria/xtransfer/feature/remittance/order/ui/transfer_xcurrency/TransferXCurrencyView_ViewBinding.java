/*
 * Connects a TransferXCurrencyView to eight views in its layout: the scroll container, title
 * message, account and credentials containers, prompt, submit-credentials row, rotating loading
 * image and submit label. Construction fills the target's fields by id. unbind nulls the same
 * eight fields and drops the target, after which any further unbind call throws.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.transfer_xcurrency;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.order.ui.OrderTitleMessageView;
import com.velreria.xtransfer.feature.remittance.order.ui.PromptView;

public class TransferXCurrencyView_ViewBinding implements Unbinder {
    private TransferXCurrencyView target;

    @UiThread
    public TransferXCurrencyView_ViewBinding(TransferXCurrencyView target, View source) {
        this.target = target;

        // Lookups run in this order, and each throws IllegalStateException if its id is absent
        // from source or holds the wrong class. A layout missing any of these ids therefore fails
        // during construction.
        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.view_transfer_scroll, "field 'scrollView'", ScrollView.class);
        target.titleMessageView = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_title, "field 'titleMessageView'", OrderTitleMessageView.class);
        target.xcurrencyAccount = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_xcurrency_account, "field 'xcurrencyAccount'", FrameLayout.class);
        target.credentials = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_credentials, "field 'credentials'", FrameLayout.class);
        target.promptView = Utils.findRequiredViewAsType(source, FeatureResourceIds.prompt_view, "field 'promptView'", PromptView.class);
        target.submitCredentials = Utils.findRequiredViewAsType(source, FeatureResourceIds.layout_submit_credentials, "field 'submitCredentials'", RelativeLayout.class);
        // Under this same loading id, TransferKuBaoView's binding accepts a plain ImageView, but
        // here the view must be a RotateImage or the type check fails.
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
        target.submitTrade = Utils.findRequiredViewAsType(source, FeatureResourceIds.submit_trade_credentials, "field 'submitTrade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferXCurrencyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means only one unbind per binding succeeds.
        this.target = null;

        target.scrollView = null;
        target.titleMessageView = null;
        target.xcurrencyAccount = null;
        target.credentials = null;
        target.promptView = null;
        target.submitCredentials = null;
        target.loading = null;
        target.submitTrade = null;
    }
}
