/*
 * Hosts the customer service view. It passes that view the currency symbol from the launch intent
 * together with the refresh layout it should drive, and releases the view when the activity is
 * destroyed.
 */
package com.velreria.xcurrency.plus;

import android.os.Bundle;

import com.velreria.base.feature.BaseActivity;
import common.ui.view.inject.ActivityViewInjector;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.custom_service.ui.CustomServiceView;
import com.velreria.base.feature.ui.RefreshLayout;

public class CustomServiceActivity extends BaseActivity {

    public static String KEY_CURRENCY_SYMBOL = "KEY_CURRENCY_SYMBOL";

    @BindView(R2.id.view_custom_service)
    CustomServiceView customServiceView;
    @BindView(R2.id.layout_refresh)
    RefreshLayout refreshLayout;
    private String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_custom_service);
        ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);
        // Null when the extra is absent; the value goes to the view unchecked.
        currencySymbol = getIntent().getStringExtra(KEY_CURRENCY_SYMBOL);
        // Both fields must already be bound here, which is why this follows ButterKnife.bind.
        customServiceView.attachRefreshLayout(currencySymbol, refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.customServiceView != null) {
            this.customServiceView.release();
        }
    }
}
