/*
 * Connects a `ChooseAreaView` to its six child views by looking each id up under the source view
 * and storing it in the matching field. `unbind` clears those fields and can run only once. A
 * second call throws because the target reference has already been cleared.
 */
package com.velreria.xcurrency.plus.login.choosearea;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.login.choosearea.areadata.ChooseAreaDataView;
import com.velreria.xcurrency.plus.login.choosearea.search.ChooseAreaSearchDataView;
import com.velreria.xcurrency.plus.login.choosearea.search.ChooseAreaSearchView;

public class ChooseAreaView_ViewBinding implements Unbinder {
    private ChooseAreaView target;

    public ChooseAreaView_ViewBinding(ChooseAreaView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under the source or names a view of
        // another type, so a layout lacking any of these six children fails here rather than
        // later.
        target.back = Utils.findRequiredViewAsType(source, ViewIds.ic_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
        target.dataView = Utils.findRequiredViewAsType(source, ViewIds.data_view, "field 'dataView'", ChooseAreaDataView.class);
        target.searchView = Utils.findRequiredViewAsType(source, ViewIds.choose_area_search_view, "field 'searchView'", ChooseAreaSearchView.class);
        target.searchButton = Utils.findRequiredViewAsType(source, ViewIds.search_floating, "field 'searchButton'", FloatingActionButton.class);
        target.searchDataView = Utils.findRequiredViewAsType(source, ViewIds.search_data_view, "field 'searchDataView'", ChooseAreaSearchDataView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local so this binding can drop its own reference before
        // clearing the view's fields.
        ChooseAreaView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes any later `unbind` call throw "Bindings already
        // cleared".
        this.target = null;

        target.back = null;
        target.title = null;
        target.dataView = null;
        target.searchView = null;
        target.searchButton = null;
        target.searchDataView = null;
    }
}
