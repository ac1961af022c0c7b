/*
 * A container view that switches among loading, content and network-error states around a
 * SwipeRefreshLayout, and hosts one replaceable custom content view. The constructor inflates the
 * layout into this view, and onFinishInflate styles the spinner and the error texts.
 * showLoadingState disables swiping while loading. resetLoadingState, which both showContentState
 * and showErrorState call, hides the spinner, re-enables swiping when withSwipeRefresh is set, and
 * stops the refresh animation. setPromptTexts has to be called before setWithSwipeRefresh for the
 * matching prompt to appear.
 */
package com.velreria.base.feature.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velreria.base.feature.LayoutResources;
import com.velreria.base.feature.R2;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.util.FontUtils;

public class RefreshLayout extends BaseView {

    // -----------------------------------------------------
    // Begin: Widget binding
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.content)
    FrameLayout content;

    @BindView(R2.id.loading)
    RotateImage loading;

    @BindView(R2.id.network_error_layout)
    RelativeLayout errorLayout;
    @BindView(R2.id.network_error)
    TextView errorText;
    @BindView(R2.id.check_network_pull)
    TextView checkNetworkText;

    // 默认为需要有自定义下拉刷新,若控件没有下拉刷新,则需要设置为false
    private boolean withSwipeRefresh = true;

    /**
     * The one view placed into content through setCustomView; replacing it removes the previous
     * one.
     */
    private View customView;

    /**
     * These are only read in setWithSwipeRefresh, so setting them afterwards leaves the shown
     * prompt unchanged.
     */
    private String swipeEnabledPrompt;
    private String swipeDisabledPrompt;
    // End: Widget binding
    // -----------------------------------------------------

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this as parent, so the layout's children become children of this view.
        LayoutInflater.from(context).inflate(LayoutResources.base_layout_refresh, this);
    }

    public void hideLoadingAndRestoreSwipe() {
        loading.setVisibility(GONE);
        // When withSwipeRefresh is false, swiping stays disabled as setWithSwipeRefresh(false)
        // left it.
        if (withSwipeRefresh) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public void hideLoadingIndicator() {
        loading.setVisibility(GONE);
    }

    public void resetLoadingState() {
        // 重置全部刷新操作的状态
        hideLoadingAndRestoreSwipe();
        // Hides the spinner and restores swiping first, then stops any pull-to-refresh animation.
        stopRefreshing();
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean isRefreshing(){
        return swipeRefreshLayout.isRefreshing();
    }

    public void showErrorState() {
        resetLoadingState();
        content.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public void showContentState() {
        resetLoadingState();
        content.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    public void removeCustomView() {
        content.removeView(customView);
        customView = null;
    }

    public void showLoadingState() {
        loading.setVisibility(VISIBLE);
        content.setVisibility(GONE);
        errorLayout.setVisibility(GONE);

        // Swiping is blocked while the full loading spinner shows, and hideLoadingAndRestoreSwipe
        // undoes this.
        if (withSwipeRefresh) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public void showLoadingIndicator() {
        loading.setVisibility(VISIBLE);
    }

    /**
     * 设置自定义的内容view
     *
     * @param customView
     */
    public void setCustomView(View customView) {
        // Removing the old view first keeps content holding at most one view added through this
        // method.
        content.removeView(this.customView);
        this.customView = customView;
        content.addView(customView);
    }

    public View getCustomView() {
        return this.customView;
    }

    /**
     * 首次初始化
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b3038")); // 设置进度条颜色
        swipeRefreshLayout.setDistanceToTriggerSync(300); // 设置进度view最小需要拉多少dp才能触发
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE); // 设置进度背景色

        errorText.setTypeface(FontUtils.getTypeface());
        checkNetworkText.setTypeface(FontUtils.getTypeface());

    }

    public void setPromptTexts(String enabledPrompt, String disabledPrompt) {
        this.swipeEnabledPrompt = enabledPrompt;
        this.swipeDisabledPrompt = disabledPrompt;
    }

    // 设置SwipeLayout可以滑动的状态
    public void setSwipeRefreshEnabled(boolean enableState) {
        swipeRefreshLayout.setEnabled(enableState);
    }

    /**
     * @param listener 设置下拉刷新监听
     */
    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Like setSwipeRefreshEnabled, it leaves withSwipeRefresh unchanged, so a later
     * resetLoadingState can enable swiping again.
     */
    public void setSwipeRefreshWhetherEnable(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * 是否需要有自定义下拉刷新,若控件没有下拉刷新,则需要设置为false
     *
     * @param withSwipeFresh
     */
    public void setWithSwipeRefresh(boolean withSwipeFresh) {
        withSwipeRefresh = withSwipeFresh;
        // Takes effect immediately and also selects which prompt the error state shows.
        swipeRefreshLayout.setEnabled(withSwipeFresh);

        if (this.withSwipeRefresh) {
            checkNetworkText.setText(swipeEnabledPrompt);
        } else {
            checkNetworkText.setText(swipeDisabledPrompt);
        }
    }

    @Override
    public void release() {
        super.release();
        // Checked because unbinding may already have set this field to null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        }
    }
}
