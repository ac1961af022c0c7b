/*
 * Creates and starts MyJobService under Robolectric and checks that the start logs its task
 * message under the MyJobService tag and that the service stops itself.
 */
package com.velreria.push.helper.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void startedServiceRunsItsJobAndStops() {
        // startCommand(0, 1) passes no flags and start id 1.
        MyJobService service = Robolectric.buildService(MyJobService.class).create().startCommand(0, 1).get();
        // Only the first log entry for the tag is read, so the message must be the first one
        // logged.
        assertEquals("Performing long running task in scheduled job", ShadowLog.getLogsForTag("MyJobService").get(0).msg);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
