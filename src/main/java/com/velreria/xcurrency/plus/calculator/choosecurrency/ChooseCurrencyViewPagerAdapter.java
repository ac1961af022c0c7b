/*
 * Pager adapter over a fixed list of ready-made ChooseCurrencyDataView pages, each titled by the
 * string at the same index. No page is inflated here. instantiateItem attaches the list's own
 * view, initializes it and returns it as the page key, and destroyItem detaches it. The same
 * instance is therefore reused and initialized again each time the pager brings the page back.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyDataView;

import java.util.List;

public class ChooseCurrencyViewPagerAdapter extends PagerAdapter {

    private List<ChooseCurrencyDataView> dataViews;
    /**
     * Indexed in step with dataViews, so it needs at least getCount() entries, or getPageTitle
     * throws for the missing positions.
     */
    private String[] titles;

    public ChooseCurrencyViewPagerAdapter(List<ChooseCurrencyDataView> dataViews, String[] titles) {
        this.dataViews = dataViews;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return dataViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ChooseCurrencyDataView view = dataViews.get(position);
        container.addView(view);
        view.initialize();
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(dataViews.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
