/*
 * Shows the searchable currency list: a list fragment, a section index fragment, a search view in
 * the toolbar, and a swipe-back layout that closes the screen from the edge. The list's scroll
 * callbacks keep the section index aligned with the first visible row and its offset. showFullList
 * restores the unfiltered list after a search. On finish the screen sets result code 1 unless a
 * result was already set, broadcasts a changeActivity-filter intent with toAlpha 0, hides the
 * keyboard and plays the exit animation.
 */
package com.velreria.xcurrency;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.ui.fragment.CurrencyListFragment;
import com.velreria.xcurrency.ui.fragment.CurrencySectionFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import com.velreria.xcurrency.ui.SwipeBackLayout;

public class CurrencyListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * When true, finish plays no exit animation instead of sliding the screen out to the right.
     */
    public boolean noExitAnim;
    /**
     * When still false at finish, result code 1 with no data is set.
     */
    public boolean resultSet;
    TextView hintView;
    CurrencyListFragment listFragment;
    CurrencySectionFragment sectionFragment;
    /**
     * The unfiltered list that showFullList hands back to the list fragment.
     */
    ArrayList<Currency> currencies;
    CurrencyDao adapter;
    /**
     * Cancelled in onDestroy; the empty catch there also covers the case where no search has run
     * and this is null.
     */
    SearchTask searchTask;
    private int searchOffset = 0;
    /**
     * The toolbar title stays black on a transparent toolbar, here and again in onThemeChanged.
     */
    private int toolbarTextColor = Color.BLACK;
    private SwipeBackLayout swipeBackHelper;

    // 恢复显示完整的货币列表并清空提示
    static void showFullList(CurrencyListActivity activity) {
        activity.listFragment.setCurrencies(activity.currencies, false);
        activity.sectionFragment.getView().setVisibility(View.VISIBLE);
        activity.hintView.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up before the layout, so the findViewById override below can already fall back to
        // the swipe-back layout.
        swipeBackHelper = new SwipeBackLayout(this);
        swipeBackHelper.onActivityCreate();
        setContentView(R.layout.currency_list);
        swipeBackHelper.getSwipeBackLayout().setEdgeTrackingEnabled(1);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // BaseActivity makes the status bar translucent on KitKat, so the container behind it
            // takes the theme colour.
            findViewById(R.id.main_container).setBackgroundColor(themeHelper.themeColor);
        }

        initToolbar();
        setToolbarColors(Color.TRANSPARENT, toolbarTextColor);
        if (toolbar != null) {
            if (toolbar.getParent() != null) {
                ((View) toolbar.getParent()).setBackgroundColor(Color.WHITE);
            }
        }
        BaseApplication app = (BaseApplication) getApplication();
        app.inBackground = false;

        // Needs x_toolbar in currency_list; without it initToolbar sets no action bar and these
        // calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.search_title);
        toolbar.setNavigationOnClickListener(new CurrencyListBackListener(this));
        // Detaches the line under the toolbar from its parent, which the toolbar must have.
        removeToolLine();

        hintView = (TextView) findViewById(R.id.txtHint);
        // Both fragments are declared in the layout and looked up through the platform fragment
        // manager.
        listFragment = (CurrencyListFragment) getFragmentManager().findFragmentById(R.id.fragList);
        sectionFragment = (CurrencySectionFragment) getFragmentManager().findFragmentById(R.id.fragSection);
        listFragment.adapter.setThemeHelper(themeHelper);
        // A DAO on the application's database.
        adapter = new CurrencyDao(getBaseContext());
        adapter.setDatabase(app.database);
        // HintDelayRunnable runs 80 ms after creation, queued on the hint view.
        hintView.postDelayed(new HintDelayRunnable(this), 80);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, ToolbarDelayRunnable is queued to run 300 ms later.
        toolbar.postDelayed(new ToolbarDelayRunnable(this), 300);
        XCurrencyHelper.onPageStart("CurrencyListView");
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XCurrencyHelper.onPageEnd("CurrencyListView");
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
    }

    @Override
    final void onSettingsChanged() {

    }

    @Override
    final void onThemeChanged() {
        // Undoes the theme colour BaseActivity.onResume just gave the toolbar.
        setToolbarColors(Color.TRANSPARENT, toolbarTextColor);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after BaseActivity's onPostCreate, that is, after onBindData and loadData.
        swipeBackHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views missing from the activity's own hierarchy are looked up in the swipe-back layout;
        // before it exists, null is returned.
        if (v == null && swipeBackHelper != null) return swipeBackHelper.findViewById(id);
        else return v;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        if (!resultSet) setResult(1, null);
        // Sent only inside the app, to receivers registered for changeActivity-filter.
        Intent broadInt = new Intent("changeActivity-filter");
        broadInt.putExtra("toAlpha", 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadInt);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the hint view's window token to close the soft keyboard, if the service is
        // available.
        if (imm != null) imm.hideSoftInputFromWindow(hintView.getWindowToken(), 0);
        super.finish();
        // The transition must follow super.finish to apply to this exit.
        if (!noExitAnim) overridePendingTransition(0, R.anim.base_slide_right_out);
        else overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        try {
            searchTask.cancel(true);
            searchTask = null;
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView views = (SearchView) searchItem.getActionView();
        //此处为SearchView设置了EditText的hint
        views.setQueryHint(getResources().getString(R.string.search_placeholder));
        //此处为搜索框设置透明
        final View plate = views.findViewById(R.id.search_plate);
        // The search plate id may be absent, so the view is only made transparent when found.
        if (plate != null) plate.setBackgroundColor(Color.TRANSPARENT);
        views.setOnQueryTextListener(new QueryTextListener(this));
        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_search), new ActionExpandListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only idle and touch-scroll states sync the index; fling positions arrive through
        // onScroll.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            View v = view.getChildAt(0);
            if (v != null) {
                int top = v.getTop();
                int firstVisiblePosition = view.getFirstVisiblePosition();
                // Passes the first visible row and its top offset; row 12 scrolled 30 px up gives
                // syncPosition(12, -30).
                sectionFragment.sectionList.syncPosition(firstVisiblePosition, top);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll events can arrive before the section fragment or its list exists, so both are
        // checked.
        if (sectionFragment != null && sectionFragment.sectionList != null) {
            View v = view.getChildAt(0);
            if (v != null) {
                int top = v.getTop();
                sectionFragment.sectionList.syncPosition(firstVisibleItem, top);
            }
        }
    }
}
