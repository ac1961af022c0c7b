/*
 * Pages through a list of image strings passed in extra_images, starting at extra_index, and shows
 * the current position as the title. The pager reports page changes back here, which keeps
 * currentIndex and the title in step. Each call to finish returns the list to the caller under
 * IMAGE_LIST with RESULT_OK.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import common.ui.view.inject.ActivityViewInjector;

import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.image_browse.ImagePagerAdapter;

public class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Starts as an empty list, so the adapter and the title have a list to use when no
     * extra_images are passed.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentIndex = 0;
    private ImagePagerAdapter adapter = null;
    private ViewPager viewPager = null;
    private ImageView backButton;

    private void initIntentData() {
        Intent intent = getIntent();
        // extra_index is read only together with extra_images, and it defaults to 0.
        if (intent.hasExtra("extra_images")) {
            imageList = intent.getStringArrayListExtra("extra_images");
            currentIndex = intent.getIntExtra("extra_index", 0);
        }
    }

    private void initViewPager() {

        adapter = new ImagePagerAdapter(imageList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // Set after the adapter, so the index refers to pages that exist.
        viewPager.setCurrentItem(currentIndex);
    }

    // Remembers the shown page and updates the "index/count" title.
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // currentIndex + 1 is added as integers before the strings are joined, so position 2 of 5
        // shows "3/5", not "21/5".
        setTitle(currentIndex + 1 + "/" + imageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The back button's listener also ends up here, so each way of closing through finish hands
     * the caller the list with RESULT_OK.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGE_LIST", imageList);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_image_browse);
        ActivityViewInjector.setImmersive(this, true);

        backButton = findViewById(R.id.back);
        viewPager = findViewById(R.id.image_vp);

        initIntentData();
        initViewPager();

        // Same 1-based format as onPageSelected. Index 0 of 3 images shows "1/3".
        setTitle(currentIndex + 1 + "/" + imageList.size());

        backButton.setBackgroundResource(R.drawable.plus_ripple_rounded_oval_bg);
        backButton.setOnClickListener(new ImageBrowseBackListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        ActivityViewInjector.inject(this, findViewById(R.id.main_container));
    }

    /**
     * Closes the screen, which hands the list back through finish.
     */
    static class ImageBrowseBackListener implements View.OnClickListener {
        private final ImageBrowseActivity activity;

        ImageBrowseBackListener(ImageBrowseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
