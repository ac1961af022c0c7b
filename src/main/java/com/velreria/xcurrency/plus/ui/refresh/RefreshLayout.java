/*
 * Hosts a caller-supplied view inside a pull-to-refresh container and switches between a loading
 * spinner, that content and a network error panel. showLoading hides both panels and locks
 * pulling. showContent and showError first clear every loading indicator, then show one panel and
 * hide the other. The withSwipeRefresh flag decides whether ending a load gives pulling back, and
 * it also picks the error hint text.
 */
package com.velreria.xcurrency.plus.ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class RefreshLayout extends BaseView {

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

    /**
     * The one view added to content through setCustomView, or null before the first call and after
     * removeCustomView.
     */
    private View customView;

    /**
     * When false, hideLoading leaves pulling disabled; it is changed only through
     * setWithSwipeRefresh.
     */
    private boolean withSwipeRefresh = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.plus_layout_refresh, this);
    }

    public void setCustomView(View view) {
        // Removes the previous view first, so content holds at most one view added through this
        // method.
        content.removeView(customView);
        customView = view;
        content.addView(view);
    }

    public View getCustomView() {
        return customView;
    }

    @Override
    public void release() {
        super.release();
        // The field is null once the binding's unbind has run, and this check avoids a
        // NullPointerException in that case.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs swipeRefreshLayout already bound; it sets the spinner color, the pull distance
        // needed to start a refresh and a white spinner background.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b3038"));
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
        // Undoes the lock from showLoading, but only for layouts that allow pulling.
        if (withSwipeRefresh) swipeRefreshLayout.setEnabled(true);
    }

    public void finishLoading() {
        hideLoading();
        stopRefreshing();
    }

    /**
     * Changes pulling directly without touching withSwipeRefresh, so a later hideLoading turns it
     * back on whenever that flag is true; setSwipeRefreshWhetherEnable behaves the same way.
     */
    public void setSwipeRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener){
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public void setSwipeRefreshWhetherEnable(boolean isEnable){
        swipeRefreshLayout.setEnabled(isEnable);
    }

    public void setWithSwipeRefresh(boolean withSwipeRefresh) {
        this.withSwipeRefresh = withSwipeRefresh;
        // Applies the flag at once as well as storing it: true shows plus_check_network_pull, and
        // false shows plus_click_again.
        swipeRefreshLayout.setEnabled(withSwipeRefresh);
        if(this.withSwipeRefresh){
            checkNetworkText.setText(getResources().getString(StringIds.plus_check_network_pull));
        }else{
            checkNetworkText.setText(getResources().getString(StringIds.plus_click_again));
        }
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean isErrorShowing() {
        return errorLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void showError() {
        finishLoading();
        content.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
    }

    public void showContent() {
        finishLoading();
        content.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
    }

    public void removeCustomView() {
        content.removeView(customView);
        customView = null;
    }

    public void showLoading() {
        loading.setVisibility(VISIBLE);
        // Hides both panels, so callers must later call showContent or showError, because
        // hideLoading alone brings neither panel back.
        content.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        if (withSwipeRefresh) swipeRefreshLayout.setEnabled(false);
    }
}
