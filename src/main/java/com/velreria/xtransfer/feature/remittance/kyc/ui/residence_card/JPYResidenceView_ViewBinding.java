/*
 * Fills twelve fields of a JPYResidenceView with views found under source by resource id. Ten
 * lookups are checked against a type, and two return a plain View. unbind nulls the same twelve
 * fields and marks the binder used, so it works only once after construction. If any lookup
 * throws, the constructor stops there, and the fields assigned before that point stay set on the
 * target.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.residence_card;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.remittance.account.detail.AccountItemView;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class JPYResidenceView_ViewBinding implements Unbinder {
    private JPYResidenceView target;

    @UiThread
    public JPYResidenceView_ViewBinding(JPYResidenceView target, View source) {
        this.target = target;

        // findRequiredView checks only that the id exists, so any View under residence_root or
        // residence_cl is accepted. The Java assignment requires these two fields to be declared
        // as View or a supertype.
        target.residenceRoot = Utils.findRequiredView(source, FeatureResourceIds.residence_root, "field 'residenceRoot'");
        target.residenceCl = Utils.findRequiredView(source, FeatureResourceIds.residence_cl, "field 'residenceCl'");
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.topTops = Utils.findRequiredViewAsType(source, FeatureResourceIds.top_tips, "field 'topTops'", TextView.class);
        target.subTops = Utils.findRequiredViewAsType(source, FeatureResourceIds.sub_tips, "field 'subTops'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, FeatureResourceIds.scroll, "field 'scrollView'", ScrollView.class);
        // The five rows for name, card id, place, qualification and valid term share the
        // AccountItemView type. Swapping one of these ids in the layout for another widget class
        // makes the cast check throw here.
        target.nameView = Utils.findRequiredViewAsType(source, FeatureResourceIds.name, "field 'nameView'", AccountItemView.class);
        target.cardIdView = Utils.findRequiredViewAsType(source, FeatureResourceIds.card_id, "field 'cardIdView'", AccountItemView.class);
        target.placeView = Utils.findRequiredViewAsType(source, FeatureResourceIds.place, "field 'placeView'", AccountItemView.class);
        target.qualificationView = Utils.findRequiredViewAsType(source, FeatureResourceIds.qualification, "field 'qualificationView'", AccountItemView.class);
        target.validTermView = Utils.findRequiredViewAsType(source, FeatureResourceIds.valid_term, "field 'validTermView'", AccountItemView.class);
        target.nextStep = Utils.findRequiredViewAsType(source, FeatureResourceIds.next_step, "field 'nextStep'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JPYResidenceView target = this.target;
        // A second unbind, or an unbind after a failed constructor left this.target null, throws
        // this exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the bound views, so code that reads
        // them after unbind sees null and must check for it.
        target.residenceRoot = null;
        target.residenceCl = null;
        target.titleView = null;
        target.topTops = null;
        target.subTops = null;
        target.scrollView = null;
        target.nameView = null;
        target.cardIdView = null;
        target.placeView = null;
        target.qualificationView = null;
        target.validTermView = null;
        target.nextStep = null;
    }
}
