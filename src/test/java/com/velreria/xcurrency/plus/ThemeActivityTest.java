/*
 * Checks the theme picker: it opens showing two choices, with "Simple" titled first and "Use"
 * disabled. Scrolling to the second choice retitles it "Classic". Clicking "Use" stores the
 * classic theme in the AppConfig singleton, sets result code 9 and finishes the activity.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void choosingClassicStoresItAndReturnsNine() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Lets the RecyclerView lay out its two children before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = activity.findViewById(R.id.recycler_view);
        TextView title = activity.findViewById(R.id.title);
        TextView use = activity.findViewById(R.id.use_text);
        assertEquals(2, choices.getChildCount());
        assertEquals("Simple", title.getText().toString());
        assertFalse(use.isEnabled());

        choices.smoothScrollToPosition(1);
        // Two seconds of looper time let the smooth scroll finish and the title follow the centred
        // choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Classic", title.getText().toString());
        use.performClick();

        // The choice is read back from the shared AppConfig instance, not from the activity.
        assertFalse(AppConfig.getInstance().getTheme().isSimpleTheme());
        assertEquals("classic", AppConfig.getInstance().getTheme().themeType);
        // The caller receives 9 as the result code of a theme change.
        assertEquals(9, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
