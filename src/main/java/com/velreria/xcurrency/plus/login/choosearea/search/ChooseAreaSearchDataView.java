/*
 * A list of area search results that forwards a tapped row to the area controller. initList must
 * run first, because it creates the presenter and the adapter and stores the controller, and
 * search, setAreas and the scroll and click handlers all dereference these. search hands the term
 * to a ChooseAreaSearchPresenterImpl built with this view as its SearchDataCallback and then shows
 * the list. setAreas replaces the adapter's rows. When the user starts dragging the list, the
 * controller's resetSearch is called. Tapping a row passes that row's AreaInfo to selectArea.
 */
package com.velreria.xcurrency.plus.login.choosearea.search;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import core.data.area.model.AreaInfo;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.login.choosearea.ChooseAreaController;
import com.velreria.xcurrency.plus.login.choosearea.areadata.ChooseAreaListAdapter;

import java.util.List;

public class ChooseAreaSearchDataView extends BaseView implements SearchDataCallback,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Filled by ChooseAreaSearchDataView_ViewBinding. bindListeners dereferences it as soon as
     * super.onFinishInflate returns, so it must already be bound by then.
     */
    @BindView(ViewIds.area_list)
    ListView areaListView;
    /**
     * Null until initList runs. onItemClick checks for null, but setAreas does not.
     */
    private ChooseAreaListAdapter adapter;
    private ChooseAreaSearchPresenter searchPresenter;
    private ChooseAreaController areaListener;

    public ChooseAreaSearchDataView(Context context) {
        this(context, null);
    }

    /**
     * Both listeners are this view itself. Each is set once, from onFinishInflate.
     */
    private void bindListeners() {

        areaListView.setOnItemClickListener(this);
        areaListView.setOnScrollListener(this);
    }

    /**
     * The list gets no divider, and its selector is drawn above the rows. On versions before
     * Lollipop the selector is replaced and the cache colour hint is set to 0 (transparent), so
     * scrolled rows are not drawn over a solid fill.
     */
    public void initList(ChooseAreaController areaListener) {
        searchPresenter = new ChooseAreaSearchPresenterImpl(this);
        this.areaListener = areaListener;
        areaListView.setDivider(null);
        areaListView.setDrawSelectorOnTop(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            areaListView.setSelector(getResources().getDrawable(DrawableIds.plus_list_selector));
            areaListView.setCacheColorHint(0);
        }
        adapter = new ChooseAreaListAdapter(getContext());
        areaListView.setAdapter(adapter);
    }

    /**
     * The list is shown right away. The rows change only when setAreas is called.
     */
    public void search(String searchTerm) {
        searchPresenter.search(searchTerm);
        show();
    }

    @Override
    public void hide() {
        // The list jumps back to the first row before it hides, so the next show starts at the
        // top.
        areaListView.setSelection(0);
        super.hide();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindListeners();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a drag by the finger resets the search. Flings and the idle state are ignored.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            areaListener.resetSearch();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (null != adapter) {
            // Row position i is read straight from the adapter. The true flag is passed through as
            // it is.
            areaListener.selectArea(adapter.getItem(i), true);
        }
    }

    public void setAreas(List<AreaInfo> areas) {
        adapter.setAreas(areas);
    }


    public ChooseAreaSearchDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAreaSearchDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
