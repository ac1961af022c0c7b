/*
 * Runs the sliding calculator panel: a currency list, a numeric keyboard and a nav bar, with
 * downward drag-to-close. Key presses and list events go to presenter7 and the
 * CurrencyListAdapter, while close requests, drag progress, swipes and picks go out through
 * MainViewListener. initWithDrawer must run before show, applyTheme or any key callback, since it
 * creates presenter7 and stores the drawer manager they use. dispatchTouchEvent moves the panel
 * with the finger, and three animators slide it out, back in or spring it back. Their listeners
 * report progress, hide the panel and toggle the drawer, and translationBlocked and touchEnabled
 * gate the drag path.
 */
package com.velreria.xcurrency.plus.calculator.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.keyboard.KeyboardLayouts;
import com.velreria.keyboard.KeyboardView;
import com.velreria.keyboard.listener.KeyboardListener;
import com.velreria.xcurrency.plus.AppConfig;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.base.feature.util.ColorUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;
import com.velreria.xcurrency.plus.theme.Theme;
import com.velreria.xcurrency.plus.observer.ObserverRegistry;

import com.velreria.currency.Currency;
import common.ui.view.inject.ActivityViewInjector;
import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

public class MainView extends BaseView implements MainViewContract, KeyboardListener, View.OnClickListener, CurrencyListAdapter.Callback {
    /**
     * When false, dispatchTouchEvent hands every event straight to the normal dispatch. Within
     * this class it is only ever set, to false, when a drag reaches the close distance.
     */
    boolean touchEnabled = true;
    private DrawerManager drawerManager;
    /**
     * Raw screen Y of the last ACTION_DOWN, truncated to int; move distances are measured from it.
     */
    private int touchStartY;
    /**
     * Distance of the last move from the down point, positive downward. It is kept after release
     * so the spring-back check on up or cancel can read it.
     */
    private float touchDeltaY;
    private Typeface titleTypeface;
    private TextView titleFontView;
    boolean destroyed = false;
    /**
     * While true, moves go to the children and the panel does not follow the finger. The touch
     * path sets it but never clears it; only setTranslationXFalse, also run by SlideInListener,
     * clears it.
     */
    private boolean translationBlocked;

    @Override
    protected void onFinishInflate() {
        // The bound view fields must already be set here, since the click listeners and the
        // typeface go onto them.
        super.onFinishInflate();
        this.titleTypeface = FontUtils.getTypeface();
        bindClickListeners();
        // This looks up the same id as titleTextView, so the custom typeface lands on the title
        // view itself.
        this.titleFontView = (TextView) findViewById(ViewIds.titleImage);
        this.titleFontView.setTypeface(this.titleTypeface);
    }

    private void bindClickListeners() {
        this.titleTextView.setOnClickListener(this);
        this.exitMain.setOnClickListener(this);
        this.rightOption.setOnClickListener(this);
    }

