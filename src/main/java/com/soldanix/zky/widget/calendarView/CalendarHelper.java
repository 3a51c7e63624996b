/*
 * Converts between java.util.Date and date4j DateTime at midnight, builds the cell lists for the
 * day, month and year grids, and packs the argument map the grid adapters read. All members are
 * static and no state is kept between calls.
 */
package com.soldanix.zky.widget.calendarView;

import com.soldanix.zky.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：日历工具类（日期与 DateTime 互转，生成日/月/年格子）
 */
public class CalendarHelper {
    /** 年历一页显示的年数 */
    private static final int YEARS_PER_PAGE = 12;

    /**
     * 某月的日格子：从该月 1 日所在周的 startDayOfWeek（1 周日 ... 7 周六）开始，
     * sixWeeksInCalendar 时固定 6 周，否则补满最后一周
     */
    public static ArrayList<DateTime> getFullWeeks(int month, int year, int startDayOfWeek, boolean sixWeeksInCalendar) {
        DateTime first = new DateTime(year, month, 1, 0, 0, 0, 0);
        // Number of days to step back from the 1st to reach the start of the row. For a 1st on
        // Wednesday (weekday 4) with startDayOfWeek 2 (Monday), offset is (4-2+7)%7 = 2.
        int offset = (first.getWeekDay() - startDayOfWeek + 7) % 7;
        // Six weeks always gives 42 cells; otherwise the count is rounded up to whole weeks, so
        // offset 2 with 31 days gives (2+31+6)/7*7 = 35.
        int count = sixWeeksInCalendar ? 42 : (offset + first.getNumDaysInMonth() + 6) / 7 * 7;
        ArrayList<DateTime> dateTimes = new ArrayList<>();
        DateTime start = first.minusDays(offset);
        for (int i = 0; i < count; i++) {
            dateTimes.add(start.plusDays(i));
        }
        return dateTimes;
    }

    /** 一年 12 个月的格子，每格为该月 1 日 */
    public static ArrayList<DateTime> getFullMonth(int year) {
        ArrayList<DateTime> dateTimes = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            dateTimes.add(new DateTime(year, month, 1, 0, 0, 0, 0));
        }
        return dateTimes;
    }

    /** 以 year 结尾的 12 个年格子，每格为该年 12 月 1 日（选中后结束日期取该月最后一天即年末） */
    public static ArrayList<DateTime> getFullYear(int year) {
        ArrayList<DateTime> dateTimes = new ArrayList<>();
        // Year Y yields cells for Y-11 through Y, oldest first.
        for (int y = year - YEARS_PER_PAGE + 1; y <= year; y++) {
            dateTimes.add(new DateTime(y, 12, 1, 0, 0, 0, 0));
        }
        return dateTimes;
    }

    public static Date convertDateTimeToDate(DateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time fields, so the Date lands at local midnight instead of the current
        // time.
        calendar.clear();
        // Calendar months are 0-based and date4j months are 1-based, hence -1 here and +1 in
        // convertDateToDateTime.
        calendar.set(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        return calendar.getTime();
    }

    /** 去掉时分秒 */
    public static DateTime convertDateToDateTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new DateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
    }

    /** "yyyy-MM-dd" 转为当天 0 点，null 仍为 null */
    public static DateTime getDateTimeFromString(String date) {
        // The text must be something date4j's DateTime can parse, such as yyyy-MM-dd.
        return date == null ? null : new DateTime(date).getStartOfDay();
    }

    /** 传给格子适配器的参数（键名同 BaseCaldroidGridAdapter.applyArguments），一周从周一开始 */
    public static Map<String, Object> getCaldroidData(ArrayList<DateTime> selectedDates, DateTime minDateTime,
                                                      DateTime maxDateTime, boolean squareTextViewCell) {
        Map<String, Object> data = new HashMap<>();
        data.put("selectedDates", selectedDates);
        data.put("_minDateTime", minDateTime);
        data.put("_maxDateTime", maxDateTime);
        // 2 is Monday in date4j's weekday numbering, where 1 is Sunday and 7 is Saturday.
        data.put("startDayOfWeek", 2);
        data.put("sixWeeksInCalendar", true);
        // This is the only value that differs between callers: the day grid passes true, and the
        // year and month grids pass false.
        data.put("squareTextViewCell", squareTextViewCell);
        data.put("themeResource", R.style.CaldroidDefault);
        return data;
    }
}
