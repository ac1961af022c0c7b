/*
 * Frame layout that takes over an activity's content view so the user can drag the screen
 * rightward and close it. Construct it with the Activity, call onActivityCreate before the content
 * is set and onPostCreate after, because both use the stored activity and touch and scroll code
 * use the moved content view. onInterceptTouchEvent claims a gesture once it moves right by more
 * than the touch slop while staying nearly level. onTouchEvent then scrolls the content with the
 * finger. On release, a Scroller either slides the content out and finishes the activity, or
 * slides it back. computeScroll drives that animation frame by frame and finishes the activity
 * when an outgoing slide ends.
 */
package com.velreria.xcurrency.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.velreria.xcurrency.CurrencyListActivity;
import com.velreria.xcurrency.CurrencyListActivity2;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

    private static final String TAG = SwipeBackLayout.class.getSimpleName();

    /**
     * Pagers listed here keep their own horizontal swipes while they show a page other than the
     * first.
     */
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();
    /**
     * Raw screen coordinates of the last ACTION_DOWN; each move is measured against them to decide
     * whether a swipe has started.
     */
    private int downX;
    private int downY;
    /**
     * Raw x of the previous move, so each move scrolls only by the distance since the last event.
     */
    private int lastX;
    /**
     * Layout width in pixels, updated in onLayout; it is the base for the one-third release
     * threshold and the outgoing slide distance.
     */
    private int width;
    private int touchSlop;
    /**
     * Set once a move passes the slop test in onTouchEvent, and cleared on release.
     */
    private boolean swiping;
    private Scroller scroller;
    //当前是否正在finish这个activity
    private boolean isFinishing;
    // the swiped screen and its content, which this layout holds and scrolls
    private Activity activity;
    private View contentView;
    /**
     * Stored by setEdgeTrackingEnabled.
     */
    private int edgeFlags;

    /**
     * A layout for the activity's content, which onPostCreate puts in place.
     */
    public SwipeBackLayout(Activity activity) {
        this(activity, null, 0);
        // Assigned after the chained constructor returns, so only this constructor gives
        // onActivityCreate, onPostCreate and computeScroll a non-null activity.
        this.activity = activity;
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scaled touch slop is the minimum travel, in pixels, before a movement counts as a
        // drag on this device.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Before the activity's content is set: its window shows what lies behind while swiping.
     */
    public void onActivityCreate() {
        // Without a transparent window background, the window behind would stay hidden while the
        // content slides away.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return this;
    }

    /**
     * The edges a swipe may start from (1: the left one).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /**
     * Once the content is set: moves it into this layout, which takes its place in the window.
     */
    public void onPostCreate() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is taken as the whole activity content. It must be removed
        // before addView, because a view with a parent cannot be added to another.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        // Needed before any touch or scroll, because onTouchEvent and computeScroll scroll this
        // view.
        contentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ViewPager viewPager = findViewPager(event);

        //如果是viewpager在滑动，就不响应swiping，也就是把事件传递给子view
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Only rightward travel counts. Example with a slop of 24: a move 30 px right and
                // 10 px down is claimed, while one 30 px right and 30 px down is left to the
                // children.
                if (moveX - downX > touchSlop
                        && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    // 返回触摸点所在的ViewPager，没有则返回null
    private ViewPager findViewPager(MotionEvent event) {
        if (viewPagers == null || viewPagers.size() == 0) {
            return null;
        }
        Rect rect = new Rect();
        for (ViewPager viewPager : viewPagers) {
            viewPager.getHitRect(rect);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return viewPager;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Moving right makes deltaX negative, and scrollBy with a negative x pushes the
                // content to the right.
                int deltaX = lastX - moveX;
                lastX = moveX;
                if (moveX - downX > touchSlop
                        && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    swiping = true;
                }
                // Scrolling stops while the finger is left of where it went down, so the content
                // never moves past its resting position to the left.
                if (moveX - downX >= 0 && swiping) {
                    contentView.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                swiping = false;
                //如果偏移量已经到了屏幕宽度的1/3，就finish掉这个activity，否则就恢复
                if (contentView.getScrollX() <= -width / 3) {
                    isFinishing = true;
                    int leftDistance = width + contentView.getScrollX();

                    scroller.startScroll(contentView.getScrollX(), 0, -leftDistance - 2, 0,
                            Math.abs(leftDistance) / 2);
                    postInvalidate();
                } else {
                    int leftDistance = contentView.getScrollX();
                    scroller.startScroll(contentView.getScrollX(), 0, -leftDistance, 0,
                            Math.abs(leftDistance) / 2);
                    postInvalidate();

                    isFinishing = false;
                }
                break;
        }
        // Always true, so this layout keeps receiving the rest of the gesture, including
        // ACTION_UP.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // width stays 0 until the first layout, so a release before that compares the scroll with
        // 0.
        if (changed) {
            width = getWidth();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void computeScroll() {
        // Called on each draw; postInvalidate asks for another frame, and that keeps the animation
        // going until the scroller reports the end.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            // Only an outgoing slide finishes the activity. Each of the two list activities is
            // first told to skip its exit animation so no second transition plays.
            if (scroller.isFinished() && isFinishing) {
                if (activity instanceof CurrencyListActivity) {
                    ((CurrencyListActivity) activity).noExitAnim = true;
                } else if (activity instanceof CurrencyListActivity2) {
                    ((CurrencyListActivity2) activity).setSkipExitAnimation(true);
                }
                activity.finish();
            }
        }
    }

}
