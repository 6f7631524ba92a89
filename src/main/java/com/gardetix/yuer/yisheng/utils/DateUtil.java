/*
 * Turns millisecond timestamps into display strings in the device's default time zone, with every
 * formatter built for the China locale, plus a seconds-based current timestamp.
 */
package com.gardetix.yuer.yisheng.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化，参数均为毫秒时间戳
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * A new SimpleDateFormat is built on each call because the class is not thread-safe and these
     * static methods can be called from any thread.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 如 2017-05-08 */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** 如 09:30 */
    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    /** 如 2017-05-08 09:30 */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** 如 2017年05月 */
    public static String formatYearMonth(long millis) {
        return format("yyyy年MM月", millis);
    }

    /** 如 08 */
    public static String getDay(long millis) {
        return format("dd", millis);
    }

    /** 星期几的中文数字，如 一、日 */
    public static String getWeekDay(long millis) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A Monday therefore gives 2, index
        // 1, and "一".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getTimestamp() {
        // Whole seconds, not milliseconds: 1494207000123 ms becomes "1494207000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
