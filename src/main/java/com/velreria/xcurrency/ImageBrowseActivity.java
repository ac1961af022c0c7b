/*
 * Shows a list of image paths as swipeable pages, lets the user delete the page on screen, and
 * hands the remaining list back to the caller when the screen closes. The list and position come
 * from saved state or the launching intent under "extra_images" and "extra_index". The activity
 * and the page-change callbacks share `imageList` and `currentIndex`: swipes update the index,
 * deletion edits the list and rebuilds the adapter, and every change refreshes the "n/total"
 * title. `finish` always returns the current list as "IMAGE_LIST" with RESULT_OK.
 */
package com.velreria.xcurrency;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.velreria.xcurrency.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The adapter keeps this same list object, so removing an entry here changes the count the
     * adapter reports.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Zero-based position of the page on screen; the title shows it plus one, so index 0 of 3
     * reads "1/3".
     */
    private int currentIndex = 0;
    private ImagePagerAdapter pagerAdapter = null;
    private ViewPager viewPager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        initToolbar();
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setBackgroundColor(themeHelper.themeColor);
        setToolbarColors(themeHelper.themeColor, Color.parseColor("#ffffff"));
        if (toolbar != null && toolbar.getParent() != null) {
            View parent =  (View)toolbar.getParent();
            parent.setBackgroundColor(themeHelper.themeColor);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only on API 19 exactly, the bar is pushed down by 24dp so it does not sit under the
        // status bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            View v = findViewById(R.id.actionbar);
            v.setPadding(0, android.support.graphics.drawable.XCurrencyPageHelper.dpToPx(this, 24), 0, 0);
        }

        viewPager = (ViewPager)findViewById(R.id.image_vp);


        // 从intent获得图片列表和当前位置
        Intent intent = getIntent();
        // Saved state is checked before the intent, so a recreated screen keeps earlier deletions
        // and its position. If neither source has the key, the list stays empty and the title
        // reads "1/0".
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_images")) {
            imageList = savedInstanceState.getStringArrayList("extra_images");
            currentIndex = savedInstanceState.getInt("extra_index", 0);
        } else if (intent.hasExtra("extra_images")) {
            imageList = intent.getStringArrayListExtra("extra_images");
            currentIndex = intent.getIntExtra("extra_index", 0);
        }

        // 初始化图片数据
        pagerAdapter = new ImagePagerAdapter(imageList, ImageBrowseActivity.this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentIndex);
        // The title is set here from `currentIndex` rather than waiting for a page-selected
        // callback.
        setTitle((currentIndex + 1) + "/" + imageList.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete && !imageList.isEmpty()) {
            // Removes by position (the int overload), so the deleted image is the one on screen.
            imageList.remove(currentIndex);
            // 还有剩余图片时刷新显示，否则关闭页面
            if (imageList.size() > 0) {
                pagerAdapter = new ImagePagerAdapter(imageList, ImageBrowseActivity.this);
                // Setting a new adapter makes the pager rebuild its pages from the shortened list.
                viewPager.setAdapter(pagerAdapter);
                // 如果剩下最后一张，currentIndex + 1的话会出现数组越界异常
                if (currentIndex + 1 > imageList.size()) {
                    currentIndex = imageList.size() - 1;
                }
                viewPager.setCurrentItem(currentIndex);
                setTitle((currentIndex + 1) + "/" + imageList.size());
            } else {
                // Deleting the last image closes the screen, and `finish` reports the now empty
                // list.
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the intent extras, so `onCreate` reads either source with the same code.
        outState.putStringArrayList("extra_images", imageList);
        outState.putInt("extra_index", currentIndex);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The caller gets the list after any deletions, under a different key than the one it
        // sent.
        intent.putStringArrayListExtra("IMAGE_LIST", imageList);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index in step with swipes, so delete removes the page actually shown.
        currentIndex = position;
        setTitle((currentIndex + 1) + "/" + imageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    final void onPreInit() {

    }

    @Override
    final void onPostInit() {

    }

    @Override
    final boolean shouldShowActionBar() {
        return true;
    }
}
