/*
 * Settings screen made of a title bar and a list of six fixed rows drawn by the row adapter. After
 * inflation, the adapter is created and filled, and then the back button and row taps are wired.
 * Some taps are passed to the OnSettingListener, and others start screens directly. refreshData
 * rebuilds every row, which updates the language name and version subtitle. release drops both
 * listeners so that later taps do nothing.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.ExplorerLinks;
import com.velreria.base.feature.util.MarketHelper;
import com.velreria.base.feature.web.WebActivity;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.FeedbackActivity;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.ztanalysis.ZTUnit;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.FeatureStrings;

import velreria.base.feature.AppFeatureManager;
import velreria.base.feature.BaseFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingView extends BaseView {

    @BindView(FeatureResourceIds.title_layout)
    StandardTitleView titleView;
    @BindView(FeatureResourceIds.list)
    RecyclerView list;
    private SettingAdapter adapter;
    /**
     * Receives back, about and language taps. It is null before setListener and after release, and
     * those taps then do nothing.
     */
    private SettingView.OnSettingListener listener;


    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public boolean isInterceptBack() {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter must exist before bindListeners installs the row listener on it. Reversing
        // these two calls would throw on a null adapter.
        setupAdapter();
        bindListeners();

    }

    public void setListener(OnSettingListener listener) {
        this.listener = listener;
    }


    @Override
    public void release() {
        super.release();
        // Requires onFinishInflate to have run, because the adapter is created there.
        adapter.clearListener();
        listener = null;
    }



    private void bindListeners() {

        titleView.setListener(() -> {
            if (null != listener) listener.onBackClick();
        });

        //设置事件
        adapter.setListener(position -> {
            // Positions follow the order in which getData adds rows. Reordering or adding rows
            // there must be matched here, or taps run the wrong action. Positions outside 0 to 5
            // do nothing.
            switch (position) {
                case 0://语言
                    if(null != listener){
                        listener.onLanguageClick();
                    }
                    break;
                case 1://意见反馈
                    Intent feedbackIntent = new Intent(getContext(), FeedbackActivity.class);
                    // The feedback screen gets the app key, channel and token from the shared app
                    // configuration as extras.
                    AppFeatureManager appConfig = BaseFeature.Companion.getInstance().getApplicationData();
                    feedbackIntent.putExtra("KEY_APPKEY", appConfig.getAppKey());
                    feedbackIntent.putExtra("KEY_CHANNEL", appConfig.getChannel());
                    feedbackIntent.putExtra("KEY_TOKEN", appConfig.getToken());
                    getContext().startActivity(feedbackIntent);
                    break;
                case 2://给我们好评
                    // Opens this app's own package in the market app that MarketHelper picks.
                    MarketHelper.openAppInMarket(getContext(),getContext().getPackageName(), MarketHelper.getMarketPackage(getContext()));
                    break;
                case 3://关于我们
                    if(null != listener){
                        listener.onAboutUsClick();
                    }
                    break;
                case 4://服务协议
                    Intent webIntent = new Intent(getContext(), WebActivity.class);
                    // The link is built from the saved language at tap time, so it follows the
                    // current language setting.
                    webIntent.putExtra("KEY_WEB_URL", ExplorerLinks.getTermsUrl(getContext(), AppSettings.getSavedLanguage(getContext()), false));
                    webIntent.putExtra("KEY_WEB_TITLE", getResources().getString(FeatureStrings.base_service_agreement));
                    getContext().startActivity(webIntent);
                    break;
                case 5://隐私政策
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("KEY_WEB_URL", ExplorerLinks.getPrivacyUrl(getContext(), AppSettings.getSavedLanguage(getContext()), false));
                    intent.putExtra("KEY_WEB_TITLE", getResources().getString(FeatureStrings.base_privacy_policy));
                    getContext().startActivity(intent);
                    break;
            }
        });

    }


    private void setupAdapter() {
        adapter = new SettingAdapter(getContext());
        list.setAdapter(adapter);
        refreshData();
    }

    private List<SettingItem> getData() {

        List<SettingItem> items = new ArrayList<>();


        // Stays empty when no language entry matches, which leaves the language row's subtitle
        // blank.
        String languageName = "";
        List<HashMap<String, String>> items2 = AppSettings.getDefaultLanguageList();
        for (HashMap<String, String> it : items2) {
            // An entry matches when its code equals either the current language code or the saved
            // one. The first match in list order wins, so when the two codes differ, whichever is
            // listed first is shown.
            if (TextUtils.equals(it.get("code"), AppSettings.getLanguageCode(getContext()))
                    || TextUtils.equals(it.get("code"), AppSettings.getSavedLanguage(getContext()))) {
                languageName = it.get("name");
                break;
            }
        }
        items.add(new SettingItem(getResources().getString(FeatureStrings.xtransfer_setting_language), languageName));

        items.add(new SettingItem(getResources().getString(FeatureStrings.xtransfer_setting_feedback), ""));
        items.add(new SettingItem(getResources().getString(FeatureStrings.xtransfer_setting_like_us), ""));
        // The subtitle is the version name with a v in front, so version name 1.0 shows as v1.0.
        items.add(new SettingItem(getResources().getString(FeatureStrings.xtransfer_setting_about_us), "v" + ZTUnit.getVersionName(getContext())));
        items.add(new SettingItem(getResources().getString(FeatureStrings.base_service_agreement), ""));
        items.add(new SettingItem(getResources().getString(FeatureStrings.base_privacy_policy), ""));
        return items;
    }



    @Override
    public void show() {
        super.show();
        titleView.setTitle(getResources().getString(FeatureStrings.base_setting));
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Builds all rows again and replaces the adapter contents. It is called during setup and
        // can be called later to update the subtitles.
        adapter.setItems(getData());
    }

    /**
     * Only the back, about and language actions leave this view. The other rows act on their own.
     */
    public interface OnSettingListener {

        void onBackClick();

        void onAboutUsClick();

        void onLanguageClick();

    }


}
