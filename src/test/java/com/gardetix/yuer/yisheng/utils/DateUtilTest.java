/*
 * Checks DateUtil's formats and LunarCalendar's day and month names against fixed local times,
 * each built at 09:30 by at. at takes a 1-based month and subtracts one, because GregorianCalendar
 * counts months from zero.
 */
package com.gardetix.yuer.yisheng.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private static long at(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day, 9, 30).getTimeInMillis();
    }

    private static String lunar(int year, int month, int day) {
        return new LunarCalendar(at(year, month, day)).getLunarDate();
    }

    @Test
    public void formatsInTheLocalZone() {
        long time = at(2017, 5, 8);
        assertEquals("2017-05-08", DateUtil.formatDate(time));
        assertEquals("09:30", DateUtil.formatTime(time));
        assertEquals("2017-05-08 09:30", DateUtil.formatDateTime(time));
        assertEquals("2017年05月", DateUtil.formatYearMonth(time));
        assertEquals("08", DateUtil.getDay(time));
        // getWeekDay returns only the weekday character, and Sunday comes back as 日.
        assertEquals("一", DateUtil.getWeekDay(time));
        assertEquals("日", DateUtil.getWeekDay(at(2017, 5, 7)));
    }

    @Test
    public void lunarDatesOfKnownDays() {
        // Some days return a month name and others a day name; both kinds are checked across
        // several years.
        assertEquals("正月", lunar(2024, 2, 10));
        assertEquals("三十", lunar(2024, 2, 9));
        assertEquals("廿九", lunar(2025, 1, 28));
        assertEquals("二十", lunar(2024, 2, 29));
        assertEquals("廿一", lunar(2024, 3, 1));
        assertEquals("初五", lunar(2023, 6, 22));
        assertEquals("十五", lunar(2023, 9, 29));
        assertEquals("初十", lunar(1900, 2, 9));
        assertEquals("冬月", lunar(2023, 12, 13));
        assertEquals("腊月", lunar(2024, 1, 11));
    }
}
