/*
 * Theme picker screen. After inflation it binds its views, fills a snapping horizontal list with
 * the simple and classic items, marks the theme AppConfig currently holds as in use, and then
 * wires the clicks. Swiping to an item reports it through onPictureSelected, which updates the
 * title and the use button. Pressing the button reports the change to AnalyticsTracker, stores the
 * chosen type in AppConfig's theme manager, sets result 9 and finishes the activity. selectedType
 * keeps the type that was in use when the screen opened, while selectedItem follows the item on
 * show.
 */
package com.velreria.xcurrency.plus.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.AppConfig;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;

import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;

public class ThemeView extends BaseView implements PictureAdapter.PictureSelectListener,
        View.OnClickListener {

    private String selectedType;

    private ThemeItem selectedItem;

    private ArrayList<ThemeItem> themeItems = new ArrayList<>();

    private StaggeredGridLayoutManager layoutManager;

    private PictureAdapter adapter;

    private Activity activity;

    @BindView(ViewIds.exit)
    ImageView exit;

    @BindView(ViewIds.title)
    TextView title;

    @BindView(ViewIds.recycler_view)
    RecyclerView horizontalRecycleView;

    @BindView(ViewIds.use_text)
    TextView use;

    public ThemeView(Context context) {
        this(context, null);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view must be inflated with an Activity context; any other context makes this cast
        // throw ClassCastException.
        activity = (Activity) getContext();
    }

    private void bindListeners() {
        exit.setOnClickListener(this);
        adapter.setListener(this);
        use.setOnClickListener(this);
    }

    /**
     * true means the shown item is already in use: the button shows the in-use label in a lighter
     * grey and is disabled. false shows the use-now label and enables the button.
     */
    private void setUseEnable(boolean enable) {
        if (enable) {
            use.setText(com.velreria.xcurrency.plus.StringIds.plus_using);
            use.setTextColor(Color.parseColor("#a1a7ab"));
            use.setEnabled(false);
        } else {
            use.setText(com.velreria.xcurrency.plus.StringIds.plus_use_immediately);
            use.setTextColor(Color.parseColor("#535a61"));
            use.setEnabled(true);
        }
    }

    private void setupRecycler() {
        // One span laid out horizontally gives a single scrolling row, and PagerSnapHelper makes
        // scrolling stop on one item at a time.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        horizontalRecycleView.setLayoutManager(layoutManager);

        new PagerSnapHelper().attachToRecyclerView(horizontalRecycleView);

        // The order matters, because loadCurrentTheme treats index 0 as simple and index 1 as
        // classic.
        themeItems.add(new ThemeItem(Theme.TYPE_SIMPLE,
                getContext().getString(com.velreria.xcurrency.plus.StringIds.plus_type_simple), false, DrawableIds.plus_img_theme_simple));
        themeItems.add(new ThemeItem(Theme.TYPE_CLASSIC,
                getContext().getString(com.velreria.xcurrency.plus.StringIds.plus_type_classic), false, DrawableIds.plus_img_theme_classic));
        adapter = new PictureAdapter(activity, horizontalRecycleView, themeItems);
        horizontalRecycleView.setAdapter(adapter);
    }

    private void loadCurrentTheme() {
        VectorDrawableCompat drawable = VectorDrawableUtils.createVectorDrawable(activity, DrawableIds.plus_calculator_ic_arrow_left);
        drawable.setTint(0xFFFFFFFF);
        exit.setImageDrawable(drawable);

        exit.setBackgroundResource(DrawableIds.plus_theme_back_bg);

        // The title always starts on the first item, whichever theme is current. The use-button
        // state set below therefore describes that first item, so the button is enabled only when
        // the current theme is classic.
        selectedItem = themeItems.get(0);
        ThemeItem item;
        if (AppConfig.getInstance().getTheme().isSimpleTheme()) {
            item = themeItems.get(0);
            setUseEnable(true);
        } else {
            item = themeItems.get(1);
            setUseEnable(false);
        }
        item.setInUse(true);

        selectedType = item.getType();

        title.setText(selectedItem.getName());

        // The width is two thirds of the screen height scaled by 1080/1920. The int cast applies
        // before the multiply, so a 1920 px screen gives 1267 * 1080 / 1920 = 712.
        double value = ActivityViewInjector.getScreenHeight(getContext()) * 0.66;
        use.getLayoutParams().width = (int) value * 1080 / 1920;
    }

    @Override
    public void onPictureSelected(ThemeItem item) {
        this.selectedItem = item;
        title.setText(item.getName());
        setUseEnable(item.isInUse());
    }

    @Override
    public void release() {
        super.release();
        // onClick uses activity, so no click may reach this view after release sets it to null.
        adapter.release();
        activity = null;
    }

    @Override
    public void onClick(View v) {
        if (v == exit) {
            activity.finish();
        } else if (v == use) {
            // The old and new types go to the analytics event before the choice is saved.
            AnalyticsTracker.reportSkinSetting(selectedType, selectedItem.getType());
            selectedItem.setInUse(true);
            AppConfig.getInstance().themeManager.setThemeType(selectedItem.getType());
            activity.setResult(9);
            activity.finish();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // super bound the views, which the later steps use. loadCurrentTheme needs themeItems, and
        // bindListeners needs adapter.
        ActivityViewInjector.inject((Activity) getContext(), this);
        setupRecycler();
        loadCurrentTheme();
        bindListeners();
    }

    public void refreshAdapter() {
        adapter.refresh();
    }
}
