/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, starting at
 * a given position, with the title kept as "current/total". onCreate binds the views and calls
 * readParams before initViewPager, because the adapter takes mImages as it stands at that moment.
 * Each page change goes through onPageSelected, which updates mCurIndex and the title. Every
 * finish, including the close button's, returns RESULT_OK with the image list under "IMAGE_LIST".
 */
package com.velreria.base.feature.image_browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import base.foundation.lib.util.StatusBarHelper;

import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.BaseResIds;
import com.velreria.base.feature.DrawableResources;
import com.velreria.base.feature.LayoutResources;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // 导航栏返回按钮
    private ImageView mBackBtn;
    /**
     * Replaced by the intent's list when "extra_images" is present; otherwise it stays empty, so
     * the title reads "1/0" and the pager has no pages.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * Zero-based position; the title shows it plus one, so index 2 of five images reads "3/5".
     */
    private int mCurIndex = 0;
    private ImagePagerAdapter mPagerAdapter = null;
    private ViewPager mViewPager = null;

    private void readParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("extra_images")) {
            mImages = intent.getStringArrayListExtra("extra_images");
            mCurIndex = intent.getIntExtra("extra_index", 0);
        }
    }

    private void initViewPager() {
        mPagerAdapter = new ImagePagerAdapter(mImages);
        mViewPager.setAdapter(mPagerAdapter);
        // Registers this activity so onPageSelected keeps mCurIndex and the title in step with
        // swipes.
        mViewPager.setOnPageChangeListener(this);
        // Called after setAdapter so the starting index refers to pages that already exist.
        mViewPager.setCurrentItem(mCurIndex);
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        // Returns the list this activity was given; nothing here changes it.
        i.putStringArrayListExtra("IMAGE_LIST", mImages);
        setResult(Activity.RESULT_OK, i);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.base_activity_image_browse);
        StatusBarHelper.setTranslucentStatus(this, true);

        // 初始化View
        mBackBtn = (ImageView) findViewById(BaseResIds.back);
        mViewPager = (ViewPager) findViewById(BaseResIds.image_vp);

        // Must run before initViewPager and the setTitle call, which both read mImages and
        // mCurIndex.
        readParams();
        initViewPager();

        setTitle(String.valueOf(mCurIndex + 1) + "/" + mImages.size());

        // mutate gives this drawable its own state, so the white tint does not spread to other
        // users of the same resource.
        Drawable d = DrawableCompat.wrap(getResources().getDrawable(DrawableResources.base_nav_ic_close_black)).mutate();
        DrawableCompat.setTint(d, 0xFFFFFFFF);
        mBackBtn.setImageDrawable(d);
        mBackBtn.setBackgroundResource(DrawableResources.base_ripple_rounded_oval_bg);
        mBackBtn.setOnClickListener(new ImageBrowseBackListener(this));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurIndex = position;
        setTitle(String.valueOf(mCurIndex + 1) + "/" + mImages.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar padding is applied again each time the screen
        // returns.
        StatusBarHelper.fitStatusBarPadding(this, findViewById(BaseResIds.main_container));
    }

}
