/*
 * Binds a SelectCountryView's title bar and list by resource id and nulls both fields in a
 * single-use unbind.
 */
package com.velreria.xtransfer.feature.remittance.kyc.ui.select;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.ui.StandardTitleView;

public class SelectCountryView_ViewBinding implements Unbinder {
    private SelectCountryView target;

    @UiThread
    public SelectCountryView_ViewBinding(SelectCountryView target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, FeatureResourceIds.title_bar, "field 'titleView'", StandardTitleView.class);
        // The lookup must find a ListView under the list id, or it throws IllegalStateException
        // naming "field 'listView'".
        target.listView = Utils.findRequiredViewAsType(source, FeatureResourceIds.list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.listView = null;
    }
}
