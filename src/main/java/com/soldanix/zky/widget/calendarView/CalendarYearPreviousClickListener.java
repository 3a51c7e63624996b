/*
 * Click handler for a year view's previous button: it moves the CalendarYearFragment back one year
 * by handing it a new date.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import hirondelle.date4j.DateTime;

/**
 * 说明：月历点击事件
 */

@NBSInstrumented
class CalendarYearPreviousClickListener implements View.OnClickListener {
    CalendarYearFragment calendarYearFragment;

    CalendarYearPreviousClickListener(CalendarYearFragment calendarFragment) {
        this.calendarYearFragment = calendarFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The target is always December 1 of the year before at midnight, whatever month was
        // showing; with year Y the new date is Y-1, month 12, day 1.
        calendarYearFragment.setCalendarDateTime(
                new DateTime(calendarYearFragment.year - 1, 12, 1, 0, 0, 0, 0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
