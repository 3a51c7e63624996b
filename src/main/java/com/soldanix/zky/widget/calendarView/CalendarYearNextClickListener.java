/*
 * Click handler for a year view's next button: it moves the CalendarYearFragment forward one year
 * by handing it a new date.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import hirondelle.date4j.DateTime;

@NBSInstrumented
class CalendarYearNextClickListener implements View.OnClickListener {
    CalendarYearFragment calendarYearFragment;

    CalendarYearNextClickListener(CalendarYearFragment calendarFragment) {
        this.calendarYearFragment = calendarFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The target is always December 1 of the following year at midnight, whatever month is
        // shown; with year Y it becomes Y+1, month 12, day 1.
        calendarYearFragment.setCalendarDateTime(
                new DateTime(calendarYearFragment.year + 1, 12, 1, 0, 0, 0, 0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
