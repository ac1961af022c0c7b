/*
 * Builds the e-transfer activity for a saved logged-in user against a local BackendServer, then
 * checks the URL it loaded and how its WebViewClient treats links. open feeds a server URL
 * straight to shouldOverrideUrlLoading. A true return means the activity handled the link itself;
 * false means the WebView is left to load it.
 */
package com.velreria.xtransfer.feature.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.velreria.stub.BackendServer;
import com.velreria.stub.XTransferEndpoints;
import com.velreria.xcurrency.plus.LoginActivity;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xtransfer.feature.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The e-transfer page: its page on the app's server for the user, and the links it takes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ETransferActivityTest {

    private final BackendServer server = new BackendServer();
    private ETransferActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        XTransferEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // The id 42 saved here is what must come back as the page's userID query parameter.
        AccountUtils.saveLoginState(app, true, new JSONObject().put("id", "42").put("name", "Ada").put("token", "t1").toString());
        activity = Robolectric.buildActivity(ETransferActivity.class).setup().get();
        webView = activity.findViewById(R.id.web);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    private boolean open(String path) {
        ShadowWebView shadow = shadowOf(webView);
        // The client is called directly rather than by loading a page, so no request is made for
        // the link.
        return shadow.getWebViewClient().shouldOverrideUrlLoading(webView, server.url() + path);
    }

    @Test
    public void loadsThePageAndCloseLinkClosesIt() {
        Uri page = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // Clearing the query lets the test check the path alone, whatever other parameters the
        // page URL carries.
        assertEquals(server.url() + "/etransfer/home", page.buildUpon().clearQuery().build().toString());
        assertEquals("42", page.getQueryParameter("userID"));

        // An ordinary page on the server is left to the WebView and does not close the activity.
        assertFalse(open("/kyc/home"));
        assertFalse(activity.isFinishing());
        assertTrue(open("/webview_close"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginLinkStartsTheLogin() {
        assertTrue(open("/login?from=etransfer"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of 0 passed here makes a missing extra fail the comparison with 5.
        assertEquals(5, login.getIntExtra("login_enter_type", 0));
    }
}
