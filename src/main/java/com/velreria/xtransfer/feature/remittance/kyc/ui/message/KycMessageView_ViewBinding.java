/*
 * Connects the fields of a KycMessageView to views inside an already inflated layout and later
 * releases them. The constructor looks up each view by id in the source view and writes it
 * straight into the target's fields, so those fields must be reachable from this class and the
 * layout must contain every id. unbind clears the same fields. The binding has to be built before
 * the view reads any of these fields, and unbind may be called only once per binding object.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.ui.RotateImage;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class KycMessageView_ViewBinding implements Unbinder {
    private KycMessageView target;

    /**
     * Every lookup is required: a missing id makes the ButterKnife helper throw, naming the quoted
     * field description in its message, so binding stops at the first absent view. Fields assigned
     * before that point stay set.
     */
    @UiThread
    public KycMessageView_ViewBinding(KycMessageView target, View source) {
        this.target = target;

        // kycMessageCl and kycMessageRoot are kept as plain View, so only their presence is
        // checked; the typed lookups below also fail when the found view is not of the given
        // class.
        target.kycMessageCl = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_cl, "field 'kycMessageCl'");
        target.kycMessageRoot = Utils.findRequiredView(source, FeatureResourceIds.kyc_message_root, "field 'kycMessageRoot'");
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
        target.topTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTips'", TextView.class);
        target.subTips = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTips'", TextView.class);
        // Nine AccountItemView rows are bound, from surname through place; surname and name each
        // have a separate pinyin row, while the middle name has none.
        target.surnameView = Utils.findRequiredViewAsType(source, FeatureResourceIds.surname, "field 'surnameView'", AccountItemView.class);
        target.surnamePinyinView = Utils.findRequiredViewAsType(source, FeatureResourceIds.surnamePinyin, "field 'surnamePinyinView'", AccountItemView.class);
        target.midNameView = Utils.findRequiredViewAsType(source, FeatureResourceIds.mid_name, "field 'midNameView'", AccountItemView.class);
        target.nameView = Utils.findRequiredViewAsType(source, FeatureResourceIds.name, "field 'nameView'", AccountItemView.class);
        target.namePinyinView = Utils.findRequiredViewAsType(source, FeatureResourceIds.namePinyin, "field 'namePinyinView'", AccountItemView.class);
        target.cardIdView = Utils.findRequiredViewAsType(source, FeatureResourceIds.card_id, "field 'cardIdView'", AccountItemView.class);
        target.birthView = Utils.findRequiredViewAsType(source, FeatureResourceIds.birth, "field 'birthView'", AccountItemView.class);
        target.validTermView = Utils.findRequiredViewAsType(source, FeatureResourceIds.valid_term, "field 'validTermView'", AccountItemView.class);
        target.placeView = Utils.findRequiredViewAsType(source, FeatureResourceIds.place, "field 'placeView'", AccountItemView.class);
        target.confirmLayout = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm_layout, "field 'confirmLayout'", RelativeLayout.class);
        target.confirm = Utils.findRequiredViewAsType(source, FeatureResourceIds.confirm, "field 'confirm'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, FeatureResourceIds.loading, "field 'loading'", RotateImage.class);
    }

    /**
     * Reads and clears target before touching any field, so a second call finds null and throws
     * instead of clearing a released view again. Nulling the fields drops the target's links to
     * its child views.
     */
    @Override
    @CallSuper
    public void unbind() {
        KycMessageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kycMessageCl = null;
        target.kycMessageRoot = null;
        target.titleView = null;
        target.scrollView = null;
        target.topTips = null;
        target.subTips = null;
        target.surnameView = null;
        target.surnamePinyinView = null;
        target.midNameView = null;
        target.nameView = null;
        target.namePinyinView = null;
        target.cardIdView = null;
        target.birthView = null;
        target.validTermView = null;
        target.placeView = null;
        target.confirmLayout = null;
        target.confirm = null;
        target.loading = null;
    }
}
