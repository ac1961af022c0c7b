/*
 * Rate-detail section that lists real-time bank quotations for a currency pair. bindDetailView
 * must run first: it stores the detail view, creates the presenter and prepares the default data
 * view. setCurrencyPair then picks the layout. If both currencies have quotations, it shows tabs
 * and pager pages and starts polling; otherwise it hides them and shows the single default data
 * view. setQuotations passes a list to that default view and reports to the detail view. Selecting
 * a tab asks the presenter for that page after a short delay.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.OneRateDetailView;
import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RealTimeQuotationsView extends BaseView implements RateDetailContract, View.OnClickListener{

    @BindView(ViewIds.rate_quotations)
    TextView rateQuotations;
    @BindView(ViewIds.quotations_grey)
    ImageView quotationsGrey;
    @BindView(ViewIds.tab_layout)
    AdaptiveTabLayout tabLayout;
    @BindView(ViewIds.view_paper)
    ViewPager viewPager;
    @BindView(ViewIds.line)
    View line;

    // 用于默认显示的recyclerview,不用做滑动处理
    @BindView(ViewIds.real_time_quotations_data_view)
    RealTimeQuotationsDataView realTimeQuotationsDataView;

    private OneRateDetailView detailView;
    private RealTimeQuotationsViewPagerAdapter pagerAdapter;
    /**
     * Created on the first click of the info icon and reused after that; release dismisses it.
     */
    private RealTimeQuotationsDialog quotationDialog;
    /**
     * The pair last passed to setCurrencyPair; refreshData and setQuotations read these.
     */
    String fromCode;
    String toCode;

    /**
     * Null until bindDetailView runs, so hide, setCurrencyPair and the delayed tab fetch all need
     * that call first.
     */
    RateDetailPresenter presenter;

    public RealTimeQuotationsView(Context context) {
        this(context, null);
    }

    public RealTimeQuotationsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeQuotationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        super.release();
        // Dismisses the dialog if it was ever created, then releases the default data view.
        if (null != quotationDialog) {
            quotationDialog.dismiss();
        }
        // 释放
        if (null != realTimeQuotationsDataView) {
            realTimeQuotationsDataView.release();
        }
    }
    // 隐藏视图
    @Override
    public void hide() {
        super.hide();
        // Selects the first tab again; the null check covers a layout with no tabs.
        if (null != tabLayout && null != tabLayout.getTabAt(0)) {
            tabLayout.getTabAt(0).select();
        }
        // Hiding the data view also re-arms its one-shot data gate.
        realTimeQuotationsDataView.hide();

        presenter.stopPolling();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTabs();
    }

    private void initTabs() {
        // The listener restyles tabs as they change, and clicks on quotationsGrey reach onClick.
        tabLayout.addOnTabSelectedListener(new TabListener());
        quotationsGrey.setOnClickListener(this);
    }

    class TabListener implements TabLayout.OnTabSelectedListener {
        private TabListener() {
        }

        @Override
        public void onTabReselected(TabLayout.Tab fVar) {

        }

        // 选中的标签
        @Override
        public void onTabSelected(TabLayout.Tab fVar) {
            // The custom view must be a TextView or the cast throws; tabs without one are skipped.
            TextView textView = (TextView) fVar.getCustomView();
            if (null != textView) {
                // The selected style uses the same color string as the indicator set in
                // bindDetailView, in bold.
                textView.setTextColor(Color.parseColor("#2b3038"));
                textView.setTypeface(FontUtils.getBoldTypeface());
                // The page fetch is queued only if this section is VISIBLE at selection time. It
                // runs 150 ms later and reads the tab position then.
                if (RealTimeQuotationsView.this.getVisibility() == View.VISIBLE) {
                    textView.postDelayed(new TabTextRefresher(RealTimeQuotationsView.this), 150);
                }
            }
        }

        // 取消选中的标签
        @Override
        public void onTabUnselected(TabLayout.Tab fVar) {
            TextView textView = (TextView) fVar.getCustomView();
            if (null != textView) {
                // Unselected tabs go back to the regular typeface and the other color.
                textView.setTypeface(FontUtils.getTypeface());
                textView.setTextColor(Color.parseColor("#a1a7ab"));
            }
        }
    }

    /**
     * Only forwards to the detail view's network-error display; detailView must already be bound.
     */
    public void loadRateDetail() {
        detailView.showNetworkError();
    }

    /**
     * Tells the detail view that the second fetch finished, as setQuotations also does after
     * passing its data.
     */
    public void refreshRateDetail() {
        detailView.onSecondFetchDone();
    }

    public void bindDetailView(OneRateDetailView detailView) {
        this.detailView = detailView;
        // Each call creates a new presenter tied to this view.
        presenter = new RateDetailPresenter(this);
        // 设置指示器高度和颜色
        tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dpToPx(getContext(), 1));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2b3038"));
        // Only the default data view gets its recycler set up here. Pages passed to setPagerData
        // need their own setupRecycler before any data reaches them.
        realTimeQuotationsDataView.setupRecycler();
        rateQuotations.setTypeface(FontUtils.getBoldTypeface());
    }

    public void setTabViews(ArrayList<View> tabViews) {
        // Existing tabs are cleared before the new views are applied.
        tabLayout.removeAllTabs();
        tabLayout.setTabViews(tabViews);
    }

    public void setPagerData(ArrayList<RealTimeQuotationsDataView> recyclerViews, String[] titles) {
        pagerAdapter = new RealTimeQuotationsViewPagerAdapter(recyclerViews, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager ties tab selection and page swipes together, so the adapter is set
        // first.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setCurrencyPair(String fromCode, String toCode) {
        Currency fromCurrency = CurrencyManager.getInstance().getCurrency(fromCode);
        Currency toCurrency = CurrencyManager.getInstance().getCurrency(toCode);
        // The info icon shows only when neither currency has quotations, while refreshData needs
        // both to show tabs. So a pair with quotations on just one side hides the icon and still
        // takes the single-view path.
        boolean isCodeAvailable = fromCurrency.hasQuotations() || toCurrency.hasQuotations();
        if(!isCodeAvailable) {
            quotationsGrey.setVisibility(VISIBLE);
        } else {
            quotationsGrey.setVisibility(GONE);
        }
        this.fromCode = fromCode;
        this.toCode = toCode;
        // refreshData first hides the default data view, which re-arms its gate so the next list
        // for this pair is accepted.
        refreshData();
    }

    // 刷新数据
    private void refreshData() {
        // 先隐藏视图
        realTimeQuotationsDataView.hide();
        // 更改内容显示情况
        if(CurrencyManager.getInstance().getCurrency(fromCode).hasQuotations() && CurrencyManager.getInstance().getCurrency(toCode).hasQuotations()) {
            tabLayout.setVisibility(VISIBLE);
            viewPager.setVisibility(VISIBLE);

            line.setVisibility(VISIBLE);
            // Polling is stopped before it is started, so each pair change restarts it.
            presenter.stopPolling();
            presenter.startPolling();
            // This branch also passes the system locale's country, along with the language code.
            presenter.fetchQuotations("PLUS_APP_KEY_PLACEHOLDER", AppSettings.getSystemLocale().getCountry(), AppSettings.getLanguageCode(getContext()), fromCode, toCode);
        } else {
            tabLayout.setVisibility(GONE);
            viewPager.setVisibility(GONE);

            line.setVisibility(GONE);
            // The default data view takes the pager's place; this branch neither starts nor stops
            // polling.
            realTimeQuotationsDataView.show();
            presenter.fetchQuotations("PLUS_APP_KEY_PLACEHOLDER", AppSettings.getLanguageCode(getContext()), fromCode, toCode);
        }
    }

    public void setQuotations(List<QuotationItem> list) {
        // Data always goes to the default data view with the stored pair, and is dropped there
        // unless its gate is open.
        realTimeQuotationsDataView.setData(list, fromCode, toCode);
        detailView.onSecondFetchDone();
    }

    @Override
    public void onClick(View v) {
        if (v == quotationsGrey) {
            // The dialog is built on the first click only and reused afterwards.
            if (null == quotationDialog) {
                quotationDialog = new RealTimeQuotationsDialog(getContext());
            }
            quotationDialog.show();
        }
    }

    /**
     * Fetches the page of the selected tab once the tab switch has settled.
     */
    static class TabTextRefresher implements Runnable {
        /**
         * Holds the section until the posted run has finished.
         */
        private final RealTimeQuotationsView view;

        TabTextRefresher(RealTimeQuotationsView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Reads the selected position when it runs, not when it was posted, so each queued run
            // asks for whichever tab is selected at that moment.
            view.presenter.selectPage(view.tabLayout.getSelectedTabPosition());
        }
    }
}
