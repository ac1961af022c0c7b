/*
 * Casts the Robolectric application to BuglyBaseApplication and checks the icons and channel it
 * handed to Bugly at start. For each home page key, it saves the key through SettingsPrefs, clears
 * Beta.canShowUpgradeActs and runs launchUpgradeCheck, then expects exactly that page's activity
 * class in the list. An unknown key is expected to leave the list empty.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.velreria.home_page.feature.HomePageActivity;
import com.velreria.xtransfer.feature.XTransferFiveActivity;
import com.velreria.xtransfer.feature.edu.ETransferActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velreria.calculator.feature.CalculatorActivity;
import velreria.real.time.rates.feature.RealTimeRatesActivity;
import velreria.setting.feature.currency.SettingsPrefs;

/**
 * The application's upgrade check: what it hands to Bugly's upgrade SDK for the home page the
 * user chose in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BuglyBaseApplicationTest {

    @Test
    public void upgradeDialogShowsOnlyOverTheChosenHomePage() {
        // The cast works only if Robolectric builds the manifest's application class, which must
        // be BuglyBaseApplication.
        BuglyBaseApplication app = (BuglyBaseApplication) RuntimeEnvironment.getApplication();
        // handed on at the start
        assertEquals(R.mipmap.app_icon, Beta.largeIconId);
        assertEquals(R.mipmap.app_icon, Beta.smallIconId);
        assertEquals("appqq", Bugly.getAppChannel());

        // A LinkedHashMap keeps the pages in insertion order, so they are checked in the same
        // order every run.
        Map<String, Class<?>> pages = new LinkedHashMap<>();
        pages.put("KEY_SETTING_HOME_PAGE_MAIN", HomePageActivity.class);
        pages.put("KEY_SETTING_HOME_PAGE_CALCULATOR", CalculatorActivity.class);
        pages.put("KEY_SETTING_HOME_PAGE_REALTIMEATE", RealTimeRatesActivity.class);
        pages.put("KEY_SETTING_HOME_PAGE_XTRANSFER", XTransferFiveActivity.class);
        pages.put("KEY_SETTING_HOME_PAGE_ETRANSFER", ETransferActivity.class);
        for (Map.Entry<String, Class<?>> page : pages.entrySet()) {
            SettingsPrefs.setHomePage(app, page.getKey());
            // Cleared before each check, so a class added for an earlier page can't pass or break
            // the next assertion.
            Beta.canShowUpgradeActs.clear();
            app.launchUpgradeCheck();
            // The key is the assertion message, and singletonList requires exactly one class: the
            // page's own.
            assertEquals(page.getKey(), Collections.singletonList(page.getValue()), Beta.canShowUpgradeActs);
        }
    }

    @Test
    public void unknownHomePagePassesNoActivity() {
        BuglyBaseApplication app = (BuglyBaseApplication) RuntimeEnvironment.getApplication();
        // A key that no page uses is expected to add no class at all.
        SettingsPrefs.setHomePage(app, "KEY_SETTING_HOME_PAGE_GONE");
        Beta.canShowUpgradeActs.clear();
        app.launchUpgradeCheck();
        assertTrue(Beta.canShowUpgradeActs.isEmpty());
    }
}
