/*
 * Builds the alphabetical area list with a letter index beside it. `init` sets up the adapters and
 * the refresher. `refreshList` makes `AreaDataRefresher` load, sort and section every area, then
 * push the result into both adapters and the index. Two lists show the same rows: scrolling the
 * tappable area list repositions the sticky-header section list to the same row and pixel offset
 * and highlights the current letter. Touching the index shows a letter bubble beside the finger
 * and jumps the list to that letter's first area.
 */
package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.login.choosearea.ChooseAreaController;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.ui.SectionListView;
import com.velreria.xcurrency.plus.ui.VerticalIndexView;

import com.velreria.base.feature.util.AppSettings;

import core.data.area.model.AreaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Listens both to its own list (taps and scrolling) and to the letter index (touch down, move and
 * up), sharing the `indexing` flag between those two paths.
 */
public class ChooseAreaDataView extends BaseView implements IndexTouchListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, VerticalIndexView.OnIndexTouchListener {

    @BindView(ViewIds.section_list)
    SectionListView sectionListView;

    @BindView(ViewIds.area_list)
    ListView areaListView;

    @BindView(ViewIds.index_view)
    VerticalIndexView verticalIndexView;

    @BindView(ViewIds.index_indicator)
    RelativeLayout indexIndicator;

    @BindView(ViewIds.index_text)
    TextView selectedIndexText;

    /**
     * `sectionAdapter` and `areaAdapter` receive the same `AreaIndexData`, so row positions in the
     * two lists stay aligned.
     */
    private SectionListAdapter sectionAdapter;
    private ChooseAreaListAdapter areaAdapter;
    /**
     * Created in `init`; `refreshList` dereferences it, so `init` must have run first.
     */
    private AreaDataPresenter refresher;
    /**
     * Receives tapped areas, and is set in the same `init` call that creates the adapters.
     */
    private ChooseAreaController listener;

    // true while the user is touching the vertical index
    private boolean indexing = false;

    public ChooseAreaDataView(Context context) {
        this(context, null);
    }

    public ChooseAreaDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAreaDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Mirrors the area list onto the section list. For example, if row 12 is first visible with
     * its top at -20 px, the section list also places row 12 at -20 px, so its sticky letter
     * header matches the rows shown.
     */
    private void scrollToIndex(int top, int position) {
        sectionListView.setSelectionFromTop(position, top);
        // While a finger is on the index, `showIndexIndicator` alone chooses the highlighted
        // letter. Scroll events caused by its jump do not recolour the index.
        if (!indexing) {
            verticalIndexView.setChooseIndexColor(sectionAdapter.getHeaderId(position), Color.parseColor("#2b3038"));
        }
    }

    private void bindScrollListeners() {
        areaListView.setOnItemClickListener(this);
        areaListView.setOnScrollListener(this);
        verticalIndexView.setTouchEventListener(this);
    }

