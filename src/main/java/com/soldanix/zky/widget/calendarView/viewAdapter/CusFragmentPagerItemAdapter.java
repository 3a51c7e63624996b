/*
 * Builds the pages of a calendar pager for choosing a day, week, month or year, and records the
 * chosen start and end dates for each kind. getItem reads "date_type" and "date_sel" from each
 * page's arguments, creates the fragment and attaches a listener of the matching kind. Each
 * listener writes the chosen dates under "sdate" and "edate" into one of three maps through
 * setSelectDates, and the day and week pages share the same map. Callers read the result with
 * getSelectDates and getDateType. reset clears the maps and the highlight of one page's fragment.
 */
package com.soldanix.zky.widget.calendarView.viewAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.widget.calendarView.CalendarDayFragment;
import com.soldanix.zky.widget.calendarView.CalendarHelper;
import com.soldanix.zky.widget.calendarView.CalendarListener;
import com.soldanix.zky.widget.calendarView.CalendarMonthFragment;
import com.soldanix.zky.widget.calendarView.CalendarWeekFragment;
import com.soldanix.zky.widget.calendarView.CalendarYearFragment;
import com.soldanix.zky.widget.smartTabLayout.utils.v4.FragmentPagerItem;
import com.soldanix.zky.widget.smartTabLayout.utils.v4.FragmentPagerItemAdapter;
import com.soldanix.zky.widget.smartTabLayout.utils.v4.FragmentPagerItems;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自定义Fragment方法
 *
 */
@SuppressLint("SimpleDateFormat")
public class CusFragmentPagerItemAdapter extends FragmentPagerItemAdapter {

    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Separator between start and end in a preselected "date_sel" value such as "a~b". As a
     * regular expression "~" is a literal character, so String.split handles it directly.
     */
    private static final String dateSplit = "~";

    private CalendarWeekFragment caldroidWeekFragment;
    private CalendarDayFragment caldroidDayFragment;
    private CalendarMonthFragment caldroidMonthFragment;
    private CalendarYearFragment caldroidYearFragment;

    /**
     * Holds the picks of both the day and the week pages under the keys "sdate" and "edate". A
     * week pick therefore overwrites a day pick, and the reverse is also true.
     */
    private Map<String, Date> dateDayMap = new LinkedHashMap<>();
    private Map<String, Date> dateMonthMap = new LinkedHashMap<>();
    private Map<String, Date> dateYearMap = new LinkedHashMap<>();

    int selectCount = 0;
    /**
     * Set by every getItem call, so it holds the type of the page created most recently, which is
     * not necessarily the page on screen.
     */
    private String type;

    Activity activity;

    public CusFragmentPagerItemAdapter(Activity activity, FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);

