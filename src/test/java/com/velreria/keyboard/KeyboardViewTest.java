/*
 * Builds a KeyboardView with the default key layout in four columns, clicks keys found by their
 * tags and long-presses del. It checks that the listener gets each press in order as the label at
 * that position in getCurrentNumberList.
 */
package com.velreria.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.velreria.keyboard.listener.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {

    @Test
    public void keyPressesReachTheListenerAsKeyValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final KeyboardView keyboard = new KeyboardView(activity);
        activity.setContentView(keyboard);
        keyboard.setNumColumns(4);
        // An array of 16 nulls, so no key images are supplied.
        keyboard.setKeyLayout(KeyboardLayouts.DEFAULT, new Drawable[16]);
        final List<String> pressed = new ArrayList<>();
        keyboard.setListener(new KeyboardListener() {
            @Override
            public void onKeyClick(int position) {
                // The listener gets only a position; mapping it through getCurrentNumberList
                // checks that position and label agree.
                pressed.add(keyboard.getCurrentNumberList()[position]);
            }

            @Override
            public void onKeyLongClick(int position) {
                pressed.add("long " + keyboard.getCurrentNumberList()[position]);
            }
        });
        for (String key : new String[]{"1", "2", "+", "3", "del"}) {
            // Keys are found by tag, so each key's tag must equal its label.
            keyboard.findViewWithTag(key).performClick();
        }
        keyboard.findViewWithTag("del").performLongClick();
        // The long press adds one entry after the five clicks, with the "long" prefix added by the
        // listener.
        assertEquals(List.of("1", "2", "+", "3", "del", "long del"), pressed);
    }
}
