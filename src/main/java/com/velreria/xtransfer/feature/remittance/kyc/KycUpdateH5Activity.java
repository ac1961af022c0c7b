/*
 * Hosts a web page inside the mPaaS H5 container and relays photo results back to it. onCreate
 * inflates the layout, binds webContent and registers a KycUpdateH5Handler with the shared web
 * bridge registry. It then adds a WebView, wraps it in an H5 page and loads the URL taken from the
 * intent. onActivityResult passes a returned photo to that same handler. onDestroy unregisters the
 * handler, closes the page and unbinds the views.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;
import com.velreria.base.feature.BaseActivity;
import com.velreria.xtransfer.feature.FeatureLayouts;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class KycUpdateH5Activity extends BaseActivity {

    //控件相关
    @BindView(FeatureResourceIds.webContent)
    FrameLayout webContent;
    private Unbinder unbinder;

    private KycUpdateH5Handler h5Handler;
    private String channel;
    private H5Page h5Page;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2000 counts as a photo result; index falls back to 0 when absent, and
        // the third argument passed is always an empty string.
        if (2000 == resultCode) {
            h5Handler.onPhotoResult(data.getIntExtra("index", 0), data.getStringExtra("path"), "");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(FeatureLayouts.xtransfer_activity_kyc_update_h5);
        unbinder = ButterKnife.bind(this);


        // channel stays null when the starting intent carries no such extra.
        if (getIntent().hasExtra("channel"))
            channel = getIntent().getStringExtra("channel");

        h5Handler = new KycUpdateH5Handler();
        velreria.base.feature.web.WebBridgeManager.getInstance().getHandlerRegistry().register(h5Handler);

        // The KYC update page (its address comes with the intent, as for the web screen) in the
        // H5 container, whose calls go to the app's JS-API plugin
        WebView webView = new WebView(this);
        webContent.addView(webView);
        h5Page = h5Service().createPage(this, webView);
        webView.loadUrl(getIntent().getStringExtra("KEY_WEB_URL"));
    }

    /**
     * The service is fetched from the mPaaS micro-application context on each call rather than
     * kept in a field.
     */
    private static H5Service h5Service() {
        return (H5Service) MPFramework.getMicroApplicationContext().findServiceByInterface(H5Service.class.getName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal uses the same handler instance that onCreate registered.
        velreria.base.feature.web.WebBridgeManager.getInstance().getHandlerRegistry().unregister(h5Handler);
        h5Service().closePage(h5Page);

        if (unbinder != null)
            unbinder.unbind();
    }
}
