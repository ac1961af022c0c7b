/*
 * Currency picker screen that can be closed by swiping, with fiat and crypto tabs, a main currency
 * list, a section list kept in scroll sync with it, a vertical letter index that jumps the main
 * list, and a search bar that swaps both lists for a search result fragment. onCreate wires views,
 * fragments and listeners, hides the search fragment and starts CurrencyLoadTask on the thread
 * pool. The static helpers showFiatSection and showCryptoSection push the chosen section's
 * currencies, sections and index letters into both fragments. Searches go through searchCurrency,
 * which filters through CurrencyManager and sorts the result. finish reports RESULT_FIRST_USER
 * unless resultSet was set.
 */
package com.velreria.xcurrency;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreria.xcurrency.common.StatusBarHelper;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.ui.CurrencySearchBar;
import com.velreria.xcurrency.ui.SearchCloseListener;
import com.velreria.xcurrency.ui.SearchOpenListener;
import com.velreria.xcurrency.ui.SearchTextListener;
import com.velreria.xcurrency.ui.VerticalIndexView;
import com.velreria.xcurrency.ui.fragment.CurrencyListFragment2;
import com.velreria.xcurrency.ui.fragment.CurrencySearchResultFragment;
import com.velreria.xcurrency.ui.fragment.CurrencySectionListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.velreria.xcurrency.ui.SwipeBackLayout;

public class CurrencyListActivity2 extends BaseActivity implements AbsListView.OnScrollListener, SearchTextListener, SearchOpenListener, SearchCloseListener, VerticalIndexView.IndexListener {

    /**
     * Black at alpha 114 of 255, about 45% opacity, used for every tab label made by createTab.
     */
    static final int TAB_TEXT_COLOR = Color.argb(114, 0, 0, 0);

    static final int BLACK_COLOR = Color.parseColor("#000000");

    /**
     * Created before setContentView in onCreate; the findViewById override falls back to it once
     * it is non-null.
     */
    private SwipeBackLayout swipeBackHelper;

    TabLayout tabLayout;
    VerticalIndexView verticalIndexView;
    private ViewGroup indexIndicator;
    private TextView selectedIndexText;
    private View tabLayoutShadow;
    private TextView emptyResultHint;

    CurrencyListFragment2 currencyListFragment;
    CurrencySectionListFragment sectionListFragment;
    private CurrencySearchResultFragment searchResultFragment;

    /**
     * Current tab section: 0 picks fiatSection's letter map and 1 picks cryptoSection's in
     * showIndexLetter. At the starting value of -1 no map is chosen, so touching the index shows
     * the letter but does not move the list.
     */
    int selectedSection = -1;

    /**
     * Lowest top margin, in pixels, for the floating index indicator; set once in onCreate from
     * dpToPx(this, 8).
     */
    private int indexIndicatorMinTop;

    /**
     * Per-tab data read by showFiatSection, showCryptoSection and showIndexLetter: currencies,
     * sections, index letters and letter positions.
     */
    CurrencySectionIndex fiatSection = new CurrencySectionIndex((byte) 0);
    CurrencySectionIndex cryptoSection = new CurrencySectionIndex((byte) 0);

    /**
     * While false, finish reports RESULT_FIRST_USER with no data to the caller.
     */
    boolean resultSet = false;

    /**
     * When true, finish uses no exit transition instead of the slide-out animation.
     */
    private boolean skipExitAnimation = false;

    /**
     * One listener instance serves both the main list and the search results.
     */
    private CurrencySelectListener selectionListener = new CurrencyListSelectListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the manager's search data before the toolbar can start a search through
        // searchCurrency.
        CurrencyManager.getInstance().buildSearchData();

        swipeBackHelper = new SwipeBackLayout(this);
        swipeBackHelper.onActivityCreate();

        swipeBackHelper.getSwipeBackLayout().setEdgeTrackingEnabled(1);

        setContentView(R.layout.currency_list2);


        if (android.os.Build.VERSION.SDK_INT == 19) {//4.4 版本需要适配沉浸式状态栏
            findViewById(R.id.root_container).setBackgroundColor(themeHelper.themeColor);
        }
        setupToolbar();

        // Must come after setupToolbar, because this class's applyBarColors writes to
        // toolbarSeparator, which setupToolbar assigns.
        applyBarColors(0, Color.BLACK);

