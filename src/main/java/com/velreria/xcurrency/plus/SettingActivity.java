package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.setting.CurrencyPickerDialog;
import com.velreria.xcurrency.plus.setting.LanguageView;
import com.velreria.xcurrency.plus.setting.PreciousMetalDialog;
import com.velreria.xcurrency.plus.setting.UpColorDialog;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.util.ThemeUtils;
import com.velreria.xcurrency.plus.util.UrlProvider;

import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings screen. Choices that the caller must react to are collected in resultCodes and returned
 * on finish.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
        LanguageView.LanguageViewListener {

    @BindView(R2.id.generalTitle)
    TextView generalTitle;

    @BindView(R2.id.real_rate_title)
    TextView realRateTitle;

    @BindView(R2.id.disclalLayout)
    RelativeLayout disclalLayout;

    @BindView(R2.id.fiatCurrencyDefaultValueLayout)
    RelativeLayout fiatCurrencyDefaultValueLayout;
    @BindView(R2.id.upColorLayout)
    RelativeLayout upColorLayout;
    @BindView(R2.id.fiatCurrencyDefaultValue)
    TextView fiatCurrencyDefaultValue;
    @BindView(R2.id.exitSetting)
    ImageView exitSetting;
    @BindView(R2.id.red_text)
    TextView redText;
    @BindView(R2.id.languageLayout)
    RelativeLayout languageLayout;
    @BindView(R2.id.preciousMetalLayout)
    RelativeLayout preciousMetalLayout;

    @BindView(R2.id.languageView)
    LanguageView languageView;
    @BindView(R2.id.language_view_text)
    TextView languageViewText;
    @BindView(R2.id.preciousMetalValue)
    TextView preciousMetalValue;

    @BindView(R2.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R2.id.aboutUsLayout)
    RelativeLayout aboutUsLayout;
    private CurrencyPickerDialog fiatDialog = null;

    private PreciousMetalDialog preciousMetalDialog = null;

    UpColorDialog upColorDialog;

    private String[] fiatCurrencyOptions;

    private String settingType;

    private static int disclaimerType = 1;

    static int reservedValue = 0;
    static int defaultRateType = 2;

    ArrayList<Integer> resultCodes = new ArrayList<>();

    @Override
    public void onHidden() {
        // The task runs 300 ms later on the looper of the calling thread.
        new Handler().postDelayed(new LanguageHiddenTask(this), 300);
    }

    @Override
    public void finish() {
        // The result code is always 5, and "result_array" is present only when something was
        // recorded. Back presses also reach this method through super.onBackPressed.
        if (resultCodes.size() > 0) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("result_array", resultCodes);
            setResult(5, intent);
        } else {
            Intent intent = new Intent();
            setResult(5, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // An open language view is hidden first. Back leaves the screen only when there was
        // nothing to hide.
        if (!languageView.hideWithAnimation()) {
            super.onBackPressed();
            AnalyticsTracker.reportSettingBack();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == exitSetting) {
            // Goes through onBackPressed so an open language view closes before the screen does.
            onBackPressed();
            AnalyticsTracker.reportSettingExit();
        } else if (v == fiatCurrencyDefaultValueLayout) {
            AnalyticsTracker.reportLegalDefaultValueClick();
            showFiatCurrencyDialog();
        } else if (v == upColorLayout) {
            showUpColorDialog();
        } else if (v == languageLayout) {
            AnalyticsTracker.reportLanguageClick();
            settingLayout.setVisibility(View.GONE);
            languageView.showWithAnimation();
        } else if (v == disclalLayout) {
            openDisclaimer();
        } else if (v == aboutUsLayout) {
            AnalyticsTracker.reportAboutUsClick();
            gotoAboutUs();
        } else if (v == preciousMetalLayout) {
            AnalyticsTracker.reportMetalClick();
            showPreciousMetalDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection runs before ButterKnife.bind, and both need the layout set above.
        ActivityViewInjector.inject(this, true);

        ButterKnife.bind(this);

        // A missing extra gives null, which takes the non-real-rate branch in updateViewsForType.
        settingType = getIntent().getStringExtra("KEY_SETTING_TYPE");
        updateViewsForType();
        bindClickListeners();
    }

    private void bindClickListeners() {
        exitSetting.setOnClickListener(this);
        fiatCurrencyDefaultValueLayout.setOnClickListener(this);
        upColorLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        preciousMetalLayout.setOnClickListener(this);
        languageView.setListener(this);
        disclalLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
    }

    private void updateViewsForType() {
        // fiatCurrencyOptions is set only for the real-rate type. Other types hide the fiat
        // layout, so its dialog cannot be opened without options.
        if (TextUtils.equals(settingType, "TYPE_SETTING_REAL_RATE")) {
            fiatCurrencyDefaultValueLayout.setVisibility(View.VISIBLE);
            realRateTitle.setVisibility(View.VISIBLE);
            upColorLayout.setVisibility(View.VISIBLE);
            fiatCurrencyOptions = new String[]{"1", "10", "100", "1000", "10000"};
            fiatCurrencyDefaultValue.setText(AmountUtils.getFiatDefaultValue(this));
        } else {
            fiatCurrencyDefaultValueLayout.setVisibility(View.GONE);
            realRateTitle.setVisibility(View.GONE);
            upColorLayout.setVisibility(View.GONE);
        }
        b.m.a.a.k drawable = VectorDrawableUtils.createVectorDrawable(this, R.drawable.plus_svg_back_left);
        drawable.setTint(Color.BLACK);
        exitSetting.setImageDrawable(drawable);
        applyLayoutBackgrounds();
        if (ThemeUtils.isRedForRise(this)) {
            redText.setText(getResources().getString(R.string.plus_red_up_green_down_message));
        } else {
            redText.setText(getResources().getString(R.string.plus_green_down_red_up_message));
        }
        //language
        for (HashMap<String, String> map : ThemeUtils.getLanguageList(this)) {
            if (TextUtils.equals(map.get("language"), PreferenceStore.getString(this, "SHARE_LANGUAGE_KEY", ""))) {
                languageViewText.setText(map.get("name"));
                break;
            } else if (TextUtils.equals(map.get("language"), AppSettings.getLanguageCode(this))) {
                languageViewText.setText(map.get("name"));
                break;
            }
        }
        //precious metal
        updatePreciousMetalValue();
    }

    private void openDisclaimer() {
        Intent intent = new Intent(this, WebActivity.class);
        int type = disclaimerType;
        String title = getResources().getString(R.string.plus_disclaimer);
        String url = UrlProvider.getUrl(this, type, AppSettings.getLanguageCode(this));
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        startActivity(intent);

        AnalyticsTracker.reportDisclaimerClick();
    }

    private void applyLayoutBackgrounds() {
        languageLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus_ripple_rounded_rectangle_bg));
        upColorLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus_ripple_rounded_rectangle_bg));
        disclalLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus_ripple_rounded_rectangle_bg));
        exitSetting.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus_ripple_rounded_oval_bg));
        aboutUsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.plus_ripple_rounded_rectangle_bg));
    }

    private void updatePreciousMetalValue() {
        preciousMetalValue.setText(AmountUtils.getPreciousMetalName(AmountUtils.getPreciousMetal(this), this));
    }

    private void showFiatCurrencyDialog() {
        // A new dialog is built on every click, reading the stored default each time.
        fiatDialog = new CurrencyPickerDialog(this);
        fiatDialog.setData(getResources().getString(R.string.plus_fiat_currency_default_value), fiatCurrencyOptions);
        fiatDialog.setSelectedPosition(AmountUtils.toIndex(AmountUtils.getFiatDefaultValue(this)));
        fiatDialog.setListener(new FiatSelectListener(this));
        fiatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//去背景色
        fiatDialog.show();
    }

    private void showPreciousMetalDialog() {
        preciousMetalDialog = new PreciousMetalDialog(this);
        preciousMetalDialog.setData(getResources().getString(R.string.plus_precious_metal),
                ThemeUtils.getPreciousMetalNames(this), ThemeUtils.getPreciousMetalValues());
        preciousMetalDialog.setSelectedPosition(AmountUtils.indexOfPreciousMetal(AmountUtils.getPreciousMetal(this)));
        // Saves the choice, records 256 for the caller and closes the screen right away.
        preciousMetalDialog.setListener(value -> {
            AmountUtils.setPreciousMetal(SettingActivity.this, value);
            updatePreciousMetalValue();
            resultCodes.add(256);
            finish();
            preciousMetalDialog.dismiss();
        });
        preciousMetalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//去背景色
        preciousMetalDialog.show();
    }

    @Override
    public void onLanguageChanged() {
        settingLayout.setVisibility(View.VISIBLE);
    }

    private void gotoAboutUs() {
        Intent i = new Intent(this, AboutUsActivity.class);
        startActivity(i);
    }

    private void showUpColorDialog() {
        // The dialog is built once and reused, so its data and selected position are those of the
        // first opening. It is not shown a second time while already visible.
        if (upColorDialog == null) {
            String[] nameList = {getResources().getString(R.string.plus_red_up_green_down_message),
                    getResources().getString(R.string.plus_green_down_red_up_message)};
            upColorDialog = new UpColorDialog(this);
            upColorDialog.setData(getResources().getString(R.string.plus_red_up_green_down), nameList);
            int currentPosition = !ThemeUtils.isRedForRise(this) ? 0 : 2;
            upColorDialog.setSelectedPosition(currentPosition);
            upColorDialog.setListener(new UpColorListener(this));
            upColorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//去背景色
        }
        if (!upColorDialog.isShowing()) {
            upColorDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        languageView.detachListener();
        // Each dialog is dismissed before it is released.
        if (preciousMetalDialog != null) {
            preciousMetalDialog.dismiss();
            preciousMetalDialog.release();
        }
        if (fiatDialog != null) {
            fiatDialog.dismiss();
            fiatDialog.release();
        }
        if (upColorDialog != null) {
            upColorDialog.dismiss();
            upColorDialog.release();
        }
    }
}