    public MainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context is cast to Activity, so inflating this view with any other context throws
        // ClassCastException.
        ActivityViewInjector.inject((Activity)context, this);
    }

    /**
     * Must be called once before the panel is used: it stores the drawer manager that show and
     * SlideOutListener use and creates presenter7, which key presses and theming call into.
     */
    public void initWithDrawer(DrawerManager drawerManager) {
        this.drawerManager = drawerManager;
        this.presenter7 = new MainPresenter(this);
        // resetAdapter calls init again later to rebuild presenter state.
        this.presenter7.init();
        this.currencyListView.setVerticalScrollBarEnabled(false);
        this.currencyListView.setOverScrollMode(2);
        this.currencyListView.setSelector(new ColorDrawable(0));
        this.currencyListView.setDividerHeight(0);
        this.currencyListView.setCacheColorHint(0);
        // Theming runs last because applyTheme calls into presenter7, which exists only from the
        // line above.
        this.applyTheme();
    }

    public void applyTheme() {
        // With no theme set the method returns at once and leaves every colour and icon as it was.
        Theme currentTheme = AppConfig.getInstance().getTheme();
        if (currentTheme == null) {
            return;
        }
        this.presenter7.applyTheme(this.getContext(), currentTheme);
        this.setBackgroundColor(currentTheme.primaryColor);
        this.navBarLayout.setBackgroundColor(currentTheme.navBarBgColor);
        // The icons are rebuilt and tinted on each call, so a theme switch recolours them without
        // reusing the old drawables.
        VectorDrawableCompat exitIcon = VectorDrawableUtils.createVectorDrawable(this.getContext(), DrawableIds.plus_ic_nav_arrow_down);
        exitIcon.setTint(currentTheme.navBarIconColor);
        this.exitMain.setImageDrawable(exitIcon);
        VectorDrawableCompat rightIcon = VectorDrawableUtils.createVectorDrawable(this.getContext(), DrawableIds.plus_menu_pop);
        rightIcon.setTint(currentTheme.navBarIconColor);
        this.rightOption.setImageDrawable(rightIcon);
        // Only simple themes get the oval ripple backgrounds; other themes keep whatever
        // background the buttons already had.
        if (currentTheme.isSimpleTheme()) {
            this.exitMain.setBackgroundDrawable(this.getResources().getDrawable(DrawableIds.plus_ripple_rounded_oval_bg));
            this.rightOption.setBackgroundDrawable(this.getResources().getDrawable(DrawableIds.plus_ripple_rounded_oval_bg));
        }
        this.titleTextView.setTextColor(currentTheme.navBarTitleColor);
        this.currencyListView.setBackgroundColor(currentTheme.curListBgColor);
        this.keyboardView.setBackgroundColor(currentTheme.keyboardBgColor);
    }

    /**
     * The pick is dropped when no listener is attached, for example after release.
     */
    public void onCurrencyPicked(String fromCurrencyCode, String toCurrencyCode, String amount) {
        if (this.listener != null) {
            this.listener.onCurrencySelected(fromCurrencyCode, toCurrencyCode, amount);
        }
    }

    @Override
    public void onKeyClick(int i) {
        // i indexes the keyboard's current number list. A short press sends that entry as a
        // number, and a long press on the same slot sends it as a function.
        this.presenter7.inputNumber(this.keyboardView.getCurrentNumberList()[i]);
    }

    /**
     * Ends the calculator analytics page and tells the adapter the panel is hidden; returns false
     * in every case.
     */
    public boolean hideKeyboard() {
        AnalyticsTracker.endCalculatorPage((Activity)getContext());
        if (this.adapter != null) {
            this.adapter.onHide();
        }
        return false;
    }

    @Override
    public void onKeyLongClick(int i) {
        this.presenter7.inputFunction(this.keyboardView.getCurrentNumberList()[i]);
    }

    @Override
    public void onRightSwipe(List<String> currencyCodes, int selectedPosition) {
        // Nothing happens without a listener. Otherwise the swipe is forwarded, the preference
        // flag is stored as false and the rows are redrawn.
        if (this.listener != null) {
            this.listener.onRightSlide(currencyCodes, selectedPosition);
            PreferenceStore.putBoolean(getContext(), "KEY_RIGHT_SILDE_SIGN", false);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLeftSwipe(String fromCurrencyCode, List<String> currencyCodes, int selectedPosition) {
        if (this.listener != null) {
            this.listener.onLeftSlide(fromCurrencyCode, currencyCodes, selectedPosition);
            PreferenceStore.putBoolean(getContext(), "KEY_LEFT_SILDE_SIGN", false);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCurrencyChanged(String fromCurrencyCode) {
        // A currency change is passed on only while the adapter exists and is in editable mode;
        // otherwise it is ignored.
        if (this.adapter != null && this.adapter.editable) {
            this.presenter7.changeCurrency(fromCurrencyCode);
        }
    }

    public void setupKeyboard(Drawable[] drawables) {
        // The key grid uses four columns. The keyboard listener is set last, so key callbacks
        // reach onKeyClick and onKeyLongClick only once layout and drawables are in place.
        this.keyboardView.setNumColumns(4);
        this.keyboardView.setKeyLayout(KeyboardLayouts.DEFAULT, drawables);
        this.keyboardView.setKeyCodePressedColor(ColorUtils.withAlpha(Color.parseColor("#cccccc"), 0.29f));
        this.keyboardView.setListener(this);
    }

    /**
     * Takes the adapter out of editing mode; it does nothing before the first showCurrencyList.
     */
    public void setIsCurrencyValueCal() {
        if (this.adapter != null) {
            this.adapter.setEditing(false);
        }
    }

    public void refreshListView() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void notifyListChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void filterByKeyword(String keyword) {
        if (this.adapter != null) {
            this.adapter.filter(keyword);
        }
    }

    public void showCurrencyList(List<Currency> currencies, int selectedHeight, int rowHeight, double listHeight) {
        // The adapter is created once on first use and reused afterwards. Values are set before
        // data so the new rows take the current heights.
        if (this.adapter == null) {
            // The adapter gets this view both as a constructor argument and as its Callback.
            this.adapter = new CurrencyListAdapter((Activity) this.getContext(), this);
            this.adapter.setCallback(this);
            this.currencyListView.setAdapter(this.adapter);
        }
        this.adapter.setValues(selectedHeight, rowHeight, listHeight);
        this.adapter.setData(currencies);
    }

    public void showUpdateStatus(boolean hasError) {
        // The status text is replaced after 500 ms by TitleResetRunnable, so an error or update
        // time shows only briefly.
        if (hasError) {
            this.titleTextView.setText(this.getResources().getString(StringIds.plus_error_tips));
        } else {
            this.titleTextView.setText(this.getResources().getString(StringIds.plus_update_time) + AmountUtils.getUpdateTimeText(this.getContext()));
        }
        this.titleTextView.postDelayed(new TitleResetRunnable(this), 500L);
    }

    public void setSelectedIndex(int position) {
        if (this.adapter != null) {
            this.adapter.setSelectedIndex(position);
        }
    }

    public void selectCurrencyCode(String currencyCode) {
        // The presenter input is cleared before the adapter leaves editing and moves its
        // selection, so the new currency starts from an empty amount.
        this.presenter7.resetInput();
        if (this.adapter != null) {
            this.adapter.setEditing(false);
            this.adapter.selectCurrency(currencyCode);
        }
    }

    public void toggleCurrencyItem(int position) {
        if (this.adapter != null) {
            // Tapping the row that is already selected deselects it and tells the presenter;
            // tapping any other row resets all items and forces a refresh. With row 2 selected,
            // position 2 takes the first path and position 5 the second.
            if (position == this.adapter.getSelectedPosition()) {
                this.adapter.deselect();
                this.presenter7.onSelectedItemClicked();
            } else {
                this.adapter.resetItems();
                this.adapter.setNeedRefresh(true);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public void updateItem(Currency updatedInfo, int index) {
        if (this.adapter != null) {
            this.adapter.updateItem(updatedInfo, index);
        }
    }

    public int getMainViewHeight() {
        // Used as the slide-out target, so the panel ends exactly one full height below its
        // resting place.
        return this.getHeight();
    }

    public void setSlideOpen(boolean open) {
        // The panel stops taking clicks while it slides out. Both paths run for 400 ms down to the
        // full view height and differ only in interpolator.
        this.setClickable(false);
        if (open) {
            this.slideOutFast();
        } else {
            this.slideOutAnimated();
        }
        // Analytics end and the adapter's hide notice happen right away, not when the animation
        // finishes.
        AnalyticsTracker.endCalculatorPage((Activity)this.getContext());
        if (this.adapter != null) {
            this.adapter.onHide();
        }
    }

    public void resetSelection() {
        if (this.adapter != null) {
            this.adapter.resetSelection();
        }
    }

    @Override
    public void show() {
        super.show();
        // The drawer of the page behind stays disabled while the panel shows; SlideOutListener
        // enables it again.
        this.drawerManager.setDrawerEnabled(false);
        AnalyticsTracker.startCalculatorPage((Activity) this.getContext());
    }

    private void slideOutAnimated() {
        // The animation starts from the current translation, so a panel already dragged part way
        // continues from where the finger left it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "TranslationY", this.getTranslationY(), (float)this.getMainViewHeight());
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new DragProgressListener(this));
        animator.addListener(new SlideOutListener(this));
        animator.start();
    }

    private void slideOutFast() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "TranslationY", this.getTranslationY(), (float)this.getMainViewHeight());
        objectAnimator.setDuration(400);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addUpdateListener(new DragProgressListener(this));
        objectAnimator.addListener(new SlideOutListener(this));
        objectAnimator.start();
    }

    private void slideBackIn() {
        // show runs first, so the drawer is disabled before the panel animates back to
        // translation 0.
        this.show();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "TranslationY", this.getTranslationY(), 0f);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new DragProgressListener(this));
        animator.addListener(new SlideInListener(this));
        animator.start();
    }

    public void scrollToTop() {
        if (this.adapter != null) {
            this.adapter.scrollToTop();
        }
    }

    public void updateSearchFilter(String keyword) {
        if (this.adapter != null) {
            this.adapter.filter(keyword);
        }
    }

    public Observable<?> getRefreshObservable() {
        return this.presenter7.refreshObservable();
    }

    /**
     * The adapter is reset before presenter7.init runs again; presenter7 must exist, or this
     * throws.
     */
    public void resetAdapter() {
        if (this.adapter != null) {
            this.adapter.reset();
        }
        this.presenter7.init();
    }

    public void stopUpdates() {
        if (this.adapter != null) {
            this.adapter.stopUpdates();
        }
    }

    public void showLoadingTitle() {
        // The title becomes small and untappable. Only TitleResetRunnable, posted by
        // showUpdateStatus, restores size 18 and clicks.
        this.titleTextView.setText(StringIds.plus_loading);
        this.titleTextView.setClickable(false);
        this.titleTextView.setTextSize(12.0f);
    }

    public synchronized void hideLoading() {
        // Loading is switched off first, then registered observers are dispatched with this view's
        // context.
        this.presenter7.setLoading(false);
        ObserverRegistry.getInstance().dispatch(this.getContext());
    }

    public void setListener(MainViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to the parent class; the drag is handled in dispatchTouchEvent
        // instead, which sees every event before the children.
        return super.onInterceptTouchEvent(ev);
    }

    // 向下拖动主界面：超过最大距离时请求关闭，松手时未超过则回弹
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // After a close was requested by dragging, touches go through normal dispatch and no
        // longer move the panel.
        if (!this.touchEnabled) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // Cancel is handled together with release below, so this branch is not reached.
                    if (action == MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                } else {
                    // Example: down at raw Y 300, move to raw Y 420, so the distance is 120 and
                    // the panel is translated by 120.
                    this.touchDeltaY = (int)event.getRawY() - this.touchStartY;
                    // A blocked or non-visible panel lets the children scroll with the move.
                    if (this.translationBlocked || this.getVisibility() != View.VISIBLE) {
                        return super.dispatchTouchEvent(event);
                    } else if (this.touchDeltaY <= 0f) {
                        this.translationBlocked = true;
                        return true;
                    } else {
                        this.setTranslationY(this.touchDeltaY);
                        // Past the close distance the panel stops tracking, asks the listener to
                        // close with swiped true and withholds the move from the children. The
                        // analytics report is sent only when a listener is present.
                        if (this.touchDeltaY >= this.getMaxMoveDistance()) {
                            this.touchEnabled = false;
                            if (this.listener != null) {
                                AnalyticsTracker.reportCalculatorSwipeHide();
                                this.listener.onCloseRequested(true);
                            }
                            this.translationBlocked = true;
                            return false;
                        } else {
                            if (this.listener != null) {
                                // Example: height 1200 and distance 120 give (1200 - 120) / 1200 =
                                // 0.9, falling toward 0 as the drag grows.
                                this.listener.onDragProgress((this.getHeight() - this.touchDeltaY) / this.getHeight());
                            }
                        }
                    }
                }
            } else if (this.getVisibility() == View.VISIBLE && Math.abs(this.touchDeltaY) < this.getMaxMoveDistance()) {
                // On release or cancel short of the close distance, the panel springs back to 0 over 400 ms.
                // The stored distance comes from the last move event.
                ObjectAnimator anim = ObjectAnimator.ofFloat(this, "TranslationY", this.getTranslationY(), 0f);
                anim.setInterpolator(new LinearOutSlowInInterpolator());
                anim.addUpdateListener(new DragProgressListener(this));
                anim.setDuration(400);
                anim.start();
            }
        } else {
            // The down event records the start point and still reaches the children, so taps on
            // the list and keys keep working.
            this.touchStartY = (int)event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    public void updateRedPoint() {
        // GONE rather than INVISIBLE, so the badge takes no layout space when nothing is unread.
        if (AppConfig.getInstance().notifications.hasUnread()) {
            this.redPoint.setVisibility(View.VISIBLE);
        } else {
            this.redPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTranslationXFalse() {
        // Lets downward drags move the panel again.
        this.translationBlocked = false;
    }

    @Override
    public void setTranslationXTrue() {
        // Stops downward drags from moving the panel until setTranslationXFalse runs.
        this.translationBlocked = true;
    }

    @Override
    public void release() {
        super.release();
        // The destroyed flag stops a pending TitleResetRunnable. With the listener nulled, later
        // drags, clicks and animation updates no longer report out.
        this.destroyed = true;
        this.listener = null;
    }

    private int getMaxMoveDistance() {
        // Integer sixth of the height plus the status bar height. Example: height 1200 and status
        // bar 60 give 200 + 60 = 260 pixels.
        return this.getHeight() / 6 + ActivityViewInjector.getStatusBarHeight(this.getContext());
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The title tap refreshes the country, the exit arrow asks
        // to close with swiped false, and the right option is forwarded.
        if (v == this.titleTextView) {
            AnalyticsTracker.reportCalculatorTitleClick();
            this.updateCurrentCountry();
        } else if (v == this.exitMain) {
            if (this.listener != null) {
                AnalyticsTracker.reportCalculatorHide(this.getContext());
                this.listener.onCloseRequested(false);
            }
        } else if (v == this.rightOption) {
            if (this.listener != null) {
                this.listener.onRightOptionClick();
            }
        }
    }

    public void updateCurrentCountry() {
        Locale locale = AppSettings.getSystemLocale();
        // Country comes from the system locale and language from the app settings, and both are
        // handed to the presenter together.
        this.presenter7.updateCountry(locale.getCountry(), AppSettings.getLanguageCode(this.getContext()));
    }

    public void setDrawerVisible(boolean open) {
        // Opening shows the panel and animates it back to translation 0. Otherwise it is only
        // shown, and its translation is left unchanged.
        if (open) {
            this.slideBackIn();
        } else {
            this.show();
        }
    }

    public void showLoading() {
        this.presenter7.setLoading(true);
    }

    public void refreshList() {
        if (this.adapter != null) {
            // Sets the refresh flag before notifying, so rows redraw fully rather than reusing
            // their state.
            this.adapter.setNeedRefresh(true);
            this.adapter.notifyDataSetChanged();
        }
    }

    public MainView(Context context, AttributeSet attrs) {
        // defStyle defaults to 0.
        this(context, attrs, 0);
    }

    public MainView(Context context) {
        this(context, null);
    }

    /**
     * Null until the first showCurrencyList; every adapter call in this class checks for null
     * first.
     */
    CurrencyListAdapter adapter;
    /**
     * May be null at any time and is checked before each use; release sets it back to null.
     */
    MainViewListener listener;
    /**
     * Null until initWithDrawer. Unlike the adapter, its uses are not null-checked.
     */
    MainPresenter presenter7;
    /**
     * These view fields are package-visible so that MainView_ViewBinding can assign and clear
     * them.
     */
    @BindView(R.id.mainKeyboardView)
    KeyboardView keyboardView;
    @BindView(R.id.nav_bar_layout)
    RelativeLayout navBarLayout;
    @BindView(R.id.titleImage)
    TextView titleTextView;
    @BindView(R.id.exitMain)
    ImageView exitMain;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.right_option)
    ImageView rightOption;
    @BindView(R.id.currencyListview)
    ListView currencyListView;

    public interface MainViewListener {
        /**
         * swiped is true when a drag reached the close distance and false when the exit arrow was
         * tapped.
         */
        void onCloseRequested(boolean swiped);

        /**
         * 向下拖动主界面时的进度。
         * @param progress (整体高度 - 拖动距离)/整体高度，从1向0变化
         */
        void onDragProgress(float progress);

        void onRightOptionClick();

        /**
         * targetValue receives the amount string given to onCurrencyPicked.
         */
        void onCurrencySelected(String fromCurrencyCode, String toCurrencyCode, String targetValue);

        /**
         * 右滑切换货币
         */
        void onRightSlide(List<String> currencyCodes, int selectedIndex);

        /**
         * 左滑切换货币
         */
        void onLeftSlide(String fromCurrencyCode, List<String> currencyCodes, int selectedIndex);
    }

    /**
     * Gives the title back its own text, size and tap once the loading or update status has been
     * shown; nothing after release.
     */
    static class TitleResetRunnable implements Runnable {
        private final MainView view;

        TitleResetRunnable(MainView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // After release the title is left as it is, so a reset posted earlier does nothing.
            if (view.destroyed) {
                return;
            }
            view.titleTextView.setText(StringIds.app_name);
            view.titleTextView.setTextSize(18.0f);
            view.titleTextView.setClickable(true);
        }
    }

    /**
     * Tells the listener how much of the panel shows while it moves: (height - translation) /
     * height, 1 at rest and 0 slid out.
     */
    static class DragProgressListener implements ValueAnimator.AnimatorUpdateListener {
        private final MainView view;

        DragProgressListener(MainView view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The height check keeps the division from running on a view that has not been laid
            // out yet.
            if (view.listener != null && view.getHeight() > 0) {
                view.listener.onDragProgress((view.getHeight() - view.getTranslationY()) / view.getHeight());
            }
        }
    }

    /**
     * Once slid out the panel is hidden, left at its slid-out translation for slideBackIn, and
     * the drawer of the page behind it is enabled again.
     */
    static class SlideOutListener extends AnimatorListenerAdapter {
        private final MainView view;

        SlideOutListener(MainView view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // INVISIBLE keeps the panel's layout space and height, which slideBackIn relies on to
            // start from one full height down.
            view.setVisibility(INVISIBLE);
            view.drawerManager.setDrawerEnabled(true);
        }
    }

    /**
     * Once back in place the panel follows downward drags again.
     */
    static class SlideInListener extends AnimatorListenerAdapter {
        private final MainView view;

        SlideInListener(MainView view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Clears translationBlocked, which a drag or setTranslationXTrue may have left set.
            view.setTranslationXFalse();
        }
    }
}
