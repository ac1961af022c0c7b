/*
 * Shows an optional splash ad described by the stored APP_CONFIG string, then opens MainActivity.
 * onCreate parses the config's "pop" object and shows the image only when it is a splash item that
 * may still be shown and its bitmap is already in the WebImageCache. An empty config, a rejected
 * pop, a cache miss or any exception opens MainActivity at once with no extras. When the ad shows,
 * its id is stored and a CountdownRunnable is posted after one second.
 */
package com.velreria.xcurrency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.helper.AppHelper;

import org.json.JSONObject;

public class SplashAdActivity extends Activity {
    int countdown;
    private TextView stepText;
    private ImageView adImage;
    private com.loopj.android.image.WebImageCache imageLoader;
    Handler handler;
    Runnable hideRunnable;

    // Opens the main screen with the ad's link and closes the splash.
    void goToMainWithLink(String link) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("link", link);
        startActivity(intent);
        finish();
    }

    final void goToMain(boolean optAd) {
        Intent intent = new Intent(this, MainActivity.class);
        // The hasAd extra is added only when true, so a receiver sees its absence as false.
        if (optAd)
            intent.putExtra("hasAd", optAd);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);
        Intent intent = getIntent();
        boolean startByWidget = intent.getBooleanExtra("SplashAdActivity.KEY_START_BY_WIDGET", false);
        if (startByWidget)
            android.support.constraint.XCurrencyHelper.onEvent("StartAppByWidget");

        adImage = (ImageView) findViewById(R.id.imgAd);
        stepText = (TextView) findViewById(R.id.txtStep);
        imageLoader = new com.loopj.android.image.WebImageCache(getBaseContext());
        // Default of 3 is kept unless the pop sets a duration.
        countdown = 3;
        ((View) stepText.getParent()).setOnClickListener(new SkipAdClickListener(this));
        String value = android.support.constraint.XCurrencyHelper.getString(getApplicationContext(), "APP_CONFIG");
        // An empty config skips the ad entirely.
        if (value.length() == 0) {
            goToMain(false);
        } else {
            try {
                String oldPopId = android.support.constraint.XCurrencyHelper.getString(getApplicationContext(), "APP_CACHE_POPId");
                JSONObject config = new JSONObject(value);
                JSONObject pop = config.getJSONObject("pop");
                // This is a substring test on the stored string, so any stored value that contains
                // this id counts as already shown.
                boolean hasShowBefore = oldPopId.contains(pop.getString("id"));
                // && binds tighter than ||, so the pop shows when its category is "splash" and
                // either it has a "show" value other than "once" or its id was not stored yet. A
                // "once" pop whose id is stored is skipped.
                if (pop != null && pop.getString("category").equals("splash") && (pop.has("show")
                        && !pop.getString("show").equals("once") || !hasShowBefore)) {
                    // Default bounds of 1200 by 1920 apply unless "size" gives a width or height.
                    int maxWidth = 1200;
                    int maxHeight = 1920;
                    if (pop.has("size")) {
                        if (pop.getJSONObject("size").has("width"))
                            maxWidth = pop.getJSONObject("size").getInt("width");
                        if (pop.getJSONObject("size").has("height"))
                            maxHeight = pop.getJSONObject("size").getInt("height");
                    }

                    if (pop.has("duration"))
                        countdown = pop.getInt("duration");

                    // A pop not shown before starts at 0 and ignores any configured duration.
                    if (!hasShowBefore)
                        countdown = 0;

                    if (pop.has("log")) {
                        android.support.constraint.XCurrencyHelper.event("AdShow", pop.getString("log"));
                        AVAnalytics.onEvent(getApplicationContext(), "AdShow", pop.getString("log"));
                    }
                    if (pop.has("showAd") && pop.getBoolean("showAd"))
                        findViewById(R.id.txtAd).setVisibility(View.VISIBLE);
                    else
                        findViewById(R.id.txtAd).setVisibility(View.INVISIBLE);

                    String imgUrl = AppHelper.generateUrl2QiNiu(pop.getString("image"),
                            maxWidth, maxHeight, getBaseContext());
                    // When imageLoader.get returns null, main opens at once without waiting.
                    if (imageLoader.get(imgUrl) != null) {
                        adImage.setImageBitmap(imageLoader.get(imgUrl));
                        String nowPopId = pop.getString("id");
                        // The pop id is stored only once the image is actually shown, which is
                        // what the substring check above reads next time.
                        android.support.constraint.XCurrencyHelper.putString(getApplicationContext(), "APP_CACHE_POPId", nowPopId);
                        adImage.setOnClickListener(new AdClickListener(this, pop));
                        handler = new Handler();
                        hideRunnable = new CountdownRunnable(this);
                        // The first tick runs one second after the image appears.
                        handler.postDelayed(hideRunnable, 1000);
                    } else {
                        goToMain(false);
                    }
                } else {
                    goToMain(false);
                }
            } catch (Exception e) {
                goToMain(false);
            }
        }
    }
}
