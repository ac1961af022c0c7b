/*
 * Shows the app settings and records each change as an integer code in resultCodes, which finish
 * returns under result code 5. The KEY_SETTING_TYPE extra decides whether the real-rate section,
 * with the default amount and rise colour, is visible. Amount, rise colour and precious metal are
 * picked from CurrencyPickerDialog lists; each callback stores the preference, refreshes its label
 * and adds a code, and a metal choice closes the screen at once. The language view hides the
 * settings while open, and after a language change LanguageHiddenTask closes the screen once the
 * view is hidden.
 */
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

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.setting.CurrencyPickerDialog;
import com.velreria.xcurrency.plus.setting.LanguageView;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.util.ThemeUtils;
import com.velreria.xcurrency.plus.util.UrlProvider;

import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        LanguageView.LanguageViewListener {

    @BindView(R2.id.title_general)
    TextView generalTitle;

    @BindView(R2.id.title_real_rate)
    TextView realRateTitle;

    @BindView(R2.id.disclal_layout)
    RelativeLayout disclalLayout;

    @BindView(R2.id.fiat_currency_default_value_layout)
    RelativeLayout fiatCurrencyDefaultValueLayout;
    @BindView(R2.id.red_up_layout)
    RelativeLayout upColorLayout;
    @BindView(R2.id.fiat_currency_default_value)
    TextView fiatCurrencyDefaultValue;
    @BindView(R2.id.exitMain)
    ImageView exitSetting;
    @BindView(R2.id.redmessage)
    TextView redText;
    @BindView(R2.id.language_layout)
    RelativeLayout languageLayout;
    @BindView(R2.id.precious_metal_layout)
    RelativeLayout preciousMetalLayout;

    @BindView(R2.id.language_view)
    LanguageView languageView;
    @BindView(R2.id.languagevalue)
    TextView languageViewText;
    @BindView(R2.id.precious_metal_value)
    TextView preciousMetalValue;

    @BindView(R2.id.settingLayout)
    LinearLayout settingLayout;
    @BindView(R2.id.aboutuslayout)
    RelativeLayout aboutUsLayout;
    /**
     * The amount and metal dialogs are rebuilt on every tap. The colour dialog below is built once
     * and reused.
     */
    private CurrencyPickerDialog fiatDialog = null;

    private CurrencyPickerDialog preciousMetalDialog = null;

    CurrencyPickerDialog upColorDialog;

    /**
     * Set only in real-rate mode; otherwise the amount row is hidden, so its dialog can't be
     * opened to read this.
     */
    private String[] fiatCurrencyOptions;

    private String settingType;

    private static int disclaimerType = 1;

    static int reservedValue = 0;
    static int defaultRateType = 2;

    /**
     * Codes are appended on every change and can repeat. Example: picking an amount twice leaves
     * [10, 10].
     */
    ArrayList<Integer> resultCodes = new ArrayList<>();

    @Override
    public void onHidden() {
        // The settings come back 300 ms after the language view reports it is hidden; the Handler
        // posts to the thread this runs on.
        new Handler().postDelayed(new LanguageHiddenTask(this), 300);
    }

    @Override
    public void finish() {
        // Result 5 is set in both cases, but "result_array" is added only when at least one code
        // was recorded.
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
        // An open language view takes the press and animates out; only otherwise does the screen
        // close and the back event get reported.
        if (!languageView.hideWithAnimation()) {
            super.onBackPressed();
            AnalyticsTracker.reportSettingBack();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == exitSetting) {
            // The exit arrow reuses the back handling. With the language view open it only hides
            // that view, yet the exit is still reported.
            onBackPressed();
            AnalyticsTracker.reportSettingExit();
        } else if (v == fiatCurrencyDefaultValueLayout) {
            AnalyticsTracker.reportLegalDefaultValueClick();
            showFiatCurrencyDialog();
        } else if (v == upColorLayout) {
            showUpColorDialog();
        } else if (v == languageLayout) {
            AnalyticsTracker.reportLanguageClick();
            // The settings list stays hidden until onLanguageChanged or LanguageHiddenTask shows
            // it again.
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
        // The status bar is made immersive before ButterKnife.bind, which needs the layout set above.
        ActivityViewInjector.setImmersive(this, true);

        ButterKnife.bind(this);

        // settingType must be read before updateViewsForType, which branches on it.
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
        // Only this exact value shows the real-rate rows; a missing or null extra hides them.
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
        VectorDrawableCompat drawable = VectorDrawableUtils.createVectorDrawable(this, R.drawable.plus_svg_back_left);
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
            if (TextUtils.equals(map.get("language"), AppSettings.getSavedLanguage(this))) {
                languageViewText.setText(map.get("name"));
                break;
            }
        }
        //precious metal
        updatePreciousMetalValue();
    }

    private void openDisclaimer() {
        Intent intent = new Intent(this, WebActivity.class);
        // disclaimerType, fixed at 1, is passed to UrlProvider together with the current language
        // code to pick the page.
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
        fiatDialog = new CurrencyPickerDialog(this);
        fiatDialog.setData(getResources().getString(R.string.plus_fiat_currency_default_value), fiatCurrencyOptions);
        // The saved amount is turned into a list position so the picker opens on the current
        // value.
        fiatDialog.setSelected(AmountUtils.toIndex(AmountUtils.getFiatDefaultValue(this)));
        fiatDialog.setCallback(new FiatSelectListener(this));
        fiatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//去背景色
        fiatDialog.show();
    }

    private void showPreciousMetalDialog() {
        preciousMetalDialog = new CurrencyPickerDialog(this);
        preciousMetalDialog.setData(getResources().getString(R.string.plus_precious_metal),
                ThemeUtils.getPreciousMetalNames(this));
        preciousMetalDialog.setSelected(AmountUtils.indexOfPreciousMetal(AmountUtils.getPreciousMetal(this)));
        // Stores the metal at the tapped position of the values array, whose order matches the
        // names shown. It refreshes the label, records 256, then calls finish before dismissing
        // the dialog.
        preciousMetalDialog.setCallback(position -> {
            AmountUtils.setPreciousMetal(SettingActivity.this, ThemeUtils.getPreciousMetalValues()[position]);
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
        resultCodes.add(8);
    }

    private void gotoAboutUs() {
        Intent i = new Intent(this, com.velreria.xcurrency.AboutUsActivity.class);
        startActivity(i);
    }

    private void showUpColorDialog() {
        // Its starting selection is set only when the dialog is first built; later opens reuse
        // that dialog.
        if (upColorDialog == null) {
            String[] nameList = {getResources().getString(R.string.plus_red_up_green_down_message),
                    getResources().getString(R.string.plus_green_down_red_up_message)};
            upColorDialog = new CurrencyPickerDialog(this);
            upColorDialog.setData(getResources().getString(R.string.plus_red_up_green_down), nameList);
            // Position 0 means red for rise and 1 means green, the same mapping UpColorListener
            // uses when storing.
            int currentPosition = ThemeUtils.isRedForRise(this) ? 0 : 1;
            upColorDialog.setSelected(currentPosition);
            upColorDialog.setCallback(new UpColorListener(this));
            upColorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//去背景色
        }
        // The check keeps a second tap from calling show on a dialog that is already visible.
        if (!upColorDialog.isShowing()) {
            upColorDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The language view's listener is detached, and each dialog that was ever created is
        // dismissed and then released.
        languageView.detachListener();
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

    /**
     * Runs once the language view is hidden: the settings show again, and after a language change
     * the screen closes so that the home screen restarts in the new language (result 8).
     */
    static class LanguageHiddenTask implements Runnable {
        private final SettingActivity activity;

        LanguageHiddenTask(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The settings list is shown again whether or not the language changed.
            activity.settingLayout.setVisibility(View.VISIBLE);
            if (activity.resultCodes.contains(8)) {
                activity.finish();
            }
        }
    }

    /**
     * Stores the tapped default amount of the real-rate list, shows it and records 10 so the home
     * screen reloads its rates.
     */
    static class FiatSelectListener implements CurrencyPickerDialog.Callback {
        private final SettingActivity activity;

        FiatSelectListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSelected(int position) {
            // The position indexes fiatCurrencyOptions. Example: position 2 stores and shows
            // "100".
            AmountUtils.setFiatDefaultValue(activity, activity.fiatCurrencyOptions[position]);
            activity.fiatCurrencyDefaultValue.setText(activity.fiatCurrencyOptions[position]);
            activity.resultCodes.add(10);
            activity.fiatDialog.dismiss();
        }
    }

    /**
     * Stores the tapped rise colour (entry 0 is red up, entry 1 green up), shows it and records
     * 107 so the home screen redraws its rates.
     */
    static class UpColorListener implements CurrencyPickerDialog.Callback {
        private final SettingActivity activity;

        UpColorListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSelected(int position) {
            // Only position 0 stores red for rise; any other position stores green.
            ThemeUtils.setRedForRise(activity, position == 0);
            activity.redText.setText(activity.getResources().getString(position == 0
                    ? R.string.plus_red_up_green_down_message : R.string.plus_green_down_red_up_message));
            activity.resultCodes.add(107);
            activity.upColorDialog.dismiss();
        }
    }
}
