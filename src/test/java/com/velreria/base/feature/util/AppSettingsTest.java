/*
 * Checks the language code that AppSettings reports, taken from the device locale set by
 * Robolectric qualifiers and from a saved choice once it has been applied.
 */
package com.velreria.base.feature.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    @Config(qualifiers = "en-rHK")
    public void englishInHongKongStaysEnglish() {
        // English gives the bare code, even in the Hong Kong region.
        assertEquals("en", AppSettings.getLanguageCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "zh-rHK")
    public void chineseInHongKong() {
        // Chinese keeps the region, giving zh-HK.
        assertEquals("zh-HK", AppSettings.getLanguageCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void savedLanguageWins() {
        AppSettings.saveLanguage(RuntimeEnvironment.getApplication(), "zh-TW");
        // The language is saved and then applied; the test expects the saved code to win over the
        // device locale.
        AppSettings.applySavedLanguage(RuntimeEnvironment.getApplication());
        assertEquals("zh-TW", AppSettings.getLanguageCode(RuntimeEnvironment.getApplication()));
    }
}
