package com.alipay.mobile.h5container.api;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for mPaaS Nebula's JavaScript bridge of one page. The page calls
 * {@code AlipayJSBridge.call(action, params, callback)} (the script that defines it is put into
 * the page when it finishes loading); the call reaches {@link #call} on the main thread and goes to
 * the page's plugins as an H5Event with its H5BridgeContext. Answers and events go back into the
 * page's script.
 */
public class H5Bridge {

    public static final String INTERFACE_NAME = "__h5bridge";

    static final String SCRIPT = "javascript:(function(){if(window.AlipayJSBridge)return;var cb={},n=0;"
            + "window.AlipayJSBridge={call:function(a,p,f){var id='cb'+(n++);if(f)cb[id]=f;"
            + INTERFACE_NAME + ".call(a,JSON.stringify(p||{}),id);},"
            + "_result:function(id,r){var f=cb[id];delete cb[id];if(f)f(r);},"
            + "_event:function(name,d){var e=document.createEvent('Events');e.initEvent(name,false,false);"
            + "e.data=d;document.dispatchEvent(e);}};"
            + "var r=document.createEvent('Events');r.initEvent('AlipayJSBridgeReady',false,false);"
            + "document.dispatchEvent(r);})()";

    private final H5Page page;
    private final WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());

    H5Bridge(H5Page page, WebView webView) {
        this.page = page;
        this.webView = webView;
    }

    /**
     * Called by the page's script; the plugins run on the main thread.
     */
    @JavascriptInterface
    public void call(final String action, final String params, final String callbackId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                JSONObject param = params == null || params.isEmpty() ? new JSONObject() : JSON.parseObject(params);
                H5BridgeContext context = new H5BridgeContext(H5Bridge.this, callbackId);
                if (!page.dispatch(new H5Event(action, param), context)) {
                    JSONObject error = new JSONObject();
                    error.put("error", 1);
                    error.put("errorMessage", "no plugin took " + action);
                    context.sendBridgeResult(error);
                }
            }
        });
    }

    boolean sendResult(String callbackId, JSONObject result) {
        if (callbackId == null) {
            return false;
        }
        evaluate("AlipayJSBridge._result(" + JSON.toJSONString(callbackId) + "," + result.toJSONString() + ")");
        return true;
    }

    /**
     * Sends an event with its data to the page; the callback is not used by this stand-in.
     */
    public void sendDataWarpToWeb(String name, JSONObject data, Object callback) {
        evaluate("AlipayJSBridge._event(" + JSON.toJSONString(name) + "," + (data == null ? "{}" : data.toJSONString()) + ")");
    }

    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
