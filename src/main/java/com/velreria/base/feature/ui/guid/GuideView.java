/*
 * Shows a paged first-start guide built in code from GuideItem data: setData stores the dot
 * drawable and the items, and show() then builds one dot per item, a fresh adapter and the page
 * listener, so setData has to come before show(). Each page change runs selectPage, which marks
 * the matching dot selected and shows the finishing button on the last page only. Both the skip
 * and the finishing button run complete(), which hides the view and then notifies the listener.
 */
package com.velreria.base.feature.ui.guid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velreria.base.feature.R2;
import com.velreria.xcurrency.plus.BaseView;

/**
 * The first-start guide: a page for each item (picture, title, text) with a dot each, a skip
 * button, and on the last page the button that ends it. Ending or skipping hides the guide and
 * tells the listener.
 */
public class GuideView extends BaseView {

    public interface OnGuideListener {
        void onComplete();
    }

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.pointContainerLl)
    LinearLayout pointContainerLl;
    @BindView(R2.id.oneTv)
    TextView oneTv;
    @BindView(R2.id.skipTv)
    TextView skipTv;

    private OnGuideListener listener;
    /**
     * Starts empty, so show() before setData builds no dots and no pages instead of failing.
     */
    private GuideItem[] items = new GuideItem[0];
    private int pointRes;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * pointRes draws a page's dot; its selected state marks the page on screen.
     */
    public void setData(int pointRes, GuideItem... items) {
        this.pointRes = pointRes;
        this.items = items;
    }

    public void setListener(OnGuideListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Dots are rebuilt on every show, so clearing first keeps a repeated show from doubling
        // them.
        pointContainerLl.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(pointRes);
            // Raw pixels, not dp, on each side.
            point.setPadding(8, 0, 8, 0);
            pointContainerLl.addView(point);
        }
        viewPager.setAdapter(new GuideAdapter());
        // Removes the listener of an earlier show before adding a new one, so a page change runs
        // selectPage once.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        skipTv.setOnClickListener(v -> complete());
        oneTv.setOnClickListener(v -> complete());
        viewPager.setCurrentItem(0);
        // The first page's dots and button are set directly rather than left to a page-change
        // callback.
        selectPage(0);
    }

    private void selectPage(int position) {
        for (int i = 0; i < pointContainerLl.getChildCount(); i++) {
            pointContainerLl.getChildAt(i).setSelected(i == position);
        }
        // With three items only position 2 shows the button; with no items the test is against -1,
        // so it stays hidden.
        oneTv.setVisibility(position == items.length - 1 ? VISIBLE : GONE);
    }

    private void complete() {
        // Hides before notifying, so the listener sees the guide already gone; a null listener
        // only hides.
        hide();
        if (listener != null) {
            listener.onComplete();
        }
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(container.getContext());
            image.setImageResource(items[position].imageRes);
            TextView title = new TextView(container.getContext());
            title.setText(items[position].title);
            title.setTextSize(20);
            title.setTextColor(0xFF2B3038);
            title.setGravity(Gravity.CENTER);
            TextView content = new TextView(container.getContext());
            content.setText(items[position].content);
            content.setTextColor(0xFF7F8792);
            content.setGravity(Gravity.CENTER);
            page.addView(image);
            page.addView(title);
            page.addView(content);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page built by instantiateItem when the pager drops it.
            container.removeView((View) object);
        }
    }
}