    /**
     * Must run before `refreshList` and before the list first scrolls, because `scrollToIndex` and
     * `setData` use the adapters created here.
     */
    public void init(ChooseAreaController listener) {
        refresher = new AreaDataRefresher(this);
        this.listener = listener;
        sectionListView.setDivider(null);
        sectionListView.setVerticalScrollBarEnabled(false);
        areaListView.setDivider(null);
        areaListView.setDrawSelectorOnTop(true);
        areaListView.setVerticalScrollBarEnabled(false);
        // Before Lollipop the list gets an explicit selector. A cache colour hint of 0 turns off
        // the solid cache background drawn while scrolling.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            areaListView.setSelector(getResources().getDrawable(DrawableIds.plus_list_selector));
            areaListView.setCacheColorHint(0);
        }
        sectionAdapter = new SectionListAdapter(getContext());
        sectionListView.setAdapter(sectionAdapter);
        areaAdapter = new ChooseAreaListAdapter(getContext());
        areaListView.setAdapter(areaAdapter);
        selectedIndexText.setTypeface(FontUtils.getTypeface());
    }

    /**
     * Receives the same data as `setData` and is called right after it by `AreaDataRefresher`.
     */
    public void updateSections(AreaIndexData areaIndexData) {
        sectionAdapter.setData(areaIndexData);
    }

    @Override
    public void onIndexUp() {
        // Ends an index touch: the bubble disappears and scroll events may again pick the
        // highlighted letter.
        indexIndicator.setVisibility(GONE);
        indexing = false;
    }

    @Override
    public void hide() {
        // Resets the list to its first row so the next `show` starts at the top. Unlike the parent
        // picker's `hide`, this neither animates nor changes visibility.
        setClickable(false);
        areaListView.setSelection(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindScrollListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // `areaAdapter` is non-null only after `init`, which also sets `listener`. False marks the
        // pick as coming from the main list, not from search results.
        if (areaAdapter != null) {
            listener.selectArea(areaAdapter.getItem(position), false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Child 0 is null when the list is empty or not yet laid out, and then nothing is synced.
        View firstChildView = view.getChildAt(0);
        if (firstChildView != null) {
            int top = firstChildView.getTop();
            scrollToIndex(top, firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        View firstChildView = view.getChildAt(0);
        if (firstChildView != null) {
            int top = firstChildView.getTop();
            int firstVisiblePosition = view.getFirstVisiblePosition();
            // During a fling, `onScroll` already keeps the lists in sync, so state changes resync
            // only when the list comes to rest or a touch scroll begins.
            if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                scrollToIndex(top, firstVisiblePosition);
            }
        }
    }

    public void refreshList() {
        refresher.loadAreas();
    }

    public void setData(AreaIndexData areaIndexData) {
        // The index view shows only the letters that actually start a section, in list order.
        areaAdapter.setData(areaIndexData);
        verticalIndexView.setIndex(areaIndexData.getIndexes());
    }

    @Override
    public void onIndexDown(char index, float x, float y) {
        showIndexIndicator(index, y);
    }

    @Override
    public void onIndexMove(char index, float x, float y) {
        showIndexIndicator(index, y);
    }

    private void showIndexIndicator(char index, float y) {
        indexing = true;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)indexIndicator.getLayoutParams();
        // Places the bubble so its bottom edge meets the touch point. For example, an index top of
        // 200, a y of 150 and a bubble height of 60 give a top margin of 290.
        params.topMargin = verticalIndexView.getTop() + (int)y - indexIndicator.getHeight();
        indexIndicator.setVisibility(VISIBLE);
        // The letter is formatted with the device's system locale.
        selectedIndexText.setText(String.format(Resources.getSystem().getConfiguration().locale, "%c", index));
        HashMap<Character, Integer> indexPositions = areaAdapter.getData() == null ? null : areaAdapter.getData().getIndexPositions();
        // A letter with no area, or a touch before any data has loaded, shows the bubble but
        // leaves the list and the highlight unchanged.
        if (indexPositions != null && indexPositions.containsKey(index)) {
            int position = indexPositions.get(index);
            areaListView.setSelectionFromTop(position, 0);
            verticalIndexView.setChooseIndexColor(index, Color.parseColor("#2b3038"));
        }
    }

    /**
     * Lists every area sorted by its index letter in the app's language, then by name, and
     * sections it by that letter.
     */
    static class AreaDataRefresher implements AreaDataPresenter {
        /**
         * The refresher reads the context from this view and writes its results back into it.
         */
        private final IndexTouchListener view;

        AreaDataRefresher(IndexTouchListener view) {
            this.view = view;
        }

        @Override
        public void loadAreas() {
            final String lang = AppSettings.getLanguageCode(view.getContext());
            // The loaded areas are copied into a new list so sorting does not reorder the
            // collection `loadAll` returned.
            List<AreaInfo> areas = new ArrayList<>(AreaInfo.loadAll(view.getContext()));
            Collections.sort(areas, new Comparator<AreaInfo>() {
                @Override
                public int compare(AreaInfo o1, AreaInfo o2) {
                    // Index keys are compared upper-cased so letter case does not split a group,
                    // and ties fall back to the case-sensitive name in the same language.
                    int byIndex = o1.getIndexKey(lang).toUpperCase().compareTo(o2.getIndexKey(lang).toUpperCase());
                    return byIndex != 0 ? byIndex : o1.getName(lang).compareTo(o2.getName(lang));
                }
            });
            // A `LinkedHashSet` keeps section starts in ascending position order. Sorting by the
            // full key keeps each first letter in one contiguous run.
            Set<Integer> sectionStarts = new LinkedHashSet<>();
            HashMap<Character, Integer> indexPositions = new HashMap<>();
            StringBuilder indexes = new StringBuilder();
            for (int i = 0; i < areas.size(); i++) {
                char letter = areas.get(i).getIndexKey(lang).toUpperCase().charAt(0);
                // Only the first row of each letter is recorded. For example, sorted keys a, a, b
                // give positions {A:0, B:2}, section starts [0, 2] and indexes "AB".
                if (!indexPositions.containsKey(letter)) {
                    indexPositions.put(letter, i);
                    sectionStarts.add(i);
                    indexes.append(letter);
                }
            }
            AreaIndexData data = new AreaIndexData(areas, sectionStarts, indexPositions, indexes.toString());
            // The area adapter and index are filled first, then the section list.
            view.setData(data);
            view.updateSections(data);
        }
    }
}
