/*
 * Pager adapter over ready-made RealTimeQuotationsDataView pages and a title array indexed the
 * same way. getCount follows the list size, and each page's view is its own key. Attaching and
 * detaching reuse the listed instance instead of creating views, so the same object is kept across
 * visits to a page.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.velreria.xcurrency.plus.BaseView;

import java.util.List;

public class RealTimeQuotationsViewPagerAdapter extends PagerAdapter {

    private List<RealTimeQuotationsDataView> quotationViews;
    /**
     * Needs an entry for every position in quotationViews, because getPageTitle indexes it without
     * a bounds check.
     */
    private String[] titles;

    public RealTimeQuotationsViewPagerAdapter(List<RealTimeQuotationsDataView> quotationViews, String[] titles) {
        this.quotationViews = quotationViews;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return quotationViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The view is attached before show runs. This repeats each time the pager brings the
     * page back.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseView view = quotationViews.get(position);
        container.addView(view);
        view.show();
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view found by list position; the adapter's list still holds it for the
        // next instantiateItem.
        container.removeView(quotationViews.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
