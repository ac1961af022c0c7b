/*
 * Checks the login state kept by AccountUtils and the app config stored by AppConfigStore, using
 * the Robolectric application context. Saving true with user JSON turns on isLoggedIn and exposes
 * the token and name. Saving false with an empty string ends the session, and getUserInfo then
 * returns null. No stored config reads as null, and saved JSON reads back through AccountManager
 * with its pop fields.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.base.feature.util.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginWithTokenStartsSessionAndLogoutEndsIt() {
        // Robolectric gives each test fresh app storage, so no login is saved at the start.
        assertFalse(AccountUtils.isLoggedIn(context));

        AccountUtils.saveLoginState(context, true, "{\"token\":\"t-42\",\"name\":\"Ana\",\"phone\":\"5550100\"}");
        assertTrue(AccountUtils.isLoggedIn(context));
        assertEquals("t-42", AccountUtils.getToken(context));
        assertEquals("Ana", AccountUtils.getUserInfo(context).getName());

        AccountUtils.saveLoginState(context, false, "");
        assertFalse(AccountUtils.isLoggedIn(context));
        assertNull(AccountUtils.getUserInfo(context));
    }

    @Test
    public void storedConfigReadsBackAsResponse() {
        // Before anything is saved, getAppConfig returns null rather than an empty response.
        assertNull(AccountManager.getAppConfig(context));

        AppConfigStore.saveAppConfig(context, "{\"pop\":{\"id\":\"9\",\"category\":\"splash\"}}");
        AppConfigResponse config = AccountManager.getAppConfig(context);
        assertEquals("9", config.pop.id);
        assertEquals("splash", config.pop.category);
    }
}
