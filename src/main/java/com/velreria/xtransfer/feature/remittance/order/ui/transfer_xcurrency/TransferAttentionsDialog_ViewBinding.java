/*
 * Finds the tip title, tip content, "don't know how to edit" text, acknowledge button and image of
 * a TransferAttentionsDialog by id and stores them in the dialog's fields. unbind nulls those five
 * fields and forgets the dialog, so the dialog must not use them after unbinding.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.transfer_xcurrency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class TransferAttentionsDialog_ViewBinding implements Unbinder {
    private TransferAttentionsDialog target;

    @UiThread
    public TransferAttentionsDialog_ViewBinding(TransferAttentionsDialog target, View source) {
        this.target = target;

        target.transferTipTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_tip_title, "field 'transferTipTitle'", TextView.class);
        target.transferTipContent = Utils.findRequiredViewAsType(source, FeatureResourceIds.transfer_tip_content, "field 'transferTipContent'", TextView.class);
        target.donotKnowHowToEdit = Utils.findRequiredViewAsType(source, FeatureResourceIds.donot_know_how_to_edit, "field 'donotKnowHowToEdit'", TextView.class);
        target.iKnow = Utils.findRequiredViewAsType(source, FeatureResourceIds.i_know, "field 'iKnow'", TextView.class);
        // The img field is filled from the dependent_person_img id, so renaming that layout id has
        // to be matched here.
        target.img = Utils.findRequiredViewAsType(source, FeatureResourceIds.dependent_person_img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransferAttentionsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the check above
        // instead of nulling the fields again.
        this.target = null;

        target.transferTipTitle = null;
        target.transferTipContent = null;
        target.donotKnowHowToEdit = null;
        target.iKnow = null;
        target.img = null;
    }
}
