/*
 * Converts a Gregorian date into a Chinese lunar month and day using the packed per-year table
 * LUNAR_INFO. The constructor counts whole days from BASE_MILLIS and subtracts full lunar years,
 * then months, inserting the leap month right after the month it repeats. It stores the month, day
 * and leap flag for getLunarDate to format. Each static helper decodes one field of a year's entry
 * and indexes the table by year - 1900, so it is valid only for 1900 to 2100.
 */
package com.gardetix.yuer.yisheng.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 农历日期（1900-2100年）
 */
public class LunarCalendar {

    /**
     * 每年一项：低4位为闰月月份(0为无闰月)，第5-16位依次为1-12月的大小(1为30天)，第17位为闰月大小
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    /** 1900-01-31 00:00 UTC，农历1900年正月初一 */
    private static final long BASE_MILLIS = -2206396800000L;

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Constructor results: month runs 1 to 12 and day 1 to 30. leap marks the month as the
     * repeated leap month.
     */
    private int month;
    private int day;
    private boolean leap;

    /**
     * @param millis 公历日期的毫秒时间戳（按本地时区取日期）
     */
    public LunarCalendar(long millis) {
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(millis);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        // Rebuilding the local calendar date as midnight UTC makes its distance from the UTC base
        // an exact multiple of a day. Time of day, time zone and daylight saving therefore cannot
        // shift the count.
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        // 86400000 is the number of milliseconds in a day. For example, local 1900-02-01 at any
        // hour gives offset 1.
        int offset = (int) ((utc.getTimeInMillis() - BASE_MILLIS) / 86400000L);

        int year = 1900;
        int daysOfYear = yearDays(year);
        // Stops at 2100 so the table index stays in range. Any remaining offset is then counted in
        // that year's months.
        while (year < 2100 && offset >= daysOfYear) {
            offset -= daysOfYear;
            year++;
            daysOfYear = yearDays(year);
        }
        int leapMonth = leapMonth(year);
        month = 1;
        leap = false;
        int daysOfMonth = monthDays(year, month);
        // Walks the months in order. After the month equal to leapMonth is consumed, the same
        // month number repeats once with leapDays, and then month advances. With leapMonth 4 the
        // sequence is 4, leap 4, 5, and so on.
        while (offset >= daysOfMonth) {
            offset -= daysOfMonth;
            if (!leap && month == leapMonth) {
                leap = true;
                daysOfMonth = leapDays(year);
            } else {
                leap = false;
                month++;
                daysOfMonth = monthDays(year, month);
            }
        }
        // offset is now zero-based within the month, so day is one-based. The offset 1 example
        // gives month 1, day 2, shown as "初二".
        day = offset + 1;
    }

    /**
     * 初一显示月份（如“五月”“闰四月”），其余显示日（如“初五”“廿三”）
     */
    public String getLunarDate() {
        // On the first day only the month name is shown, with the 闰 prefix when leap is set: leap
        // month 4 gives "闰四月".
        if (day == 1) {
            return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // The tens prefix comes from day / 10 and the unit from (day - 1) % 10. Day 15 gives 十 + 五
        // and day 23 gives 廿 + 三. Days 10 and 20 are handled above because this formula would give
        // 十十 and 廿十.
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static int yearDays(int year) {
        // 348 is twelve 29-day months. Each set bit from 0x8000 down to 0x10, one per month 1 to
        // 12, adds a day for a 30-day month, and the leap month's days are added last.
        int sum = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - 1900] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 0x10000 chooses 30 or 29 days for the leap month. A year without a leap month adds
        // 0.
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests bit 0x8000 and month 12 tests bit 0x10, the same bits yearDays counts.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }
}
