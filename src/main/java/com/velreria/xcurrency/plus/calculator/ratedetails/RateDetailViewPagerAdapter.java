/*
 * Pager adapter that shows a caller-supplied list of OneRateDetailView pages, with titles taken
 * from a parallel array. The views live as long as the adapter does. The pager only adds them to
 * its container and removes them again. Each view also serves as its own page key, which
 * isViewFromObject compares by identity.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.velreria.xcurrency.plus.BaseView;

import java.util.List;

public class RateDetailViewPagerAdapter extends PagerAdapter {

    private List<OneRateDetailView> detailViews;
    /**
     * Read by position in getPageTitle, so an array shorter than detailViews throws
     * ArrayIndexOutOfBoundsException for the extra pages.
     */
    private String[] titles;

    public RateDetailViewPagerAdapter(List<OneRateDetailView> detailViews, String[] titles) {
        this.detailViews = detailViews;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return detailViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each instantiation attaches the same view instance and calls show on it again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseView view = detailViews.get(position);
        container.addView(view);
        view.show();
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list entry for the position, which is the same view instanceof
        // instantiateItem returned as the key for that position.
        container.removeView(detailViews.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
