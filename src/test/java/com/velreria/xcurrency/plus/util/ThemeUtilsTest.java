/*
 * Checks that ThemeUtils marks rises in red under the zh-rCN locale and not under the default test
 * locale.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {

    @Test
    @Config(qualifiers = "zh-rCN")
    public void redRisesInChinese() {
        assertTrue(ThemeUtils.isRedForRise(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void greenRisesElsewhere() {
        // No qualifier is set here, so the test runs under Robolectric's default locale.
        assertFalse(ThemeUtils.isRedForRise(RuntimeEnvironment.getApplication()));
    }
}
