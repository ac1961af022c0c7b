package com.velreria.xtransfer.feature.order;

import android.content.Intent;
import android.os.Bundle;

import com.velreria.xcurrency.plus.WebActivity;
import com.velreria.xcurrency.plus.util.ApiUtils;

/**
 * The PoLi payment page of an order (xc_open_polipay), in the web screen: the app server's payment
 * page for orderId under its own title, with the page loading shown until it has loaded
 * (KEY_IS_DELAY_LOAD_WEB). When the caller wants the callback (KEY_NEED_CALLBACK), leaving the page
 * hands its last address back as "URL" with result 789, and the caller's web page routes there.
 */
public class PoliPayActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("KEY_WEB_URL", ApiUtils.getBaseUrl() + "/api/client/order/poli/pay?orderId=" + intent.getStringExtra("orderId"));
        super.onCreate(savedInstanceState);
        if (intent.getBooleanExtra("KEY_IS_DELAY_LOAD_WEB", false)) {
            showPageLoading();
        }
    }

    @Override
    protected void onPageLoaded() {
        hidePageLoading();
    }

    @Override
    public void finish() {
        if (getIntent().getBooleanExtra("KEY_NEED_CALLBACK", false)) {
            setResult(789, new Intent().putExtra("URL", webView.getWebView().getUrl()));
        }
        super.finish();
    }
}
