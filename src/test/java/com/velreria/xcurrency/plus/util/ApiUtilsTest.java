/*
 * Checks the query parameters ApiUtils.buildParams returns: the language from the device locale,
 * the token passed in, and a located country code that is added only once LastLocationStore holds
 * one.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.velreria.base.feature.util.LastLocationStore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {

    @Test
    @Config(qualifiers = "ja-rJP")
    public void requestsCarryTheLanguageTokenAndLocatedCountry() {
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = ApiUtils.buildParams(context, "abc");
        assertEquals("ja", params.get("language"));
        assertEquals("abc", params.get("token"));
        // With no stored location, the key is left out entirely rather than sent empty.
        assertFalse(params.containsKey("locateCountryCode"));

        // After a location is stored, a fresh call picks it up.
        LastLocationStore.setLastLocation(context, "HK");
        assertEquals("HK", ApiUtils.buildParams(context, "abc").get("locateCountryCode"));
    }
}
