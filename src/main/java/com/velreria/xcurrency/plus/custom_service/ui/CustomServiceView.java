/*
 * Runs the contact-customer-service screen. It shows a loading state first, then fills the WeChat
 * name, WeChat id, email and working-time rows, and opens the help and service-agreement pages for
 * the phone's region. attachRefreshLayout stores the support key and layout, then starts loading.
 * bindService takes the service record, hides the layout and fills the rows from the Support
 * stored under that key. showNetworkError instead leaves the layout visible in its error state.
 */
package com.velreria.xcurrency.plus.custom_service.ui;

import com.velreria.xcurrency.plus.WebActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.custom_service.CustomService;
import com.velreria.xcurrency.plus.custom_service.Support;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.ui.RefreshLayout;

import common.ui.view.inject.ActivityViewInjector;

public class CustomServiceView extends BaseView implements CustomServiceContract {
    @BindView(R2.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R2.id.tool_bar_view)
    ConstraintLayout toolBarLayout;
    @BindView(R2.id.tool_bar_exit)
    ImageView toolBarExit;
    @BindView(R2.id.tool_bar_title)
    TextView toolBarTitle;

    /**
     * 客服微信名称
     */
    @BindView(R2.id.wechat_name)
    TextView wechatName;
    /**
     * 客服微信号
     */
    @BindView(R2.id.wechat_id)
    CustomServiceItem wechatIdItem;
    /**
     * 客服邮箱
     */
    @BindView(R2.id.email)
    CustomServiceItem emailItem;
    /**
     * 客服工作时间
     */
    @BindView(R2.id.work_time)
    CustomServiceItem workTimeItem;
    /**
     * 帮助
     */
    @BindView(R2.id.helper)
    TextView helper;
    /**
     * 客户服务协议
     */
    @BindView(R2.id.service_protocol)
    TextView protocol;

    /**
     * Cast from the constructor's context and cleared by release. openWebPage and the exit
     * listener both dereference it, so neither works after release.
     */
    Activity activity;
    /**
     * Country code of the system locale, read once at construction. It is the key into the help
     * and agreement link maps.
     */
    String region;
    /**
     * Set by bindService and null until then. The help and agreement listeners both read it, so
     * they throw NullPointerException if tapped before bindService runs.
     */
    CustomService service;

    /**
     * Both this and supportKey are set by attachRefreshLayout. That call must come before
     * bindService or showNetworkError, since both use these fields.
     */
    RefreshLayout refreshLayout;
    private String supportKey;

    private OnClickListener helperListener = new HelperClickListener(this);
    private OnClickListener protocolListener = new ProtocolClickListener(this);
    private OnClickListener toolBarExitListener = new ToolBarExitClickListener(this);

    private CustomServicePresenter presenter;

    public CustomServiceView(Context context) {
        this(context, null);
    }

    public CustomServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        region = AppSettings.getSystemLocale().getCountry();

        presenter = new CustomServicePresenter(context, this);
    }

    private void initListeners() {
        toolBarExit.setOnClickListener(toolBarExitListener);
        helper.setOnClickListener(helperListener);
        protocol.setOnClickListener(protocolListener);
    }

    private void initViews() {
        // The toolbar is made transparent, and its top margin on the next line is set to the
        // status bar height.
        toolBarLayout.setBackgroundColor(Color.TRANSPARENT);
        ((ViewGroup.MarginLayoutParams) toolBarLayout.getLayoutParams())
                .setMargins(0, ActivityViewInjector.getStatusBarHeight(getContext()), 0, 0);

        toolBarTitle.setText(StringIds.plus_contact_custom_service);
        VectorDrawableCompat svgDrawable = VectorDrawableUtils
                .createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        svgDrawable.setTint(Color.BLACK);
        toolBarExit.setImageDrawable(svgDrawable);
        toolBarExit.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_mask_bg);

        // Each row starts with an empty message until bindService fills it. WeChat id and email
        // show the copy icon; working time does not.
        wechatIdItem.setInfo(getContext().getString(StringIds.plus_wechat_id), "", true);
        emailItem.setInfo(getContext().getString(StringIds.plus_email), "", true);
        workTimeItem.setInfo(getContext().getString(StringIds.plus_work_time), "", false);

        helper.setText(StringIds.plus_user_helper);
        protocol.setText(StringIds.plus_service_protocol);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
        initListeners();
    }

    private void hideRefresh() {
        refreshLayout.showErrorState();
        refreshLayout.setVisibility(VISIBLE);
    }

    private void stopRefresh() {
        refreshLayout.showContentState();
        refreshLayout.setVisibility(GONE);
    }

    /**
     * The loading state stays until bindService or showNetworkError replaces it.
     */
    private void startRefresh() {
        refreshLayout.showLoadingState();
        refreshLayout.setVisibility(VISIBLE);
        presenter.hide();
    }

    @Override
    public void showNetworkError() {
        hideRefresh();
    }

    @Override
    public void release() {
        super.release();
        activity = null;
    }

    @Override
    public void attachRefreshLayout(String key, RefreshLayout refreshLayout) {
        supportKey = key;
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setPromptTexts(getContext().getString(StringIds.base_check_network_pull),
                getContext().getString(StringIds.plus_click_again));
        this.refreshLayout.setWithSwipeRefresh(false);

        startRefresh();
    }

    private void openWebPage(String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    public void bindService(CustomService service) {
        this.service = service;
        // The layout is hidden and service is stored before the Support lookup. So even with no
        // match, the screen leaves loading and the help and agreement links still work.
        stopRefresh();
        Support support = service.getSupports().get(supportKey);
        if (null == support) {
            // With no Support under supportKey, the rows keep their empty messages.
            return;
        }
        wechatName.setText(support.getWechatName());
        wechatIdItem.setMsg(support.getWechatId());
        emailItem.setMsg(support.getEmail());
        // Working time comes from the service itself, not from the Support entry, so every key
        // shows the same value.
        workTimeItem.setMsg(service.getWork());
    }

    /**
     * The link of the region this phone is set to, or the first link when the region has none.
     */
    private String linkForRegion(LinkedHashMap<String, String> links) {
        String link = links.get(region);
        // Example: with links {"US"→a, "DE"→b}, region "DE" gives b. Region "FR" gives a, the
        // first inserted entry, since LinkedHashMap iterates in insertion order. An empty map
        // gives null.
        return link != null || links.isEmpty() ? link : links.values().iterator().next();
    }

    /**
     * Opens the user help page of the phone's region under the help link's text.
     */
    static class HelperClickListener implements OnClickListener {
        private final CustomServiceView view;

        HelperClickListener(CustomServiceView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openWebPage(view.linkForRegion(view.service.getHelpers()), view.helper.getText().toString());
        }
    }

    /**
     * Opens the customer service agreement of the phone's region under the link's text.
     */
    static class ProtocolClickListener implements OnClickListener {
        private final CustomServiceView view;

        ProtocolClickListener(CustomServiceView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openWebPage(view.linkForRegion(view.service.getServices()), view.protocol.getText().toString());
        }
    }

    /**
     * Closes the screen from the toolbar's back button.
     */
    static class ToolBarExitClickListener implements OnClickListener {
        private final CustomServiceView view;

        ToolBarExitClickListener(CustomServiceView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Finishes the host activity directly, with no confirmation.
            view.activity.finish();
        }
    }
}
