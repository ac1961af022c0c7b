package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestParams;
import com.velreria.networktool.retrofit2_rxjava2.RequestTask;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;
import com.velreria.xcurrency.plus.util.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Fetches the banks' quotations of a currency pair, one price type per request: for the tab page
 * in view, which polling refreshes, or the middle prices for the default list.
 */
public class RateDetailPresenter {

    /**
     * The server's quotations path; it takes from, to, type, language and, for the tabs, country.
     */
    private static final String PATH = "/api/rate/quotations";
    /**
     * The price types of the tab pages, in the order of the quotation dialog.
     */
    private static final String[] PRICE_TYPES = {"cash_offer", "cash_bid", "exch_offer", "exch_bid", "mid"};
    private static final int[] PAGE_TITLES = {StringIds.plus_Rate_Section_CashOffer, StringIds.plus_Rate_Section_CashBid,
            StringIds.plus_Rate_Section_ExchOffer, StringIds.plus_Rate_Section_ExchBid, StringIds.plus_Rate_Section_MidPrice};
    private static final long POLL_SECONDS = 30;

    private final RateDetailContract view;
    private ArrayList<RealTimeQuotationsDataView> pages;
    private RequestTask request;
    private Disposable polling;
    private String appKey;
    private String country;
    private String language;
    private String fromCode;
    private String toCode;

    public RateDetailPresenter(RateDetailContract view) {
        this.view = view;
    }

    /**
     * Refreshes the page in view every 30 s until stopPolling.
     */
    public void startPolling() {
        polling = Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> loadPage(pageInView()));
    }

    /**
     * Stops the polling and drops any answer still on its way.
     */
    public void stopPolling() {
        if (polling != null) {
            polling.dispose();
            polling = null;
        }
        if (request != null) {
            request.destroy();
            request = null;
        }
    }

    /**
     * For a pair whose two currencies banks quote: builds the price-type pages and their tabs the
     * first time, then fetches the page in view.
     */
    public void fetchQuotations(String appKey, String country, String language, String fromCode, String toCode) {
        this.appKey = appKey;
        this.country = country;
        this.language = language;
        this.fromCode = fromCode;
        this.toCode = toCode;
        if (pages == null) {
            createPages();
        }
        loadPage(pageInView());
    }

    /**
     * For any other pair: fetches the banks' middle prices into the default list.
     */
    public void fetchQuotations(String appKey, String language, final String fromCode, final String toCode) {
        send("mid", appKey, null, language, fromCode, toCode, new RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                view.setQuotations((List<QuotationItem>) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.loadRateDetail();
            }
        });
    }

    /**
     * The tab at position came into view: its page is fetched afresh.
     */
    public void selectPage(int position) {
        loadPage(position);
    }

    private void createPages() {
        Context context = view.getContext();
        pages = new ArrayList<>();
        ArrayList<View> tabViews = new ArrayList<>();
        String[] titles = new String[PAGE_TITLES.length];
        for (int i = 0; i < PAGE_TITLES.length; i++) {
            titles[i] = context.getString(PAGE_TITLES[i]);
            RealTimeQuotationsDataView page = (RealTimeQuotationsDataView) LayoutInflater.from(context)
                    .inflate(LayoutIds.plus_view_real_time_quotations_data, null);
            page.setupRecycler();
            pages.add(page);
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.parseColor("#a1a7ab"));
            tabViews.add(tab);
        }
        view.setPagerData(pages, titles);
        view.setTabViews(tabViews);
    }

    /**
     * The current item of the pager holding the pages; the first page before they are attached.
     */
    private int pageInView() {
        for (RealTimeQuotationsDataView page : pages) {
            ViewParent parent = page.getParent();
            if (parent instanceof ViewPager) {
                return ((ViewPager) parent).getCurrentItem();
            }
        }
        return 0;
    }

    private void loadPage(int position) {
        final RealTimeQuotationsDataView page = pages.get(position);
        final String from = fromCode;
        final String to = toCode;
        send(PRICE_TYPES[position], appKey, country, language, from, to, new RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                // Hiding and showing the page opens it for this list, as it takes one per cycle.
                page.hide();
                page.show();
                page.setData((List<QuotationItem>) data, from, to);
                view.refreshRateDetail();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.loadRateDetail();
            }
        });
    }

    /**
     * Sends one quotations request in place of any still running; country is left out when null.
     */
    private void send(String type, String appKey, String country, String language, String fromCode, String toCode,
                      RequestCallback callback) {
        Uri.Builder url = Uri.parse(ApiUtils.getBaseUrl() + PATH).buildUpon()
                .appendQueryParameter("from", fromCode)
                .appendQueryParameter("to", toCode)
                .appendQueryParameter("type", type)
                .appendQueryParameter("language", language);
        if (country != null) {
            url.appendQueryParameter("country", country);
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appkey", appKey);
        RequestParams params = new RequestParams();
        params.setUrl(url.build().toString());
        params.setHeaders(headers);
        if (request != null) {
            request.destroy();
        }
        request = new RequestTask(params, callback, new QuotationListConverter());
        request.start();
    }
}
