/*
 * Drives CountDownButton with a listener that logs "start" and "cancel". The countdown runs in
 * real time, so each test sleeps and idles the main looper in turn. The tests cover a finished
 * countdown, a second start during a countdown, and how clicks and cancelCountDown reach the
 * listener.
 */
package com.velreria.xcurrency.plus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownButtonTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private CountDownButton button() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownButton button = new CountDownButton(activity);
        activity.setContentView(button);
        button.setListener(new CountDownButton.CountDownListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onStart() {
                calls.add("start");
            }
        });
        return button;
    }

    /** A button counting 30 ms down in steps of 10 ms. */
    private CountDownButton startedButton() {
        CountDownButton button = button();
        // A total of 30 with a step of 10 gives three steps before the countdown ends.
        button.setTotalTime(30);
        button.setDelayTime(10);
        button.startCountDown();
        return button;
    }

    @Test
    public void finishedCountdownAsksToStartAgain() throws Exception {
        CountDownButton button = startedButton();
        // Polls for up to 200 × 10 ms, about 2 s, and stops at the first listener call.
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // When the countdown ends, the listener gets "start", running is false and remainingCount
        // is zero.
        assertEquals(List.of("start"), calls);
        assertFalse(button.running);
        assertEquals(0, button.remainingCount);
    }

    @Test
    public void aSecondStartWhileCountingEndsOnce() throws Exception {
        CountDownButton button = startedButton();
        // Starting again while counting must still end with a single "start" after 20 rounds of 10
        // ms.
        button.startCountDown();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("start"), calls);
    }

    @Test
    public void clicksAndCancelReportToTheListener() {
        CountDownButton button = button();
        // An idle click reports "start", and the same click with running forced to true reports
        // "cancel". cancelCountDown reports "cancel" too and clears running, so the last click
        // reports "start" again.
        button.performClick();
        button.running = true;
        button.performClick();
        button.cancelCountDown();
        button.performClick();
        assertEquals(List.of("start", "cancel", "cancel", "start"), calls);
    }
}
