/*
 * Saves a single-row currency list of JPY through AccountStore and checks that
 * CalculatorSettingWindow.resetDefaults replaces it with several rows headed by USD. It then
 * checks that openThemeSettings starts ThemeActivity. The theme and currency list are set up
 * before the window is built.
 */
package com.velreria.xcurrency.plus.calculator.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.ThemeActivity;
import com.velreria.xcurrency.plus.util.AccountStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorSettingWindowTest {

    @Test
    public void resetRestoresTheDefaultRowsAndThemeOpensTheThemeScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // The currencies are loaded so getCurrency("JPY") can resolve a row.
        CurrencyManager.init(activity, "", false);
        CurrencyManager.getInstance().loadCurrencies();
        List<com.velreria.currency.Currency> rows = new ArrayList<>();
        rows.add(CurrencyManager.getInstance().getCurrency("JPY"));
        // A non-default list is stored first so the reset has a visible effect.
        AccountStore.saveCurrencies(activity, rows);

        CalculatorSettingWindow window = new CalculatorSettingWindow(activity);
        window.resetDefaults();
        assertEquals("USD", AccountStore.getCurrencies(activity).get(0).getCode());
        assertTrue(AccountStore.getCurrencies(activity).size() > 1);

        window.openThemeSettings();
        // Robolectric records the started intent instead of launching it, so the target can be
        // read back.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
    }
}
