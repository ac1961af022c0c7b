/*
 * Runs the transfer settings activity visibly so its RecyclerViews lay out their rows, then clicks
 * rows by position through click. click idles the main looper after each click so posted work
 * runs. The language test checks that the picked code is saved, and that after 300 ms the home is
 * started and the settings page finishes. The about test checks that back closes the about view
 * without leaving the page.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.xtransfer.feature.NewXTransferActivity;
import com.velreria.xtransfer.feature.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The transfer app's settings: a language picked restarts the transfer home in it, and about us
 * opens over the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Rows are picked by child index, which only works for rows currently laid out, so the
     * activity must be visible and the row on screen.
     */
    private static void click(View view, int id, int row) {
        RecyclerView list = view.findViewById(id);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedLanguageRestartsTheHome() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        View settings = activity.findViewById(R.id.view_setting);
        View language = activity.findViewById(R.id.view_language);
        // Row 0 of the settings list opens the language view in place.
        click(settings, R.id.list, 0);
        assertEquals(View.VISIBLE, language.getVisibility());

        RecyclerView languages = language.findViewById(R.id.list);
        TextView second = languages.getChildAt(1).findViewById(R.id.title);
        // Index 1 of the default list is the expected second row, so both the title shown and the
        // code saved are taken from it.
        String code = AppSettings.getDefaultLanguageList().get(1).get("code");
        assertEquals(AppSettings.getDefaultLanguageList().get(1).get("name"), second.getText().toString());
        click(language, R.id.list, 1);
        assertEquals(code, AppSettings.getSavedLanguage(activity));

        // The restart is posted with a delay, so the looper is advanced 300 ms before the test
        // looks for the started home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewXTransferActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(554, shadowOf(activity).getResultCode());
    }

    @Test
    public void aboutUsOpensOverTheList() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        click(activity.findViewById(R.id.view_setting), R.id.list, 3);
        View about = activity.findViewById(R.id.view_aboutus);
        assertEquals(View.VISIBLE, about.getVisibility());
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("v"));
        // Back is taken by the about view first: the view is hidden and the activity keeps
        // running.
        activity.onBackPressed();
        assertEquals(View.GONE, about.getVisibility());
        assertTrue(!activity.isFinishing());
    }
}
