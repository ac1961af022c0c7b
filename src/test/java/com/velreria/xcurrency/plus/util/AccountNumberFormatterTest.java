/*
 * Bank numbers are split into groups of four with a shorter tail, an 11-digit mobile splits 3-4-4,
 * and an email passes through unchanged.
 */
package com.velreria.xcurrency.plus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountNumberFormatterTest {

    @Test
    public void bankNumbersGroupInFoursAndMobilesThreeFourFour() {
        assertEquals("6222 0212 3456 7890 123", AccountNumberFormatter.formatBankAccount("6222021234567890123"));
        assertEquals("138 0013 8000", AccountNumberFormatter.formatAlipayAccount("13800138000"));
        assertEquals("pay@mail.example", AccountNumberFormatter.formatAlipayAccount("pay@mail.example"));
    }
}
