/*
 * Shows the about screen: a transparent toolbar over a mask view tinted with the theme colour,
 * plus a share menu item. SettingController owns the share panel and share manager, which also
 * receives each new intent. Sharing opens that panel for Chinese-language settings and the system
 * share otherwise, and Back closes an open panel before leaving.
 */
package com.velreria.xcurrency;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.ui.SettingController;

public class AboutUsActivity extends BaseActivity {
    private SettingController uiController;
    private ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        initToolbar();
        toolbar.setTitle(R.string.set_about_name);
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setNavigationOnClickListener(new BackClickListener3(this));
        // The toolbar is transparent with a white title so the mask behind it shows through;
        // onThemeChanged repeats this after each theme change.
        setToolbarColors(Color.TRANSPARENT, Color.parseColor("#ffffff"));
        uiController = new SettingController(this);
        if (savedInstanceState != null)
            uiController.getShareManager().handleIntent(getIntent());

        //Lower than API 21
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // BaseActivity makes the status bar translucent on KitKat, so the action bar is pushed
            // down by 24 dp in pixels; at density 2.0 that is 48 px of top padding.
            findViewById(R.id.actionbar).setPadding(0, (int)(24 * getResources().getDisplayMetrics().density), 0, 0);
        }
        imgView = (ImageView) findViewById(R.id.imgView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        uiController.getShareManager().handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AVAnalytics.onResume(this);
        XCurrencyHelper.onPageStart("AboutUSView");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        XCurrencyHelper.onPageEnd("AboutUSView");
    }

    @Override
    public void onBackPressed() {
        // Back closes an open share panel first and leaves the screen only when no panel is
        // showing.
        if (uiController.isSharePanelShowing()) {
            uiController.hideSharePanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.aboutus, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.menu_share) {
            // Any language code containing zh opens the in-app share panel; every other language
            // uses AppHelper.shareSystem.
            if (XCurrencyHelper.getLanguage(getBaseContext()).contains("zh"))
                uiController.showSharePanel();
            else
                AppHelper.shareSystem(this);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    final void onThemeChanged() {
        // BaseActivity.onResume has just painted the toolbar with the theme colour, so it is made
        // transparent again and the mask takes the theme colour instead.
        setToolbarColors(Color.TRANSPARENT, Color.parseColor("#ffffff"));
        findViewById(R.id.mask).setBackgroundColor(themeHelper.themeColor);
    }

    @Override
    final void onSettingsChanged() {

    }


    @Override
    protected void onDestroy() {
        uiController = null;
        imgView.setImageDrawable(null);
        super.onDestroy();
    }
}
