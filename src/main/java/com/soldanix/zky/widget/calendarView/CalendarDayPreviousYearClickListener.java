/*
 * Moves the day calendar back one year when the previous-year arrow is tapped, keeping the shown
 * month.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import hirondelle.date4j.DateTime;

@NBSInstrumented
class CalendarDayPreviousYearClickListener implements View.OnClickListener {
    final CalendarDayFragment fragment;

    CalendarDayPreviousYearClickListener(CalendarDayFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the handler, so any new work belongs
        // between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Year Y, month M becomes Y-1, M, day 1. moveToDateTime reads only year and month, and day
        // 1 keeps the date valid for every month.
        this.fragment.moveToDateTime(new DateTime(this.fragment.year - 1, this.fragment.month, 1, 0, 0, 0, 0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