        this.activity = activity;
    }

    @Override
    public android.support.v4.app.Fragment getItem(final int position) {
        final FragmentPagerItem pagerItem = getPagerItem(position);
        type = pagerItem.args.getString("date_type");
        String preDate = pagerItem.args.getString("date_sel");

        // The cast in each branch below assumes the fragment class matches "date_type". A mismatch
        // throws ClassCastException, and an unknown type returns the fragment with no listener
        // attached.
        Fragment fragment = getPagerItem(position).instantiate(items.getContext(), position);
        if (StrUtil.equals("day", type)) {
            addDayListener((CalendarDayFragment) fragment, type, preDate);
        } else if (StrUtil.equals("month", type)) {
            addMonthListener((CalendarMonthFragment) fragment, type, preDate);
        } else if (StrUtil.equals("year", type)) {
            addYearListener((CalendarYearFragment) fragment, type, preDate);
        } else if (StrUtil.equals("week", type)) {
            addWeekListener((CalendarWeekFragment) fragment, type, preDate);
        }

        return fragment;
    }

    /**
     * 选择日
     *
     * @param fragment
     * @param type
     */
    private void addDayListener(final CalendarDayFragment fragment, final String type, String preDate) {
        this.caldroidDayFragment = fragment;

        fragment.setCaldroidListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {

                // Any existing pick is discarded along with the fragment's highlight, so the map
                // is empty again at the next check. Each tap therefore starts a fresh one-day
                // selection stored only as "sdate".
                if (dateDayMap.size() >= 1) {
                    dateDayMap.clear();
                    fragment.clearSelectedDates();
                    fragment.refreshView();
                }
                if (dateDayMap.size() == 0) {
                    dateDayMap.put("sdate", date);

                    fragment.setSelectedDate(date);
                    fragment.refreshView();
                } else if (dateDayMap.size() == 1
                        && dateDayMap.get("sdate").getTime() != date.getTime()) {
                    dateDayMap.put("edate", date);
                }

                setSelectDates(dateDayMap.get("sdate"), null, dateDayMap);
            }

            @Override
            public void onCaldroidViewCreated() {
                fragment.getLeftArrowYearButton();
            }

            @Override
            public void onChangeMonth(int month, int year) {

            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }
        });
    }

    /**
     * 选择周
     *
     * @param mFragment
     * @param type
     */
    private void addWeekListener(final CalendarWeekFragment mFragment, final String type, String preDate) {
        this.caldroidWeekFragment = mFragment;

        mFragment.setCaldroidListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // Tapping any day selects the whole week containing it, with both bounds computed
                // by DateUtils. Both ends are highlighted and both are stored, so "edate" is
                // always replaced here.
                Date monday = DateUtils.getWeekStart(date);
                Date sunday = DateUtils.getWeekEnd(date);

                mFragment.setSelectedDates(monday, sunday);

                mFragment.refreshView();

                setSelectDates(monday, sunday, dateDayMap);
            }

            @Override
            public void onCaldroidViewCreated() {
                mFragment.getLeftArrowYearButton();
            }

            @Override
            public void onChangeMonth(int month, int year) {

            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }
        });
    }

    /**
     * 选择月
     *
     * @param fragment
     * @param type
     */
    private void addMonthListener(final CalendarMonthFragment fragment, final String type, final String preDate) {
        this.caldroidMonthFragment = fragment;

        caldroidMonthFragment.setCaldroidListener(new CalendarListener() {
            @Override
            public void onChangeMonth(int month, int year) {
                // date4j months are 1-based, so month 3 of year Y becomes day 1 of March in Y at
                // 00:00. Only "sdate" is rewritten, and any earlier "edate" in the map stays.
                DateTime dateTime = new DateTime(year, month,
                        1, 0, 0, 0, 0);
                Date date = CalendarHelper.convertDateTimeToDate(dateTime);
                setSelectDates(date, null, dateMonthMap);
            }

            @Override
            public void onSelectDate(Date date, View view) {

            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {

                // A value without "~" is one month written as dotted parts, year first and then
                // month, such as "YYYY.MM". It is rebuilt as "YYYY-MM-01" and becomes both the
                // highlight and the stored "sdate".
                if (!StrUtil.contains(preDate, dateSplit)) {
                    String[] dates = preDate.split(dateSplit);
                    String mdate = dates[0];

                    String[] datef = StrUtil.split(mdate, ".");
                    Date date = DateUtils.formatStrToDate(datef[0] + "-" + datef[1] + "-01", "yyyy-MM-dd");
                    fragment.setSelectedDate(date);

                    // 设置默认时间
                    setSelectDates(date, null, dateMonthMap);
                } else {
                    // For a range "start~end", each side is reduced to the first day of its month.
                    // The fragment highlights from the start month's first day to the end month's
                    // first day, while the stored "edate" is widened by getMonthLastDay to the
                    // last day of the end month.
                    String[] dates = preDate.split(dateSplit);
                    String sdate = dates[0];
                    String edate = dates[1];

                    String[] sds = StrUtil.split(sdate, ".");
                    String[] eds = StrUtil.split(edate, ".");
                    Date sdateD = DateUtils.formatStrToDate(sds[0] + "-" + sds[1] + "-01", "yyyy-MM-dd");
                    Date edateD = DateUtils.formatStrToDate(eds[0] + "-" + eds[1] + "-01", "yyyy-MM-dd");
                    fragment.setSelectedDates(sdateD, edateD);

                    setSelectDates(sdateD, DateUtils.getMonthLastDay(edateD), dateMonthMap);
                }
                // Redraws the calendar so that the selection set above becomes visible once the
                // view exists.
                fragment.refreshView();

            }
        });

    }

    /**
     * 选择年
     *
     * @param fragment
     * @param type
     */
    private void addYearListener(final CalendarYearFragment fragment, final String type, final String preDate) {
        this.caldroidYearFragment = fragment;

        caldroidYearFragment.setCaldroidListener(new CalendarListener() {
            @Override
            public void onChangeMonth(int month, int year) {
                // Behaves as in the month page, but writes into dateYearMap and replaces only
                // "sdate".
                DateTime dateTime = new DateTime(year, month,
                        1, 0, 0, 0, 0);
                Date date = CalendarHelper.convertDateTimeToDate(dateTime);
                setSelectDates(date, null, dateYearMap);
            }

            @Override
            public void onSelectDate(Date date, View view) {

            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {

                // A single year keeps only the first dotted part and is turned into January 1st of
                // that year.
                if (!StrUtil.contains(preDate, dateSplit)) {
                    String[] dates = preDate.split(dateSplit);
                    String mdate = dates[0];

                    String[] datef = StrUtil.split(mdate, ".");
                    String ymd = datef[0] + "-01-01";
                    Date date = DateUtils.formatStrToDate(ymd, "yyyy-MM-dd");
                    fragment.setSelectedDate(date);

                    // 设置默认时间
                    setSelectDates(date, null, dateYearMap);
                } else {
                    // For a range, the start is January 1st of its year and the end December 1st
                    // of its year, which getMonthLastDay turns into that year's last day.
                    String[] dates = preDate.split(dateSplit);
                    String sdate = dates[0];
                    String edate = dates[1];

                    String[] sds = StrUtil.split(sdate, ".");
                    String[] eds = StrUtil.split(edate, ".");
                    Date sdateD = DateUtils.formatStrToDate(sds[0] + "-01-01", "yyyy-MM-dd");
                    Date edateD = DateUtils.formatStrToDate(eds[0] + "-12-01", "yyyy-MM-dd");
                    fragment.setSelectedDates(sdateD, edateD);

                    setSelectDates(sdateD, DateUtils.getMonthLastDay(edateD), dateYearMap);
                }
                fragment.refreshView();

            }
        });
    }

    /**
     * 设置默认时间
     *
     * @param startDate
     * @param endDate
     * @param dateMap
     */
    public void setSelectDates(Date startDate, Date endDate, Map<String, Date> dateMap) {
        // "sdate" is always overwritten. "edate" is written only when an end is given, so a
        // single-date update leaves any earlier end in place.
        dateMap.put("sdate", startDate);

        if (null != endDate) {
            dateMap.put("edate", endDate);
        }
    }

    /**
     * Returns the adapter's live map rather than a copy. "day" and "week" give the same map, and
     * any other type, including null, gives null.
     */
    public Map<String, Date> getSelectDates(String type) {
        Map<String, Date> map = null;
        if (StrUtil.equals("day", type)) {
            map = dateDayMap;
        } else if (StrUtil.equals("week", type)) {
            map = dateDayMap;
        } else if (StrUtil.equals("month", type)) {
            map = dateMonthMap;
        } else if (StrUtil.equals("year", type)) {
            map = dateYearMap;
        }

        return map;
    }

    /**
     * Reports the type of the last page built by getItem, which is not the type of the visible
     * page.
     */
    public String getDateType() {
        return type;
    }

    /**
     * Empties all three maps but leaves every fragment's highlighted dates as they are.
     */
    public void clearDataMap() {
        dateDayMap.clear();
        dateYearMap.clear();
        dateMonthMap.clear();
    }

    /**
     * 重置
     *
     * @param type
     */
    public void reset(String type) {
        // The maps for every type are cleared, but only the fragment of the given type loses its
        // highlight. That fragment's field is assigned only when getItem has built a page of that
        // type, and until then it is null, so calling reset earlier throws NullPointerException.
        clearDataMap();

        selectCount = 0;

        if (StrUtil.equals("day", type)) {
            caldroidDayFragment.clearSelectedDates();
            caldroidDayFragment.refreshView();
        } else if (StrUtil.equals("week", type)) {
            caldroidWeekFragment.clearSelectedDates();
            caldroidWeekFragment.refreshView();
        } else if (StrUtil.equals("month", type)) {
            caldroidMonthFragment.clearSelectedDates();
            caldroidMonthFragment.refreshView();
        } else if (StrUtil.equals("year", type)) {
            caldroidYearFragment.clearSelectedDates();
            caldroidYearFragment.refreshView();
        }
    }
}
