/*
 * Checks that PermissionUtil counts the camera as denied only after the permission has been
 * requested and not granted. It also checks that a camera-only request leaves the combined
 * camera-and-storage check false.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void aPermissionIsDeniedOnlyOnceAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission has not been asked for yet, so it does not count as denied even though it
        // is not granted.
        assertFalse(PermissionUtil.isCameraDenied(activity));

        PermissionUtil.requestCameraPermission(activity);
        assertTrue(PermissionUtil.hasRequestedCameraPermission(activity));
        // The request leaves the permission ungranted, so the asked-for camera permission now
        // counts as denied.
        assertTrue(PermissionUtil.isCameraDenied(activity));
        assertFalse(PermissionUtil.isCameraAndStorageDenied(activity));
    }
}
