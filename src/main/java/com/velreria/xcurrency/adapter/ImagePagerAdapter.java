package com.velreria.xcurrency.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览的ViewPager适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    // 图片集合
    private List<String> images = new ArrayList<>();

    // 图片加载器
    private StatusBarHelper pictureLoader;

    public ImagePagerAdapter(ArrayList<String> images, Context context) {
        // The list is kept by reference, so `getCount` reflects edits the caller makes to it.
        this.images = images;
        this.pictureLoader = new StatusBarHelper();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the root view that `instantiateItem` returned for this position.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 加载view_picture布局
        View mRootView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.view_picture, container, false);
        // 加载图片
        ImageView mImg = (ImageView)mRootView.findViewById(R.id.photo_view);
        // A position past the end yields null instead of an index exception.
        String imgPath = position < images.size() ? images.get(position) : null;
        // 以"/"开头的本地路径由本地加载器显示
        if(imgPath.startsWith("/")){
            StatusBarHelper helper = new StatusBarHelper();
            helper.loadImage(imgPath,mImg);
        }else{
            ImageLoader.getInstance().displayImage(TextUtils.isEmpty(imgPath)
                            ? ""
                            : (imgPath.startsWith("file://") ? imgPath : "file://" + imgPath),
                    mImg, pictureLoader.getDisplayOptions(R.drawable.app_icon, false));
        }
        // 将以上布局加入
        container.addView(mRootView);
        return mRootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because `instantiateItem` returns the page view itself as the key.
        return view == object;
    }
}
