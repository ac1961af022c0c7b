/*
 * Touch helpers. One tests whether a screen point falls inside a view, and one clears an
 * EditText's focus when a press lands outside it.
 */
package com.velreria.base.feature.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class TouchUtils {

    /**
     * Bounds come from the on-screen location plus the measured size, and all edges are inclusive.
     * A view at (100, 200) measuring 50 by 20 accepts x from 100 to 150 and y from 200 to 220.
     */
    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return y >= top && y <= bottom && x >= left && x <= right;
    }

    public static void clearFocusOnTouchOutside(MotionEvent event,
                                                Activity activity) {
        int eventAction = event.getAction();

        // Only a down event is checked, so a drag that leaves the field does not clear focus.
        if (eventAction == MotionEvent.ACTION_DOWN) {

            View locView = activity.getCurrentFocus();
            // Focus held by any view that is not an EditText is left alone.
            if (locView == null || !(locView instanceof EditText))
                return;

            Rect locRect = new Rect();
            locView.getGlobalVisibleRect(locRect);

            // The raw event position is tested against the view's global visible rectangle. The
            // method only clears focus and does nothing about the keyboard.
            if (!locRect.contains((int) event.getRawX(),
                    (int) event.getRawY())) {
                locView.clearFocus();
            }
        }
    }

}
