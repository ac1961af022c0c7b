package com.velreria.xcurrency.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ActivityLauncher;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.web.CustomWebView;

import core.base.ui.util.ActivityViewInjector;

/**
 * Shows a CustomWebView built from the launch intent and reacts to KYC and login results.
 */
public class WebActivity extends BaseActivity {

    @BindView(R2.id.view_web)
    CustomWebView webView;
    boolean kycCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initWebView();
        bindWebCallbacks();
    }

    final void openKycActivity(String fromSymbol, String toSymbol) {
        Intent kycIntent = new Intent(this, RealKycActivity.class);
        kycIntent.putExtra("channel", "easypay");
        kycIntent.putExtra("transfer_symbol", fromSymbol);
        kycIntent.putExtra("receive_symbol", toSymbol);
        // Request code 9. onActivityResult switches on resultCode only, so codes 556 and 1008 act
        // whichever request returned them.
        startActivityForResult(kycIntent, 9);
        KycEventTracker.logKycEntry(4, fromSymbol, toSymbol);
    }

    private void bindWebCallbacks() {
        webView.setWebEventListener(new WebEventListener(this));
    }

    private void initWebView() {
        ActivityViewInjector.applyStyle(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            webView.handleIntent(intent);
        }
    }

    // Shares the "title" and "url" query parameters of the given link
    final void shareUrl(String url) {
        // Takes the part before '#' and after the first '?'. For example, "p?title=A&url=B#x"
        // shares decoded "A" followed by "B". With no '?' the whole part is parsed. A link of only
        // "#" splits to an empty array, so nothing is shared.
        String[] array = url.split("#");
        if (array.length > 0) {
            array = array[0].substring(array[0].indexOf("?") + 1).split("&");
            String text = "";
            String title = "";
            for (String param : array) {
                if (param.startsWith("title")) {
                    title = param.substring(param.indexOf("=") + 1);
                    title = Uri.decode(title);
                } else if (param.startsWith("url")) {
                    text = param.substring(param.indexOf("=") + 1);
                }
            }
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/*");
            i.putExtra(Intent.EXTRA_TEXT, title + text);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(i, getResources().getString(R.string.plus_share_to)));
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used up before the activity closes.
        if (!webView.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 556:
                webView.loadPage(ActivityLauncher.buildUrl((Context) this));
                break;
            case 1008:
                // The page reloads only when logged in, but result 1008 is passed back and
                // kycCompleted is set either way.
                if (AccountUtils.isLoggedIn(this)) {
                    webView.loadPage(ActivityLauncher.buildUrl((Context) this));
                }
                WebActivity.this.setResult(1008);
                kycCompleted = true;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.release();
        }
    }
}