        tabLayout = (TabLayout) findViewById(R.id.currency_type_tab_layout);
        verticalIndexView = (VerticalIndexView) findViewById(R.id.vertical_index_view);
        indexIndicator = (ViewGroup) findViewById(R.id.currency_index_indicator);
        selectedIndexText = (TextView) findViewById(R.id.selected_currency_index_text);
        tabLayoutShadow = findViewById(R.id.tab_layout_shadow);
        emptyResultHint = (TextView) findViewById(R.id.empty_result_hint);

        currencyListFragment = (CurrencyListFragment2) getSupportFragmentManager()
                .findFragmentById(R.id.currency_list_fragment);

        sectionListFragment = (CurrencySectionListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.currency_section_list_fragment);

        searchResultFragment = (CurrencySearchResultFragment) getSupportFragmentManager()
                .findFragmentById(R.id.currency_search_result_fragment);

        setupTabIndicator();

        // Tabs are added unselected; onResume then selects tab 0, and that selection reaches the
        // listener registered on the next lines.
        tabLayout.addTab(createTab(R.string.fiat_currency), false);
        tabLayout.addTab(createTab(R.string.crypto_currency), false);
        tabLayout.addOnTabSelectedListener(new CurrencyTabSelectedListener(this, (byte) 0));

        verticalIndexView.setIndexListener(this);

        indexIndicator.setVisibility(View.GONE);
        emptyResultHint.setVisibility(View.GONE);

        // The main list's scroll events go to onScroll and onScrollStateChanged, which move the
        // section list along with it.
        currencyListFragment.setScrollListener(this);

        currencyListFragment.setTheme(themeHelper);
        currencyListFragment.setSelectionListener(selectionListener);

        sectionListFragment.setTheme(themeHelper);
        searchResultFragment.setSelectionListener(selectionListener);


        // The search result fragment starts hidden; onSearchOpen shows it and onSearchClose hides
        // it again.
        getSupportFragmentManager().beginTransaction().hide(searchResultFragment).commit();

        indexIndicatorMinTop = android.support.graphics.drawable.XCurrencyPageHelper.dpToPx(this, 8);

