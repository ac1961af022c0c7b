package com.velreria.xcurrency.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velreria.xcurrency.R;

/**
 * Loads pictures from files into image views with Universal Image Loader (set up on first use).
 */
public class StatusBarHelper {

    public void loadImage(String path, ImageView imageView) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(path.startsWith("file://") ? path : "file://" + path, imageView,
                getDisplayOptions(R.drawable.app_icon, false));
    }

    /** Shows placeholder while loading and on failure; kept in memory, and on disk if asked. */
    public DisplayImageOptions getDisplayOptions(int placeholder, boolean cacheOnDisk) {
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageOnFail(placeholder)
                .showImageForEmptyUri(placeholder).cacheInMemory(true).cacheOnDisk(cacheOnDisk).build();
    }
}
