/*
 * Builds a StandardTitleView in an activity, adds a back image and a title text by id, binds them
 * and sets a presenter that logs start and destroy. The tests cover hide and show toggling both
 * visibility and clickability, and setTitle hiding an empty title. They also cover release
 * destroying the presenter at once but clearing bound fields only after a delay, and a bindViews
 * that runs before that delay keeping the fields.
 */
package com.velreria.xcurrency.plus.ui.titleLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreria.xcurrency.plus.Presenter;
import com.velreria.xcurrency.plus.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseView's show, hide, presenter and release rules, through a title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardTitleViewTest {
    private final List<String> calls = new ArrayList<>();

    private StandardTitleView titleView() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        StandardTitleView view = new StandardTitleView(context);
        context.setContentView(view);
        ImageView back = new ImageView(context);
        back.setId(R.id.img_back);
        TextView title = new TextView(context);
        title.setId(R.id.tv_title);
        view.addView(back);
        view.addView(title);
        view.bindViews();
        // The "start" entry expected later in each test comes from setting this presenter, before
        // release is called.
        view.setPresenter(new Presenter() {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void destroy() {
                calls.add("destroy");
            }
        });
        return view;
    }

    @Test
    public void showHideAndTitle() {
        StandardTitleView view = titleView();
        view.hide();
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.isClickable());
        view.show();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.isClickable());
        view.setTitle("");
        // An empty title hides the title view, and a non-empty one shows it again with the text.
        assertEquals(View.GONE, view.title.getVisibility());
        view.setTitle("Orders");
        assertEquals("Orders", view.title.getText().toString());
        assertEquals(View.VISIBLE, view.title.getVisibility());
    }

    @Test
    public void releaseDestroysThePresenterAndUnbindsLater() {
        StandardTitleView view = titleView();
        view.release();
        assertEquals(List.of("start", "destroy"), calls);
        // Right after release the title is still bound; after 800 ms of main-looper time it is
        // null, so the unbind is posted with a delay of at most 800 ms.
        assertNotNull(view.title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(view.title);
    }

    @Test
    public void bindingAgainKeepsTheViews() {
        StandardTitleView view = titleView();
        view.release();
        // Binding again before the delayed unbind fires must leave the views bound after that
        // delay has passed.
        view.bindViews();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNotNull(view.title);
    }
}
