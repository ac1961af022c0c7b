/*
 * Pager adapter whose pages are the given RealRateScrollView instances, one per list entry, with
 * no titles. instantiateItem adds the listed view to the container and returns that same view as
 * the key. destroyItem removes whatever key the pager passes back, so adding and removing act on
 * the same instance.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RealRatePagerAdapter extends PagerAdapter {

    private List<RealRateScrollView> scrollViews;

    public RealRatePagerAdapter(List<RealRateScrollView> scrollViews) {
        this.scrollViews = scrollViews;
    }

    @Override
    public int getCount() {
        return scrollViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public RealRateScrollView instantiateItem(@NonNull ViewGroup container, int position) {
        // The list's own view is attached, so a page reuses one instance each time it is shown.
        container.addView(scrollViews.get(position));
        return scrollViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the view itself as the page key.
        container.removeView((View) object);
    }

}
