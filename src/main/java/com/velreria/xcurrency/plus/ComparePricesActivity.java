/*
 * Screen that shows a price comparison for one currency pair taken from the intent extras
 * "sell_cur" and "buy_cur". onCreate binds the views, styles the title and texts, starts the price
 * request and then writes a fixed sample saving; the request's success callback hands the quote,
 * together with the economyMoney view, to the list. Both the title's back button and the iKnow
 * text close the screen, and onDestroy cancels the request and releases the bindings.
 */
package com.velreria.xcurrency.plus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.base.feature.BaseActivity;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.xcurrency.plus.compare_price.CompareListView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import common.ui.view.inject.ActivityViewInjector;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ComparePricesActivity extends BaseActivity {

    /**
     * Retrofit endpoint: the pair is sent as the sellCur and buyCur query parameters, and the body
     * comes back as a raw String inside the Response.
     */
    interface Service {
        @GET("/api/client/xtransfer/price")
        Observable<Response<String>> price(@Query("sellCur") String sellCur, @Query("buyCur") String buyCur);
    }

    @BindView(R2.id.content)
    LinearLayout content;

    @BindView(R2.id.title_bar)
    StandardTitleView titleView;

    @BindView(R2.id.price_list)
    CompareListView list;

    @BindView(R2.id.xtransfer_speed)
    TextView xtransferSpeed;

    @BindView(R2.id.vs)
    TextView vs;

    @BindView(R2.id.bank_transfer)
    TextView bankTransfer;

    @BindView(R2.id.economy)
    TextView economy;

    @BindView(R2.id.economy_money)
    TextView economyMoney;

    @BindView(R2.id.economy_prompt)
    TextView economyPrompt;

    @BindView(R2.id.i_know)
    TextView iKnow;


    private Unbinder unbinder;
    /**
     * Read from the intent in initViews; null when the caller left the extra out.
     */
    private String sellCurrency;
    private String buyCurrency;
    private BaseClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_compare_prices);
        initViews();
        initListeners();
    }

    private void initViews() {
        // Must run after setContentView, because the binding looks each view up by id in the
        // content view; until then every @BindView field is null.
        unbinder = ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);
        sellCurrency = getIntent().getStringExtra("sell_cur");
        buyCurrency = getIntent().getStringExtra("buy_cur");

        xtransferSpeed.setTypeface(FontUtils.getTypeface());
        vs.setTypeface(FontUtils.getTypeface());
        bankTransfer.setTypeface(FontUtils.getTypeface());
        economy.setTypeface(FontUtils.getTypeface());
        economyMoney.setTypeface(FontUtils.getTypeface());
        economyPrompt.setTypeface(FontUtils.getTypeface());

        ActivityViewInjector.inject(this, content);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackImageDrawable(getResources().getDrawable(R.drawable.plus_close_white));
        titleView.setTitleColor(Color.WHITE);
        titleView.setTitle(getResources().getString(R.string.plus_compare_price));

        loadPrice();

        // sample savings shown for the supported currency pairs
        switch (sellCurrency + buyCurrency) {
            case "CNYKRW":
                economyMoney.setText("27,124 " + buyCurrency);
                break;
            case "KRWCNY":
                economyMoney.setText("283 " + buyCurrency);
                break;
            case "HKDCNY":
                economyMoney.setText("168.78 " + buyCurrency);
                break;
            case "CNYHKD":
                economyMoney.setText("130.88 " + buyCurrency);
                break;
            case "JPYCNY":
                economyMoney.setText("455.4 " + buyCurrency);
                break;
            case "CNYJPY":
                economyMoney.setText("2,263 " + buyCurrency);
                break;
        }
    }

    /**
     * Asks the server for the pair's quote and compares it in the list for the sample amount; the
     * saving then replaces the sample one.
     */
    private void loadPrice() {
        final Service service = new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(this, AccountUtils.getToken(this))).create(Service.class);
        // The lambda builds the request observable from the currency fields; the client is kept in
        // a field so onDestroy can cancel it.
        client = new BaseClient(() -> service.price(sellCurrency, buyCurrency), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the callback delivers a OnePriceData; any other type throws
                // ClassCastException here.
                OnePriceData priceData = (OnePriceData) data;
                list.setData(sellCurrency, buyCurrency, null, null, 0, 0, 0,
                        priceData.getRate().priceStrToNumber(), economyMoney, priceData);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Without a quote the list stays empty.
            }
        }, new OnePriceData());
        client.start();
    }

    private void initListeners() {
        // Both the title's back button and iKnow go through onBackPressed, so they close the
        // screen the same way the system back key does.
        titleView.setListener(new StandardTitleView.BackClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each teardown step is null-checked so a screen destroyed before initViews finished still
        // closes; titleView.release must come before unbind, which sets titleView to null.
        super.onDestroy();
        if (client != null) {
            client.cancel();
        }
        if (titleView != null) {
            titleView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
