/*
 * Checks the image URL that DrawableResolver builds for a 720x1280 px screen (360x640 dp at
 * xhdpi's 2x). The image is first thumbnailed so it covers the screen, then centre-cropped to
 * exactly the screen size.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DrawableResolverTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void splashImagesAreScaledToFillTheScreenThenCropped() {
        // A 2000x1000 image is wider than the screen's 0.5625 ratio, so its height is fixed at
        // 1280 and its width follows.
        assertEquals("https://img.example/a.png?imageMogr2/thumbnail/x1280/gravity/Center/crop/720x1280",
                DrawableResolver.buildImageUrl("https://img.example/a.png", 2000, 1000, RuntimeEnvironment.getApplication()));
        // A 500x1000 image (ratio 0.5) is narrower than 720:1280, so its width is fixed at 720 and
        // the crop trims its height.
        assertEquals("https://img.example/a.png?imageMogr2/thumbnail/720x/gravity/Center/crop/720x1280",
                DrawableResolver.buildImageUrl("https://img.example/a.png", 500, 1000, RuntimeEnvironment.getApplication()));
    }
}
