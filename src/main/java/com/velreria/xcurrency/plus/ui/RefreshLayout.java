/*
 * A relative layout that keeps a reference to its child progress bar with the loading id once its
 * children are inflated.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velreria.xcurrency.plus.ViewIds;

public class RefreshLayout extends RelativeLayout {

    private int startColor = Color.parseColor("#00000000");
    private int endColor = Color.parseColor("#00000000");

    private ProgressBar progressBar;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void findProgressBar() {
        // findViewById searches this layout and its descendants. The field stays null if no such
        // child exists, and a view of another type fails the cast.
        progressBar = (ProgressBar) findViewById(ViewIds.loading);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findProgressBar();
    }
}
