package com.alipay.mobile.h5container.service;

import android.app.Activity;
import android.webkit.WebView;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mPaaS Nebula's H5 service (found through MPFramework): keeps the registered
 * plugins and the open pages; the page created last and not yet closed is the top page.
 */
public class H5Service {

    private final List<H5SimplePlugin> plugins = new ArrayList<>();
    private final List<H5Page> pages = new ArrayList<>();

    public void addPlugin(H5SimplePlugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public void removePlugin(H5SimplePlugin plugin) {
        plugins.remove(plugin);
    }

    /**
     * Puts the bridge into the host's WebView; set the host's WebViewClient first.
     */
    public H5Page createPage(Activity activity, WebView webView) {
        H5Page page = new H5Page(activity, webView, plugins);
        pages.add(page);
        return page;
    }

    public void closePage(H5Page page) {
        pages.remove(page);
    }

    public H5Page getTopH5Page() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }
}
