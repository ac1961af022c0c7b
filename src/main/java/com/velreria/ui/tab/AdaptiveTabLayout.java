package com.velreria.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * A TabLayout whose tabs show views the caller builds.
 */
public class AdaptiveTabLayout extends TabLayout {

    public AdaptiveTabLayout(Context context) {
        super(context);
    }

    public AdaptiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds one tab per view, in order, with the view as the tab's custom view; existing tabs stay,
     * so callers remove them first to replace them. The first tab of an empty layout is selected.
     */
    public void setTabViews(List<View> tabViews) {
        for (View tabView : tabViews) {
            addTab(newTab().setCustomView(tabView));
        }
    }
}
