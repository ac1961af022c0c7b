package com.velreria.xcurrency.plus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.ui.util.StatusBarHelper;
import com.velreria.xcurrency.plus.compare_price.CompareListView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class ComparePricesActivity extends BaseActivity {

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
    private String sellCurrency;
    private String buyCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since ButterKnife.bind looks up the bound views
        // in it.
        setContentView(R.layout.plus_activity_compare_prices);
        initViews();
        // Listeners come after binding, because titleView and iKnow are null until initViews has
        // run.
        initListeners();
    }

    private void initViews() {
        unbinder = ButterKnife.bind(this);
        StatusBarHelper.setTranslucentStatusBar(this, true);
        // A missing extra gives null. The concatenation below then yields "null..." rather than
        // throwing, so no case matches.
        sellCurrency = getIntent().getStringExtra("sell_cur");
        buyCurrency = getIntent().getStringExtra("buy_cur");

        xtransferSpeed.setTypeface(FontUtils.getTypeface());
        vs.setTypeface(FontUtils.getTypeface());
        bankTransfer.setTypeface(FontUtils.getTypeface());
        economy.setTypeface(FontUtils.getTypeface());
        economyMoney.setTypeface(FontUtils.getTypeface());
        economyPrompt.setTypeface(FontUtils.getTypeface());

        StatusBarHelper.adjustForStatusBar(this, content);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackImageDrawable(getResources().getDrawable(R.drawable.plus_close_white));
        titleView.setTitleColor(Color.WHITE);
        titleView.setTitle(getResources().getString(R.string.plus_compare_price));

        list.setData(sellCurrency, buyCurrency);

        // sample savings shown for the supported currency pairs
        switch (sellCurrency + buyCurrency) {
            // The key is the two codes joined: "CNY" + "KRW" gives "CNYKRW" and shows "27,124
            // KRW". Other pairs leave the text from the layout unchanged.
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

    private void initListeners() {
        titleView.setListener(new StandardTitleView.OnBackListener() {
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
        super.onDestroy();
        // release must run before unbind, which sets titleView to null.
        if (titleView != null) {
            titleView.release();
        }
        // unbinder stays null if initViews never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
