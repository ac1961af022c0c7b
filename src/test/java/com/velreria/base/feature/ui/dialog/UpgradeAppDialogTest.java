/*
 * Checks that UpgradeAppDialog reads the upgrade entry from the config saved through
 * AppConfigStore. With an upgrade for the set way, loadUpgradeInfo returns true and the shown
 * dialog carries the stored version text and description. With a config that has no upgrade entry,
 * it returns false.
 */
package com.velreria.base.feature.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.velreria.base.feature.BaseResIds;
import com.velreria.base.feature.util.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeAppDialogTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void storedUpgradeForThisWayIsShown() {
        AppConfigStore.saveAppConfig(activity, "{\"upgrade\":{\"id\":\"7\",\"way\":\"Main\",\"title\":\"New version\","
                + "\"txtVersion\":\"V 2.1\",\"text\":\"Faster rates\",\"btnOKText\":\"Upgrade\",\"enforce\":0}}");
        UpgradeAppDialog dialog = new UpgradeAppDialog(activity);
        // The way set here matches the stored upgrade's "way" value, Main.
        dialog.setUpgradeWay("Main");

        assertTrue(dialog.loadUpgradeInfo());
        // The text views are looked up only after show, on the shown dialog.
        dialog.show();
        assertEquals("V 2.1", ((TextView) dialog.findViewById(BaseResIds.txtVersion)).getText().toString());
        assertEquals("Faster rates", ((TextView) dialog.findViewById(BaseResIds.description)).getText().toString());
    }

    @Test
    public void configWithoutUpgradeHasNone() {
        // This config has a pop entry but no upgrade entry.
        AppConfigStore.saveAppConfig(activity, "{\"pop\":{\"id\":\"3\"}}");
        UpgradeAppDialog dialog = new UpgradeAppDialog(activity);
        dialog.setUpgradeWay("Main");

        assertFalse(dialog.loadUpgradeInfo());
    }
}
