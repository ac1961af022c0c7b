/*
 * Drags the last child sideways with a ViewDragHelper, clamped between minus the Right drag view's
 * width and the Left one's width; in PullOut mode the drag views follow the surface's edges, while
 * LayDown does not move them. Each move tells every listener, and on release a listener may settle
 * the row itself through open or close; otherwise passing half the uncovered width opens it and
 * anything less closes it.
 */
package com.velreria.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the swipe library's SwipeLayout (the served daimajia library is built on the old
 * support library): a row whose last child, the surface, is dragged sideways to uncover the view
 * added for that edge. Listeners hear the drag start, each move, the release and the end.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    // Whether a listener settled the layout while the surface was being released
    private boolean settledOnRelease;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge edge, View view) {
        dragViews.put(edge, view);
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    /**
     * The view dragged by the finger: the last child.
     */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Uncovers the view of the edge the surface was dragged towards (the left one if none).
     */
    public void open(boolean smooth) {
        View surface = getSurfaceView();
        View right = dragViews.get(DragEdge.Right);
        int target = surface != null && surface.getLeft() < 0 && right != null ? -right.getWidth() : edgeWidth(DragEdge.Left);
        moveSurface(target, smooth);
        // onOpen fires at once, before a smooth slide ends, whereas the library reports the row
        // open only once the surface has settled.
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onOpen(this);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null && surface.getLeft() != 0) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onStartClose(this);
            }
        }
        moveSurface(0, smooth);
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onClose(this);
        }
    }

    private int edgeWidth(DragEdge edge) {
        View view = dragViews.get(edge);
        return view == null ? 0 : view.getWidth();
    }

    private void moveSurface(int left, boolean smooth) {
        settledOnRelease = true;
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            layoutDragViews(surface);
        }
    }

    private void layoutDragViews(View surface) {
        View left = dragViews.get(DragEdge.Left);
        View right = dragViews.get(DragEdge.Right);
        if (showMode == ShowMode.PullOut) {
            if (left != null) {
                left.offsetLeftAndRight(surface.getLeft() - left.getWidth() - left.getLeft());
            }
            if (right != null) {
                right.offsetLeftAndRight(surface.getRight() - right.getLeft());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View surface = getSurfaceView();
        if (surface != null) {
            layoutDragViews(surface);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Top and Bottom views are stored but never moved, as only horizontal drags happen
            // here, whereas the library also swipes vertically.
            return Math.max(-edgeWidth(DragEdge.Right), Math.min(edgeWidth(DragEdge.Left), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (!dragging && left != 0) {
                dragging = true;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onStartOpen(SwipeLayout.this);
                }
            }
            layoutDragViews(changedView);
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onUpdate(SwipeLayout.this, left, top);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            dragging = false;
            settledOnRelease = false;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            // Past half of the uncovered view it opens, else it closes, unless a listener decided.
            if (!settledOnRelease) {
                int left = releasedChild.getLeft();
                if (left > edgeWidth(DragEdge.Left) / 2 && left > 0 || left < -edgeWidth(DragEdge.Right) / 2 && left < 0) {
                    open(true);
                } else {
                    close(true);
                }
            }
        }
    }
}
