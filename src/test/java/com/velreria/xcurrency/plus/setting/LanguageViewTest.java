/*
 * Inflates LanguageView, finds the adapter row whose "language" value is "ja" and clicks it, then
 * checks both the saved language and the language code the app reports.
 */
package com.velreria.xcurrency.plus.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.R;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A language tapped in the language list is saved and becomes the app's language.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageViewTest {

    @Test
    public void tappedLanguageIsSavedAndApplied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageView view = (LanguageView) LayoutInflater.from(activity).inflate(R.layout.plus_view_language, null);
        activity.setContentView(view);

        List<HashMap<String, String>> rows = ((LanguageAdapter) view.languageList.getAdapter()).getData();
        // The loop has no bound of its own; if no row holds "ja", rows.get throws and the test
        // fails.
        int position = 0;
        while (!"ja".equals(rows.get(position).get("language"))) {
            position++;
        }
        view.languageList.performItemClick(null, position, position);

        // Both the stored choice and the effective language code must read "ja".
        assertEquals("ja", AppSettings.getSavedLanguage(activity));
        assertEquals("ja", AppSettings.getLanguageCode(activity));
    }
}
