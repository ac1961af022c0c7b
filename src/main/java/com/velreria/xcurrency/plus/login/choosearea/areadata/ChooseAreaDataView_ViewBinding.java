/*
 * Connects a `ChooseAreaDataView` to its section list, area list, letter index, index bubble and
 * bubble text by id lookup under the source view. `unbind` clears all five fields. A second call
 * throws because the target reference is already gone.
 */
package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.SectionListView;
import com.velreria.xcurrency.plus.ui.VerticalIndexView;

public class ChooseAreaDataView_ViewBinding implements Unbinder {
    private ChooseAreaDataView target;

    public ChooseAreaDataView_ViewBinding(ChooseAreaDataView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under the source or names a view of another
        // type.
        target.sectionListView = Utils.findRequiredViewAsType(source, ViewIds.section_list, "field 'sectionListView'", SectionListView.class);
        target.areaListView = Utils.findRequiredViewAsType(source, ViewIds.area_list, "field 'areaListView'", ListView.class);
        target.verticalIndexView = Utils.findRequiredViewAsType(source, ViewIds.index_view, "field 'verticalIndexView'", VerticalIndexView.class);
        target.indexIndicator = Utils.findRequiredViewAsType(source, ViewIds.index_indicator, "field 'indexIndicator'", RelativeLayout.class);
        target.selectedIndexText = Utils.findRequiredViewAsType(source, ViewIds.index_text, "field 'selectedIndexText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local so the binding's own reference can be cleared before
        // the fields are.
        ChooseAreaDataView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first makes a repeated `unbind` throw instead of clearing fields twice.
        this.target = null;

        target.sectionListView = null;
        target.areaListView = null;
        target.verticalIndexView = null;
        target.indexIndicator = null;
        target.selectedIndexText = null;
    }
}
