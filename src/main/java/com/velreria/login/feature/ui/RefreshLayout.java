/*
 * A RelativeLayout that, once its children are inflated from XML, finds the ProgressBar with id
 * LoginResIds.loading and keeps it in loadingBar.
 */
package com.velreria.login.feature.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velreria.login.feature.LoginResIds;

public class RefreshLayout extends RelativeLayout {
    private int backgroundColor = Color.parseColor("#00000000");
    private int indicatorColor = Color.parseColor("#00000000");
    private ProgressBar loadingBar;


    /**
     * When built in code without inflation, onFinishInflate is not called and loadingBar stays
     * null.
     */
    public RefreshLayout(Context context) {
        super(context);

    }

    private void initLoadingView() {
        // The cast fails if the view with this id is not a ProgressBar.
        loadingBar = (ProgressBar) findViewById(LoginResIds.loading);
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only after inflation, so the lookup runs here and not in the
        // constructors.
        super.onFinishInflate();
        initLoadingView();
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
