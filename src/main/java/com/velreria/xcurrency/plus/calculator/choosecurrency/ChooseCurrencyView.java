/*
 * Full-screen currency picker that slides in from the left and shows currency pages in a tabbed
 * ViewPager, with a separate search mode. init must run before show, because init creates the
 * presenter that show, the tab listener and the slide-in end all use. show copies the selected
 * codes, sets the title from enterType and starts the slide-in; when that ends, the presenter
 * loads and the listener hears onShown. Back or a chosen currency either leaves search mode or
 * slides the picker out, after which it goes GONE and the listener hears onHidden.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyDataView;
import com.velreria.xcurrency.plus.calculator.choosecurrency.search.ChooseCurrencySearchDataView;
import com.velreria.xcurrency.plus.calculator.choosecurrency.search.ChooseCurrencySearchView;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;

import com.velreria.currency.Currency;
import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;
import java.util.List;

public class ChooseCurrencyView extends BaseView implements ChooseCurrencyCallback,
        View.OnClickListener, SearchView.OnQueryTextListener {

    /**
     * These fields are package-private so that ChooseCurrencyView_ViewBinding, in the same
     * package, can assign them.
     */
    @BindView(ViewIds.ic_back)
    ImageView back;
    @BindView(ViewIds.title)
    TextView title;
    @BindView(ViewIds.choose_currency_search_view)
    ChooseCurrencySearchView searchView;
    @BindView(ViewIds.tab_layout)
    AdaptiveTabLayout tabLayout;
    @BindView(ViewIds.view_paper)
    ViewPager viewPager;
    @BindView(ViewIds.search_floating)
    FloatingActionButton searchButton;
    @BindView(ViewIds.search_data_view)
    ChooseCurrencySearchDataView searchDataView;

    /**
     * Replaced on each setPages call.
     */
    private ChooseCurrencyViewPagerAdapter pagerAdapter;

    /**
     * Created in init and null until then, so show, handleBack and tab changes while visible need
     * init to have run.
     */
    CurrencyChoosePresenter presenter;
    CurrencyChooseListener listener;

    /**
     * With 1 the title becomes the price-currency string; with 0 a back click also reports the
     * return event. Any other value gets the plain title, and the value is passed to the search
     * data view and presenter on each show.
     */
    private int enterType;
    /**
     * The picker's own copy, refilled on each show; this same list object goes to searches, to the
     * slide-in listener and to onSelected.
     */
    private List<String> selectedCurrencies = new ArrayList<>();

    public ChooseCurrencyView(Context context) {
        this(context, null);
    }

    public ChooseCurrencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCurrencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the content below the status bar.
        setPadding(0, ActivityViewInjector.getStatusBarHeight(getContext()), 0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        back.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabSelectionListener());
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Works one level at a time: if search is open, it closes it and restores the title, tabs,
     * pager and search button that handleSearchClick hid. Otherwise, if the picker itself is
     * visible, the presenter is told and the slide-out starts. It returns false only when neither
     * is visible, so the caller can let the back press go on.
     */
    @SuppressLint("RestrictedApi")
    private boolean handleBack() {
        if (searchView.getVisibility() == VISIBLE) {
            searchView.closeSearch();
            searchDataView.hide();
            title.setVisibility(VISIBLE);
            tabLayout.setVisibility(VISIBLE);
            viewPager.setVisibility(VISIBLE);
            searchButton.setVisibility(VISIBLE);
            return true;
        } else if (getVisibility() == VISIBLE) {
            presenter.onClose();
            hide();
            return true;
        }
        return false;
    }

    /**
     * Returns true when the press was used to close search or the picker.
     */
    public boolean onBackPressed() {
        return handleBack();
    }

    /**
     * Hides the four browse views and opens search; handleBack undoes each of these steps.
     */
    @SuppressLint("RestrictedApi")
    private void handleSearchClick() {
        AnalyticsTracker.reportCalculatorSearch(getContext());

        title.setVisibility(GONE);
        tabLayout.setVisibility(GONE);
        viewPager.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        searchView.showSearch();
    }

    /**
     * Tints the vector icons in code: back is black, and search uses the same dark #2b3038 as the
     * tab indicator and the selected tab text.
     */
    private void initViews() {
        title.setTypeface(FontUtils.getBoldTypeface());
        VectorDrawableCompat backIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backIcon.setTint(Color.BLACK);
        back.setImageDrawable(backIcon);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        VectorDrawableCompat searchIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_ic_search);
        searchIcon.setTint(Color.parseColor("#2b3038"));
        searchButton.setImageDrawable(searchIcon);
    }

    /**
     * Only drops the keyboard; handleBack is what brings back the browse views.
     */
    @Override
    public void onSearchClosed() {
        searchView.hideKeyboard();
    }

    /**
     * enterType is stored here but applied at each show. This view is handed to the search data
     * view as its callback for chosen currencies.
     */
    public void init(int enterType) {
        this.enterType = enterType;
        presenter = new CurrencyChoosePresenterImpl(this);
        tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dpToPx(getContext(), 2.0F));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2b3038"));

        searchDataView.init(this);
    }

    /**
     * Clearing the listener means later animation ends and selections notify nobody. The null
     * checks let release run after the bound views have been cleared.
     */
    @Override
    public void release() {
        super.release();
        listener = null;

        if (searchView != null) {
            searchView.unbindViews();
        }
        if (searchDataView != null) {
            searchDataView.release();
        }
    }

    /**
     * setupWithViewPager rebuilds the tabs from the new adapter each time it is called.
     */
    public void setPages(ArrayList<ChooseCurrencyDataView> pages, String[] titles) {
        pagerAdapter = new ChooseCurrencyViewPagerAdapter(pages, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * All current tabs are removed before the custom views are handed to the tab layout.
     */
    public void setTabs(ArrayList<View> tabs) {
        tabLayout.removeAllTabs();
        tabLayout.setTabViews(tabs);
    }

    public void setListener(CurrencyChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with enterType 1 the title is the price-currency string and no page-switch event is
     * sent, while with 0 the plain title is shown and the switch is reported. The pages are not
     * loaded here; that waits for the slide-in to end.
     */
    public void show(List<String> selectedCurrencies) {
        this.selectedCurrencies.clear();
        this.selectedCurrencies.addAll(selectedCurrencies);

        searchDataView.setEnterType(enterType);
        if (1 == enterType) {
            title.setText(StringIds.plus_chosse_price_currency);
        } else {
            title.setText(StringIds.plus_choose_currency);
            AnalyticsTracker.reportCalculatorSwitchPage(getContext());
        }

        presenter.setEnterType(enterType);

        show();
        Animation anim = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_left);
        anim.setAnimationListener(new SlideInAnimationListener(this, selectedCurrencies));
        startAnimation(anim);
    }

    /**
     * Clicks are turned off as soon as the slide-out starts; the view becomes GONE only in
     * SlideOutAnimationListener.onAnimationEnd.
     */
    @Override
    public void hide() {
        setClickable(false);
        Animation anim = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_left);
        anim.setAnimationListener(new SlideOutAnimationListener(this));
        startAnimation(anim);
    }

    /**
     * The return event is sent after handleBack whatever handleBack did, but only when enterType
     * is 0.
     */
    @Override
    public void onClick(View v) {
        if (v == back) {
            handleBack();
            if (enterType == 0) {
                AnalyticsTracker.reportCalculatorReturn(getContext());
            }

        } else if (v == searchButton) {
            handleSearchClick();
        }
    }

    /**
     * Submit and every text change run the same search; the query is lowercased with the default
     * locale and checked against the picker's selected codes.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        searchDataView.search(s.toLowerCase(), selectedCurrencies);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        searchDataView.search(s.toLowerCase(), selectedCurrencies);
        return false;
    }

    /**
     * With hide true, search is closed and the whole picker slides out in one step. With false,
     * handleBack closes search if it is open and otherwise closes the picker. The listener is told
     * in both cases, even when handleBack did nothing.
     */
    @Override
    public void onCurrenciesChosen(Currency currencyInfo, boolean hide) {
        if (hide) {
            searchView.closeSearch();
            searchDataView.hide();
            presenter.onClose();
            hide();
        } else {
            handleBack();
        }

        if (listener != null) {
            listener.onSelected(selectedCurrencies, currencyInfo);
        }
    }

    /**
     * Selected tabs get dark bold text and unselected ones light grey regular text. The presenter
     * and analytics hear only of selections made while the picker is visible: position 0 reports
     * the legal-currency tab, any other position the digital one.
     */
    private class TabSelectionListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A tab without a custom TextView is skipped entirely, including the presenter call.
            TextView tabText = (TextView) tab.getCustomView();
            if (tabText != null) {
                tabText.setTextColor(Color.parseColor("#2b3038"));
                tabText.setTypeface(FontUtils.getBoldTypeface());
                if (getVisibility() == VISIBLE) {
                    presenter.onTabChanged(tabLayout.getSelectedTabPosition());
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        AnalyticsTracker.reportLegalCurrencyTab();
                    } else {
                        AnalyticsTracker.reportDigitalCurrencyTab();
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tabText = (TextView) tab.getCustomView();
            if (tabText != null) {
                tabText.setTextColor(Color.parseColor("#cbcfd3"));
                tabText.setTypeface(FontUtils.getTypeface());
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Fills the pages once the picker has slid in, then tells the listener it is shown.
     */
    static class SlideInAnimationListener implements Animation.AnimationListener {
        private final ChooseCurrencyView view;
        private final List<String> selectedCurrencies;

        SlideInAnimationListener(ChooseCurrencyView view, List<String> selectedCurrencies) {
            this.view = view;
            this.selectedCurrencies = selectedCurrencies;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Loads with the list given at construction, which is the picker's own selectedCurrencies
         * object, so it sees that list as it stands when the animation ends. The listener is read
         * from the view at this point, so one cleared by release is not called.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            view.presenter.load(selectedCurrencies);
            if (view.listener != null) {
                view.listener.onShown();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Takes the picker off the screen once it has slid out, then tells the listener it is hidden.
     */
    static class SlideOutAnimationListener implements Animation.AnimationListener {
        private final ChooseCurrencyView view;

        SlideOutAnimationListener(ChooseCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Visibility changes only here, once the slide-out has finished.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(GONE);
            if (view.listener != null) {
                view.listener.onHidden();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * onSelected receives the picker's own selected list, not a copy.
     */
    public interface CurrencyChooseListener {
        void onSelected(List<String> selectedCurrencies, Currency selectedCurrency);

        void onShown();

        void onHidden();
    }
}
