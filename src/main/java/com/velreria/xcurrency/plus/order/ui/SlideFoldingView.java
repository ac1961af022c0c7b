/*
 * Scroll container that pins a title bar over the content and lets the content be dragged down
 * while the scroll sits at the top. Layout and scroll callbacks move flowView. Once the scroll
 * offset reaches the point where the bar would meet the content's top, the bar is translated with
 * the scroll and shown, and the listener hears onStick or onUnstick. A press at the top records
 * the frame's bounds. While those bounds are held the view counts as folded: scroll updates are
 * skipped, and each move shifts the frame until it passes back above its start, which restores the
 * frame.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.util.Locale;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.DrawableResolver;

import common.ui.view.inject.ActivityViewInjector;

public class SlideFoldingView extends ScrollView implements View.OnClickListener {

    @BindView(R.id.folding_view)
    ImageView foldingView;

    @BindView(R.id.flow_view)
    ConfirmOrderTitleView flowView;

    @BindView(R.id.confirm_order_content)
    ConstraintLayout content;

    /**
     * First and only child of this ScrollView, set in onFinishInflate. It is the view that gets
     * dragged, and touches are not handled until it is set.
     */
    FrameLayout contentFrame;

    /**
     * Bar height cached by updateFlowViewPosition and reused by onScrollChanged. It stays 0 until
     * the first layout with autoLayout on.
     */
    private int flowViewHeight;
    private Unbinder unbinder;

    private OnStickListener stickListener;

    /**
     * Bounds of contentFrame taken at the start of a drag. Non-empty means folded, and setEmpty
     * after a snap back ends the fold.
     */
    private Rect originalBounds = new Rect();

    /**
     * Y of the previous touch event, so each move shifts the frame by the distance travelled since
     * the last event.
     */
    private float lastTouchY;
    private boolean autoLayout = true;

    public SlideFoldingView(Context context) {
        this(context, null);
    }

    public SlideFoldingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideFoldingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (v == flowView.getBack()) {
            if (stickListener != null) {
                stickListener.onBack();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields, using this view as the source for the lookups; everything
        // below reads them.
        unbinder = ButterKnife.bind(this, this);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The cast holds only if the layout puts a FrameLayout as the single child.
        contentFrame = (FrameLayout) getChildAt(0);
        flowView.getBack().setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the children have their positions, since the threshold reads content.getTop()
        // and flowView.getHeight().
        updateFlowViewPosition();
    }

    /**
     * 更新 FlowView 的位置
     */
    private void updateFlowViewPosition() {
        // Threshold example: content top 600 and bar height 150 give 450. At scrollY 500 the bar
        // is translated by 500 and shown; at scrollY 200 it sits at 450, just above the content,
        // and is hidden. Translating by the scroll amount keeps the bar still on screen while the
        // content scrolls under it.
        if (!autoLayout) {
            return;
        }
        int[] location = new int[2];
        content.getLocationInWindow(location);

        flowView.setPadding(0, ActivityViewInjector.getStatusBarHeight(getContext()), 0, 0);

        flowViewHeight = flowView.getHeight();
        int translationYFlow = content.getTop() - flowViewHeight;
        if (getScrollY() >= translationYFlow) {
            flowView.setTranslationY(getScrollY());
            flowView.setVisibility(VISIBLE);
            return;
        }
        flowView.setTranslationY(translationYFlow);
        flowView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // While folded the drag owns the frame, so scroll changes leave the bar and the listener
        // alone.
        if (isFolded()) {
            return;
        }
        int[] location = new int[2];
        content.getLocationInWindow(location);
        int translationYFlow = content.getTop() - flowViewHeight;
        // True when t is at least the threshold. The listener is called on every scroll change,
        // not only when the bar crosses the threshold.
        if (Math.max(t, translationYFlow) == t) {
            flowView.setVisibility(VISIBLE);
            int translationY = t;
            flowView.setTranslationY(translationY);
            if (stickListener != null) {
                stickListener.onStick();
            }
        } else {
            flowView.setVisibility(INVISIBLE);
            flowView.setTranslationY(translationYFlow);
            if (stickListener != null) {
                stickListener.onUnstick();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // contentFrame is null before inflation finishes. The event still goes to ScrollView, so
        // normal scrolling keeps working.
        if (contentFrame != null) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     */
    private void handleTouch(MotionEvent event) {
        // getAction is compared without masking. Up, cancel and every other action leave the frame
        // where the last move put it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A drag that starts at the top folds the content down from where it rests now.
                if (isAtTop() && !isFolded()) {
                    originalBounds.set(contentFrame.getLeft(), contentFrame.getTop(), contentFrame.getRight(), contentFrame.getBottom());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveFolding(event);
                break;
        }
    }

    /**
     * 拖动内容区域
     *
     * @param event 触摸事件
     */
    private void moveFolding(MotionEvent event) {
        // lastTouchY advances even when the method returns early, so each delta is measured from
        // the previous event. The delta is cast to int, which drops fractions: a move of 0.6 px
        // shifts nothing, and that distance is lost. Example with an original top of 0: moving
        // down 30 gives top 30, which is kept. Moving up 40 then gives -10, which is not below the
        // start, so the frame goes back to its captured bounds and the fold ends.
        float lastY = lastTouchY;
        float current = event.getY();
        lastTouchY = current;
        if (!isAtTop() || !isFolded()) {
            return;
        }
        int directionY = (int) (current - lastY);
        int top = contentFrame.getTop() + directionY;
        int bottom = contentFrame.getBottom() + directionY;
        // Top and bottom shift by the same delta, so the frame keeps its height.
        contentFrame.layout(
                contentFrame.getLeft(),
                top,
                contentFrame.getRight(),
                bottom
        );
        if (contentFrame.getTop() > originalBounds.top && getScrollY() <= contentFrame.getTop()) {
            return;
        }
        contentFrame.layout(
                originalBounds.left,
                originalBounds.top,
                originalBounds.right,
                originalBounds.bottom
        );
        originalBounds.setEmpty();
    }

    /**
     * 是否已经折叠
     *
     * @return 是否已经折叠
     */
    public boolean isFolded() {
        // Rect.isEmpty is also true for a zero-width or zero-height frame, so a frame with no size
        // never counts as folded.
        return !originalBounds.isEmpty();
    }

    /**
     * 设置折叠视图的图片，图片名为 plus_{packName}_{flag} 的小写形式
     */
    public void setFoldingImage(String packName, String flag) {
        // For example, "Abc" and "Flag1" look up plus_abc_flag1, lower-cased with the root
        // locale. A missing drawable keeps the current image.
        Drawable drawable = DrawableResolver.getDrawableByName(
                getContext(),
                ("plus_" + packName + "_" + flag).toLowerCase(Locale.ROOT)
        );
        if (drawable != null) {
            foldingView.setImageDrawable(drawable);
        }
    }

    /**
     * With false, layouts stop repositioning the bar and refreshing flowViewHeight.
     * onScrollChanged still runs with the last cached height.
     */
    public void setAutoLayout(boolean autoLayout) {
        this.autoLayout = autoLayout;
    }

    /**
     * 设置监听器
     *
     * @param stickListener 监听器
     */
    public void setOnStickListener(OnStickListener stickListener) {
        this.stickListener = stickListener;
    }

    /**
     * onStick and onUnstick come from onScrollChanged, and onBack comes from a click on the bar's
     * back view.
     */
    public interface OnStickListener {
        void onUnstick();

        void onBack();

        void onStick();
    }
}