        // Uses the thread pool executor, so the load does not wait behind other AsyncTasks on the
        // default serial executor.
        new CurrencyLoadTask(this, (byte) 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The wrapped drawable is tinted with the theme color and used as the index indicator's
        // background.
        Drawable indicatorDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(
                this, R.drawable.currency_index_indicator));
        DrawableCompat.setTint(indicatorDrawable, themeHelper.themeColor);
        indexIndicator.setBackgroundDrawable(indicatorDrawable);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    final void applyTheme() {
        applyBarColors(0, Color.BLACK);
        setupTabIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume no tab is selected yet, so tab 0 is selected, which fires the tab
        // listener. Later resumes keep the user's tab.
        if (tabLayout.getSelectedTabPosition() == -1) {
            tabLayout.getTabAt(0).select();
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // Views of the swipe-back layout are not part of the content view
        if (v == null && swipeBackHelper != null) {
            return (T) swipeBackHelper.findViewById(id);
        }
        return (T) v;
    }

    @Override
    public void finish() {
        // A result already set elsewhere (resultSet true) is kept; otherwise the caller gets
        // RESULT_FIRST_USER.
        if (!resultSet) {
            setResult(Activity.RESULT_FIRST_USER, null);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(tabLayout.getWindowToken(), 0);//强制隐藏键盘
        }

        // overridePendingTransition must follow finish directly to replace the default exit
        // animation.
        super.finish();

        if (!skipExitAnimation) {
            // No enter animation for the screen below, and this screen slides out to the right.
            overridePendingTransition(0, R.anim.base_slide_right_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final boolean isImmersive() {
        return true;
    }

    @Override
    final void loadData() {}

    @Override
    public final void applyBarColors(int topColor, int controlColor) {
        super.applyBarColors(topColor, controlColor);
        toolbarSeparator.setBackgroundColor(Color.BLACK);//toolbar分割线-alpha:12%-#000000
        toolbarSeparator.setAlpha(0.12f);
        // The toolbar's parent is painted white behind the bar.
        if(toolbar != null && null != toolbar.getParent()){
            ((View)toolbar.getParent()).setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public final void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarSeparator = findViewById(R.id.toolbar_separator);

        // Everything toolbar-specific is skipped when the layout has no toolbar, but the status
        // bar is still styled below.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(titleTextColor);
            toolbar.setBackgroundColor(getResources().getColor(R.color.Indigo_colorPrimary));
            toolbar.setNavigationOnClickListener(new CurrencyListNavigationListener(this));
            ((CurrencySearchBar)toolbar).setSearchOpenListener((SearchOpenListener) this);
            ((CurrencySearchBar)toolbar).setSearchCloseListener((SearchCloseListener) this);
        }
        StatusBarHelper.applyStatusBar(this, toolbar, getStatusBarStyle());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // No child means the list is empty, so there is no offset to copy.
        View c = view.getChildAt(0);
        if (c == null) {
            return;
        }

        // top is the first visible row's pixel offset and is negative when the row is partly
        // scrolled off. For example, item 5 scrolled 20 px up gives syncScroll(5, -20).
        int top = c.getTop();
        int firstVisibleItem = view.getFirstVisiblePosition();

        if (sectionListFragment != null && sectionListFragment.getSectionListView() != null) {

            // Only idle and touch-scroll states sync here; frames during a fling are handled by
            // onScroll.
            if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                sectionListFragment.getSectionListView().syncScroll(firstVisibleItem, top);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        View c = view.getChildAt(0);
        if (c == null) {
            return;
        }

        int top = c.getTop();

        if (sectionListFragment != null && sectionListFragment.getSectionListView() != null) {
            // Runs on every scroll frame, so the section list follows the main list continuously.
            sectionListFragment.getSectionListView().syncScroll(firstVisibleItem, top);
        }
    }

    @Override
    public final void onSearchTextChanged(String key) {

        // key must be non-null. Matching uses the lowercased text, and the same text is sent to
        // analytics.
        String input = key.toLowerCase();

        // Searches with an empty rank and the typed key.
        List<Currency> results = searchCurrency("", input);
        if (results != null && results.size() != 0) {
            emptyResultHint.setVisibility(View.GONE);
            searchResultFragment.setResults(results);
        } else {
            emptyResultHint.setVisibility(View.VISIBLE);
            // A fresh empty list clears any earlier results while the hint is shown.
            searchResultFragment.setResults(new ArrayList<Currency>());
        }
        // The input event is logged on every change, but SearchCurrency only when the text is
        // non-empty.
        HashMap<String, String> tde = new HashMap<String, String>();
        tde.put("input", input);
        android.support.graphics.drawable.XCurrencyPageHelper.event("CurrencySearchInput", tde);

        int length = input.length();
        if (length > 0) {
            android.support.graphics.drawable.XCurrencyPageHelper.event("SearchCurrency", input);
        }
    }

    @Override
    public final void onSearchOpen() {
        // Swaps both lists out for the search results in one transaction.
        getSupportFragmentManager().beginTransaction().hide(currencyListFragment).
                hide(sectionListFragment).show(searchResultFragment).commit();

        // A null key is the query for the initial list shown when search opens; the tab bar, its
        // shadow and the index are hidden only when that call returns a list.
        List<Currency> initalResults = searchCurrency("", null);
        if (initalResults != null) {
            searchResultFragment.setResults(initalResults);
            tabLayoutShadow.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            verticalIndexView.setVisibility(View.GONE);
        }

        android.support.graphics.drawable.XCurrencyPageHelper.onEvent("SearchCurrencyClicked");
    }

    @Override
    public final void onSearchClose() {
        // Undoes onSearchOpen: both lists come back, the results are hidden and the tab bar and
        // index reappear.
        getSupportFragmentManager().beginTransaction().show(currencyListFragment).
                show(sectionListFragment).hide(searchResultFragment).commit();

        tabLayoutShadow.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        verticalIndexView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onIndexTouch(char ch, float selectedOffsetY) {
        showIndexLetter(ch, selectedOffsetY);
    }

    @Override
    public final void onIndexMove(char ch, float selectedOffsetY) {
        showIndexLetter(ch, selectedOffsetY);
    }

    @Override
    public final void onIndexRelease() {
        // Release only hides the indicator; the list stays where the last letter put it.
        indexIndicator.setVisibility(View.GONE);
    }

    public final void setSkipExitAnimation(boolean skipExitAnimation) {
        this.skipExitAnimation = skipExitAnimation;
    }

    /**
     * Filters through CurrencyManager with rank and key, then sorts the returned list in place
     * with CurrencySearchComparator.
     */
    private List<Currency> searchCurrency(String rank, String key) {

        List<Currency> results = CurrencyManager.getInstance().searchCurrency(new CurrencySearchFilter(this, rank, key));
        Collections.sort(results, new CurrencySearchComparator(this, this));

        return results;
    }

    // Shows the touched index letter next to the index bar and jumps the list to it
    private void showIndexLetter(char ch, float selectedOffsetY) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexIndicator.getLayoutParams();
        // Places the indicator's bottom edge at the touch point. For example, index top 100,
        // offset 50 and height 60 give a margin of 90; top 0, offset 10 and height 60 give -50,
        // which is raised to indexIndicatorMinTop.
        layoutParams.topMargin = verticalIndexView.getTop() + (int) selectedOffsetY - indexIndicator.getHeight();
        if (layoutParams.topMargin < indexIndicatorMinTop) {
            layoutParams.topMargin = indexIndicatorMinTop;
        }

        indexIndicator.setVisibility(View.VISIBLE);

        // Formats the single character with the system locale.
        selectedIndexText.setText(String.format(Resources.getSystem().getConfiguration().locale, "%c", ch));

        HashMap<Character, Integer> letterIndexMap = null;

        if (selectedSection == 0) {
            letterIndexMap = fiatSection.letterPositions;

        } else if (selectedSection == 1) {
            letterIndexMap = cryptoSection.letterPositions;
        }

        if (letterIndexMap != null) {
            // A letter with no entry in the map leaves the list where it is; otherwise the row at
            // that position is placed at the top.
            if (letterIndexMap.containsKey(ch)) {
                int index = letterIndexMap.get(ch);
                currencyListFragment.getListView().setSelectionFromTop(index, 0);
            }
        }
    }

    /**
     * Builds a tab whose custom view is a centered 14sp TextView filling the tab, with
     * TAB_TEXT_COLOR text and an empty ColorDrawable background.
     */
    private TabLayout.Tab createTab(int textResId) {

        TextView tabTextView = new TextView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabTextView.setLayoutParams(layoutParams);
        tabTextView.setGravity(Gravity.CENTER);

        tabTextView.setText(textResId);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tabTextView.setTextColor(TAB_TEXT_COLOR);

        tabTextView.setBackgroundDrawable(new ColorDrawable());

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(tabTextView);

        return tab;
    }


    /**
     * Sets a 2dp-high indicator in the theme color; onCreate and applyTheme both call it, so theme
     * changes recolor it.
     */
    private void setupTabIndicator() {

        tabLayout.setSelectedTabIndicatorHeight(android.support.graphics.drawable.XCurrencyPageHelper.dpToPx(this, 2));
        tabLayout.setSelectedTabIndicatorColor(themeHelper.themeColor);
    }

    // Fills the lists with the fiat currencies and scrolls back to the top
    static void showFiatSection(CurrencyListActivity2 activity) {
        // The scroll listener is detached before the data swap and the jump to the top, so those
        // changes do not drive syncScroll through onScroll; the section list is set to (0, 0)
        // directly instead.
        activity.currencyListFragment.setScrollListener(null);
        // If the section has no currencies, both fragments keep whatever data they already had;
        // likewise, empty index letters leave the index view unchanged.
        if (activity.fiatSection.currencies.size() > 0) {
            activity.sectionListFragment.setData(activity.fiatSection.currencies, activity.fiatSection.sections);
            activity.currencyListFragment.setData(activity.fiatSection.currencies, activity.fiatSection.sections);
        }
        if (!TextUtils.isEmpty(activity.fiatSection.indexLetters)) {
            activity.verticalIndexView.setIndexLetters(activity.fiatSection.indexLetters);
        }
        activity.currencyListFragment.getListView().setSelectionFromTop(0, 0);
        activity.sectionListFragment.getSectionListView().syncScroll(0, 0);
        // FiatSectionPostTask is posted on the tab layout to run 200 ms after the lists were
        // reset.
        activity.tabLayout.postDelayed(new FiatSectionPostTask(activity, activity), 200L);
    }

    // Fills the lists with the crypto currencies and scrolls back to the top
    static void showCryptoSection(CurrencyListActivity2 activity) {
        // Same sequence as showFiatSection but with cryptoSection's data and
        // CryptoSectionPostTask, so a change to one should usually be mirrored in the other.
        activity.currencyListFragment.setScrollListener(null);
        if (activity.cryptoSection.currencies.size() > 0) {
            activity.sectionListFragment.setData(activity.cryptoSection.currencies, activity.cryptoSection.sections);
            activity.currencyListFragment.setData(activity.cryptoSection.currencies, activity.cryptoSection.sections);
        }
        if (!TextUtils.isEmpty(activity.cryptoSection.indexLetters)) {
            activity.verticalIndexView.setIndexLetters(activity.cryptoSection.indexLetters);
        }
        activity.currencyListFragment.getListView().setSelectionFromTop(0, 0);
        activity.sectionListFragment.getSectionListView().syncScroll(0, 0);
        activity.tabLayout.postDelayed(new CryptoSectionPostTask(activity, activity), 200L);
    }
}
