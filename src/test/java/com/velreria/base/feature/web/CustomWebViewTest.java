/*
 * Inflates the web layout in a bare activity and hands the CustomWebView an intent with a URL and
 * a title. It checks that the URL is loaded with JavaScript on and that the intent's title stays
 * on screen, even after the page reports a title of its own.
 */
package com.velreria.base.feature.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velreria.base.feature.BaseIds;
import com.velreria.base.feature.BaseLayouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewTest {

    @Test
    public void intentPageLoadsWithScriptsUnderTheIntentsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(BaseLayouts.base_activity_web);
        // The view comes from the inflated layout, so it is built as the app builds it.
        CustomWebView view = activity.findViewById(BaseIds.view_web);

        view.handleIntent(new Intent()
                .putExtra("KEY_WEB_URL", "https://docs.example/page/terms")
                .putExtra("KEY_WEB_TITLE", "Service agreement"));
        // Plays the page's own title arriving through the chrome client; the title from the intent
        // is expected to remain.
        shadowOf(view.webView).getWebChromeClient().onReceivedTitle(view.webView, "terms.html");

        assertEquals("https://docs.example/page/terms", shadowOf(view.webView).getLastLoadedUrl());
        assertTrue(view.webView.getSettings().getJavaScriptEnabled());
        assertEquals("Service agreement", view.titleTV.getText().toString());
    }
}
