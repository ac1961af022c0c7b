/*
 * Finds three child views of a JPYResidenceTypeSelectView by resource id and stores them in that
 * view's fields, then clears those fields on unbind. The constructor must run before unbind, and
 * unbind can succeed only once, because it nulls the stored target first.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.residence_card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class JPYResidenceTypeSelectView_ViewBinding implements Unbinder {
    private JPYResidenceTypeSelectView target;

    @UiThread
    public JPYResidenceTypeSelectView_ViewBinding(JPYResidenceTypeSelectView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming "field 'titleView'", if
        // source lacks this id or the view found is not a StandardTitleView. A layout mismatch
        // therefore fails at bind time, not at first use.
        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        target.headTitle = Utils.findRequiredViewAsType(source, FeatureResourceIds.headTitle, "field 'headTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, FeatureResourceIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling this.target before clearing the fields makes any
        // second call fail the null check.
        JPYResidenceTypeSelectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.headTitle = null;
        target.recyclerView = null;
    }
}
