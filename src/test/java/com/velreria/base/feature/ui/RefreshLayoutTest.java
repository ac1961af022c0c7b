/*
 * Builds a RefreshLayout in code inside a bare activity and moves it from loading to error while
 * the swipe spinner is on. It then checks that only the error view is visible, refreshing has
 * stopped and pull-to-refresh is still enabled, so the user can pull again to retry.
 */
package com.velreria.base.feature.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    @Test
    public void networkErrorEndsLoadingAndLeavesPullToRetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        // An inflater calls this once it has read the view's XML; built in code, the test does.
        layout.onFinishInflate();
        activity.setContentView(layout);

        layout.showLoadingState();
        // The spinner is switched on by hand so the test can show that showErrorState turns it
        // off.
        layout.swipeRefreshLayout.setRefreshing(true);
        layout.showErrorState();

        // Loading and content are both expected to be GONE, not just INVISIBLE, so only the error
        // layout takes space.
        assertEquals(View.GONE, layout.loading.getVisibility());
        assertEquals(View.GONE, layout.content.getVisibility());
        assertEquals(View.VISIBLE, layout.errorLayout.getVisibility());
        assertFalse(layout.isRefreshing());
        assertTrue(layout.swipeRefreshLayout.isEnabled());
    }
}
