/*
 * A day calendar whose selection is a span of days, set through setSelectedDates, with its own
 * arrow listener classes.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.soldanix.zky.R;

import hirondelle.date4j.DateTime;

import java.util.Date;

/**
 * 说明：按周选择的日历：同按日的日历，点一天由 CalendarListener 选中它所在的整周（setSelectedDates）
 */
public class CalendarWeekFragment extends CalendarDayFragment {

    @Override
    void setArrowListeners(View view) {
        // Called from the inherited onCreateView after leftArrowYearButton is found, in place of
        // the day fragment's listeners.
        leftArrowYearButton.setOnClickListener(new PreviousYearClickListener(this));
        view.findViewById(R.id.calendar_year_right_arrow).setOnClickListener(new NextYearClickListener(this));
        view.findViewById(R.id.calendar_month_left_arrow).setOnClickListener(new PreviousMonthClickListener(this));
        view.findViewById(R.id.calendar_month_right_arrow).setOnClickListener(new NextMonthClickListener(this));
    }

    /** 选中 fromDate 到 toDate 的每一天 */
    public void setSelectedDates(Date fromDate, Date toDate) {
        // Both ends are cut to midnight and the loop is inclusive. A Monday-to-Sunday pair gives 7
        // entries, and a fromDate after toDate leaves the list empty. Nothing is redrawn until
        // refreshView.
        selectedDates.clear();
        DateTime to = CalendarHelper.convertDateToDateTime(toDate);
        for (DateTime d = CalendarHelper.convertDateToDateTime(fromDate); !d.gt(to); d = d.plusDays(1)) {
            selectedDates.add(d);
        }
    }
}
