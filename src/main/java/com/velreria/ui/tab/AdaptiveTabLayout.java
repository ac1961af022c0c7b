package com.velreria.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * A TabLayout whose tabs are given as ready-made views.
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
     * Adds one tab per view, showing that view. Added to an empty layout, the first is selected.
     */
    public void setTabViews(List<View> tabViews) {
        for (View tabView : tabViews) {
            addTab(newTab().setCustomView(tabView));
        }
    }
}
