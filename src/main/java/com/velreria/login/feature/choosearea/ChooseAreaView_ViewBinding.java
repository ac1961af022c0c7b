/*
 * Connects a ChooseAreaView to ten child views: its toolbar and title, the area list view, the
 * search box and its result view, and the layouts, icon and texts of the search bar. The
 * constructor resolves each id in source and casts the view to the declared class. For dataView,
 * searchView and searchDataView that class is a custom view from a neighbouring package. unbind
 * reverses the binding by nulling every field once.
 */
package com.velreria.login.feature.choosearea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.login.feature.LoginResIds;
import com.velreria.login.feature.choosearea.areadata.ChooseAreaDataView;
import com.velreria.login.feature.choosearea.search.ChooseAreaSearchDataView;
import com.velreria.login.feature.choosearea.search.ChooseAreaSearchView;

import velreria.base.feature.ui.toolbar.CommonToolBar;

public class ChooseAreaView_ViewBinding implements Unbinder {
    private ChooseAreaView target;

    @UiThread
    public ChooseAreaView_ViewBinding(ChooseAreaView target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, LoginResIds.toolbar, "field 'toolbar'", CommonToolBar.class);
        target.title = Utils.findRequiredViewAsType(source, LoginResIds.title, "field 'title'", TextView.class);
        // dataView and searchDataView are separate views, so the layout must hold both the full
        // list and the search results at the same time.
        target.dataView = Utils.findRequiredViewAsType(source, LoginResIds.data_view, "field 'dataView'", ChooseAreaDataView.class);
        target.searchView = Utils.findRequiredViewAsType(source, LoginResIds.choose_area_search_view, "field 'searchView'", ChooseAreaSearchView.class);
        target.searchDataView = Utils.findRequiredViewAsType(source, LoginResIds.search_data_view, "field 'searchDataView'", ChooseAreaSearchDataView.class);
        // searchLl, searchIv and searchTv use camelCase ids while the rows above use snake_case;
        // each name here must match its LoginResIds entry exactly.
        target.searchLl = Utils.findRequiredViewAsType(source, LoginResIds.searchLl, "field 'searchLl'", LinearLayout.class);
        target.searchIv = Utils.findRequiredViewAsType(source, LoginResIds.searchIv, "field 'searchIv'", ImageView.class);
        target.searchTv = Utils.findRequiredViewAsType(source, LoginResIds.searchTv, "field 'searchTv'", TextView.class);
        target.cancelSearch = Utils.findRequiredViewAsType(source, LoginResIds.cancelSearch, "field 'cancelSearch'", TextView.class);
        target.searchInputLl = Utils.findRequiredViewAsType(source, LoginResIds.searchInputLl, "field 'searchInputLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAreaView target = this.target;
        // Only the first unbind passes; once this.target is nulled, the binding cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.dataView = null;
        target.searchView = null;
        target.searchDataView = null;
        target.searchLl = null;
        target.searchIv = null;
        target.searchTv = null;
        target.cancelSearch = null;
        target.searchInputLl = null;
    }
}
