/*
 * Supplies a ViewPager with one inflated page per image URL and loads each URL into the page's
 * ImageView with Glide. Each page view is its own key object: instantiateItem adds the view to the
 * container and returns it, isViewFromObject matches by identity, and destroyItem removes that
 * same view.
 */
package com.velreria.base.feature.image_browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velreria.base.feature.BaseResIds;
import com.velreria.base.feature.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> mImages = new ArrayList<>();

    public ImagePagerAdapter(ArrayList<String> images) {
        // Keeps a reference to the caller's list rather than a copy, so getCount reads whatever
        // that list holds.
        mImages = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    public Object getItem(int position) {
        // Positions past the end give null instead of an exception.
        if (position < mImages.size()) {
            return mImages.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View contentView = LayoutInflater.from(container.getContext())
                .inflate(LayoutResources.base_view_picture, container, false);
        ImageView iv = (ImageView) contentView.findViewById(BaseResIds.photo_view);
        // A null from getItem is passed to Glide unchanged.
        String imageUrl = (String) getItem(position);
        Glide.with(container.getContext())
                .load(imageUrl)
                .into(iv);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
