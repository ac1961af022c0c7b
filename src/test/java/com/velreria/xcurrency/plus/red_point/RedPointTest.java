/*
 * Builds a RedPoint with a hand-made count TextView found by id, then feeds counts through
 * onCountChanged and checks visibility, text and the background drawable's resource. In this test,
 * 7 gets the small background, 42 the big one, 150 shows "···", and zero hides the view.
 */
package com.velreria.xcurrency.plus.red_point;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velreria.xcurrency.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedPointTest {

    @Test
    public void countPicksTextAndBackground() {
        Context context = RuntimeEnvironment.getApplication();
        RedPoint redPoint = new RedPoint(context);
        TextView count = new TextView(context);
        count.setId(R.id.red_point_count);
        redPoint.addView(count);
        // bindViews runs after addView so that the red_point_count child it looks up is already
        // present.
        redPoint.bindViews();

        redPoint.onCountChanged(7);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        assertEquals("7", count.getText().toString());
        // The drawable's shadow reports which resource it was created from, which is how the
        // background choice is checked.
        assertEquals(R.drawable.plus_red_point_small_bg, shadowOf(count.getBackground()).getCreatedFromResId());
        redPoint.onCountChanged(42);
        assertEquals("42", count.getText().toString());
        assertEquals(R.drawable.plus_red_point_big_bg, shadowOf(count.getBackground()).getCreatedFromResId());
        redPoint.onCountChanged(150);
        assertEquals("···", count.getText().toString());
        redPoint.onCountChanged(0);
        assertEquals(View.GONE, redPoint.getVisibility());
    }
}
