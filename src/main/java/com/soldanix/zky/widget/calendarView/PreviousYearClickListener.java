/*
 * Click handler for the previous-year button of a CalendarWeekFragment, which moves the view to
 * the same month one year earlier.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import hirondelle.date4j.DateTime;

@NBSInstrumented
class PreviousYearClickListener implements View.OnClickListener {
    CalendarWeekFragment calendarWeekFragment;

    PreviousYearClickListener(CalendarWeekFragment calendarFragment) {
        this.calendarWeekFragment = calendarFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Day 1 exists in every month, so the new date is always valid; with month M and year Y
        // the target is day 1 of M in year Y-1.
        calendarWeekFragment.moveToDateTime(
                new DateTime(calendarWeekFragment.year - 1, calendarWeekFragment.month, 1, 0, 0, 0, 0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
