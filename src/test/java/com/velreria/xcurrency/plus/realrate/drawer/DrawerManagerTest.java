/*
 * Builds an AppCompatActivity, creates a DrawerManager over it with a callback that records
 * "covered" and "shown", and drives opening, closing and enabling through the manager. settle
 * steps the drawer's slide after each change. The test checks the open state, the callback order,
 * the lock applied on disable, and the menu list's items.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.realrate.main.RealRateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerManagerTest {

    @Test
    public void opensClosesLocksAndListsTheMenu() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity requires an AppCompat theme when
        // it is created.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        // The content is an empty FrameLayout, and the drawer layout is looked up after the
        // manager is built, so it comes from the manager's construction rather than from this
        // layout.
        activity.setContentView(new FrameLayout(activity));
        List<String> calls = new ArrayList<>();
        DrawerManager manager = new DrawerManager(activity, null, new RealRateCallback() {
            @Override
            public void onShowLogin() {
                calls.add("covered");
            }

            @Override
            public void onRealRateShown() {
                calls.add("shown");
            }
        });
        DrawerLayout drawerLayout = activity.findViewById(R.id.material_drawer_layout);
        settle(drawerLayout);

        // The drawer is enabled before the first open.
        manager.setDrawerEnabled(true);
        manager.open();
        settle(drawerLayout);
        assertTrue(manager.isOpen());
        manager.close();
        settle(drawerLayout);
        assertFalse(manager.isOpen());
        // One open and close cycle reports "covered" first and then "shown", and nothing else.
        assertEquals(Arrays.asList("covered", "shown"), calls);

        manager.open();
        settle(drawerLayout);
        // Disabling while the drawer is open must close it and lock it closed on the START edge.
        manager.setDrawerEnabled(false);
        settle(drawerLayout);
        assertFalse(manager.isOpen());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLayout.getDrawerLockMode(Gravity.START));

        RecyclerView menu = activity.findViewById(R.id.menu_list);
        // getChildAt works only because settle has let the RecyclerView lay out its rows; three
        // items are expected, the first titled "Tips" and the third "Like us".
        assertEquals(3, menu.getAdapter().getItemCount());
        assertEquals("Tips", ((TextView) menu.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Like us", ((TextView) menu.getChildAt(2).findViewById(R.id.title_tv)).getText().toString());
    }

    /**
     * Lets the drawer lay out and finish its slide; nothing draws here, so its scroll is stepped
     * frame by frame.
     */
    private static void settle(DrawerLayout drawerLayout) {
        // Sixty 16 ms frames, about 960 ms in all. Each frame idles the looper and then calls
        // computeScroll, because the drawer's slide advances only when computeScroll is called.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }
}
