/*
 * Butter Knife binding that finds the area ListView in the source view, stores it on the target,
 * and clears it again on unbind.
 */
package com.velreria.xcurrency.plus.login.choosearea.search;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class ChooseAreaSearchDataView_ViewBinding implements Unbinder {
    private ChooseAreaSearchDataView target;

    public ChooseAreaSearchDataView_ViewBinding(ChooseAreaSearchDataView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a ListView.
        target.areaListView = Utils.findRequiredViewAsType(source, ViewIds.area_list, "field 'areaListView'", ListView.class);
    }

    @Override
    public void unbind() {
        ChooseAreaSearchDataView target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.areaListView = null;
    }
}
