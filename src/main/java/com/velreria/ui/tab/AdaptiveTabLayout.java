package com.velreria.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * A TabLayout whose tabs can be given as ready-made views.
 */
public class AdaptiveTabLayout extends TabLayout {

    public AdaptiveTabLayout(Context context) {
        this(context, null);
    }

    public AdaptiveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a tab after the existing ones for each view, in order, the view being the tab's custom
     * view. As with any added tab, the first one added to an empty layout is selected.
     */
    public void setTabViews(List<View> tabViews) {
        for (View tabView : tabViews) {
            addTab(newTab().setCustomView(tabView));
        }
    }
}
