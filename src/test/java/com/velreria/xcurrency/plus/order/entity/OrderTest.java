/*
 * Checks the rate text Order.deserialize builds: a JPY sell rate of 0.0482 is scaled by 100 to
 * "4.8200", while USD's 7.1 is only padded to four decimals.
 */
package com.velreria.xcurrency.plus.order.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Test
    public void yenRatesAreShownPerHundredYen() throws Exception {
        Order jpy = new Order().deserialize("{\"sellCur\":\"JPY\",\"buyCur\":\"CNY\",\"rate\":0.0482}");
        assertEquals("4.8200", jpy.rateStr);
        Order usd = new Order().deserialize("{\"sellCur\":\"USD\",\"buyCur\":\"CNY\",\"rate\":7.1}");
        assertEquals("7.1000", usd.rateStr);
    }
}
