/*
 * Pins DoubleUtil's number text. Whole values lose the decimal point, fractions keep their leading
 * zero, and null formats as 0. parseIntSafe turns null or unparseable input into 0 instead of
 * throwing.
 */
package com.gardetix.yuer.yisheng.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleUtilTest {

    @Test
    public void amountsDropTrailingZerosAndKeepTheLeadingOne() {
        assertEquals("12.5", DoubleUtil.formatDouble(12.5));
        assertEquals("3", DoubleUtil.formatDouble(3.0));
        assertEquals("0.5", DoubleUtil.formatDouble(0.5));
        assertEquals("-0.25", DoubleUtil.formatDouble(-0.25));
        assertEquals("0", DoubleUtil.formatDouble(null));
    }

    @Test
    public void unreadableNumbersCountAsZero() {
        assertEquals(0, DoubleUtil.parseIntSafe("abc"));
        assertEquals(0, DoubleUtil.parseIntSafe(null));
        assertEquals(42, DoubleUtil.parseIntSafe("42"));
    }
}
