/*
 * Formats, parses and does calendar arithmetic on dates in the default time zone and locale. Every
 * parse goes through formatStrToDate, which builds a new SimpleDateFormat per call and turns any
 * exception into null; callers then map that null to their own fallback, such as the input string,
 * 0 or null. Period helpers set one Calendar field on the current or given date and keep the time
 * of day.
 */
package com.soldanix.sdk.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，不抛受检异常：解析失败时返回 null（或说明里的值）
 */
public class DateUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** 按 pattern 格式化，date 为 null 时返回 "" */
    public static String getDate(Date date, String pattern) {
        // A fresh SimpleDateFormat on each call means no formatter instance is shared between
        // threads.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static Date formatStrToDate(String str, String pattern) {
        try {
            // Parsing is lenient and reads only a leading match: "2017-13-01" with "yyyy-MM-dd"
            // gives 1 January 2018, and text after the pattern is ignored.
            return new SimpleDateFormat(pattern).parse(str);
        } catch (Exception e) {
            // Null input, a malformed pattern and unparsable text all end here.
            return null;
        }
    }

    public static Calendar formatStrToCalendar(String str, String pattern) {
        Date date = formatStrToDate(str, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** 毫秒时间戳，解析失败为 0 */
    public static long formatStrToStamp(String str, String pattern) {
        Date date = formatStrToDate(str, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** 按 pattern 解析再按同一 pattern 输出，如 "2017-05-02 10:00" 以 "yyyy-MM-dd" 得 "2017-05-02"；失败时原样返回 */
    public static String formatStrToStr(String str, String pattern) {
        Date date = formatStrToDate(str, pattern);
        return date == null ? str : getDate(date, pattern);
    }

    /** 把 "yyyy-MM-dd HH:mm:ss" 转为 pattern；失败时原样返回 */
    public static String formatStrToStr2(String str, String pattern) {
        Date date = formatStrToDate(str, "yyyy-MM-dd HH:mm:ss");
        return date == null ? str : getDate(date, pattern);
    }

    public static String getFirstDateOfCurrentMonth(String pattern) {
        Calendar c = Calendar.getInstance();
        // Only the day changes, so the result keeps the current hour and minute.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return getDate(c.getTime(), pattern);
    }

    public static String getLastDateOfCurrentMonth(String pattern) {
        return getDate(getMonthLastDay(new Date()), pattern);
    }

    public static String getFirstDateOfCurrentYear(String pattern) {
        return getYearFirstDay(new Date(), pattern);
    }

    public static String getLastDateOfCurrentYear(String pattern) {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives 365 or 366, so the last day is right in leap years.
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        return getDate(c.getTime(), pattern);
    }

    /** date 所在月的最后一天 */
    public static Date getMonthLastDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // For any date in February 2020 this gives 29 February 2020.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /** date 所在年的 1 月 1 日 */
    public static String getYearFirstDay(Date date, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_YEAR, 1);
        return getDate(c.getTime(), pattern);
    }

    /** date 所在周的周一 */
    public static Date getWeekStart(Date date) {
        return dayOfWeek(date, Calendar.MONDAY);
    }

    /** date 所在周的周日 */
    public static Date getWeekEnd(Date date) {
        return dayOfWeek(date, Calendar.SUNDAY);
    }

    private static Date dayOfWeek(Date date, int day) {
        Calendar c = Calendar.getInstance();
        // Set before setTime so the week runs Monday to Sunday: for Sunday 7 May 2017 the week
        // start is Monday 1 May, not Monday 8 May.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, day);
        return c.getTime();
    }

    /** 相差天数 end - start，格式 "yyyy-MM-dd" */
    public static int daysOfTwoDate(String start, String end) {
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes; unparsable input
        // gives 0.
        return (int) Math.round(diff(start, end, "yyyy-MM-dd") / (double) DAY);
    }

    /** 相差周数 end - start，格式 "yyyy-w"（年-第几周） */
    public static int weeksOfTwoWeekDate(String start, String end) {
        // Each "yyyy-w" string parses to a day in that week, so "2017-3" to "2017-5" gives 2.
        return (int) Math.round(diff(start, end, "yyyy-w") / (7.0 * DAY));
    }

    /** 相差月数 end - start，格式 "yyyy-MM" */
    public static int monthsOfTwoMonthDate(String start, String end) {
        Calendar s = formatStrToCalendar(start, "yyyy-MM");
        Calendar e = formatStrToCalendar(end, "yyyy-MM");
        if (s == null || e == null) {
            return 0;
        }
        // Calendar.MONTH is zero-based, but both sides share the offset: "2016-11" to "2017-02"
        // gives 1 * 12 + 1 - 10 = 3.
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
    }

    private static long diff(String start, String end, String pattern) {
        Date s = formatStrToDate(start, pattern);
        Date e = formatStrToDate(end, pattern);
        return s == null || e == null ? 0 : e.getTime() - s.getTime();
    }

    /** 1-12 月的英文名，如 5 为 "May"；超出范围为 "" */
    public static String formatMonthChToEn(int month) {
        // getMonths() is zero-indexed, hence month - 1.
        return month < 1 || month > 12 ? "" : DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[month - 1];
    }
}
