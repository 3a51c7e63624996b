/*
 * Jumps the day calendar forward one year on click, keeping the month the fragment currently
 * shows.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import hirondelle.date4j.DateTime;

@NBSInstrumented
class CalendarDayNextYearClickListener implements View.OnClickListener {
    final CalendarDayFragment fragment;

    CalendarDayNextYearClickListener(CalendarDayFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Day 1 with all time fields zero exists in every month, so month 2 of year Y becomes day
        // 1 of month 2 of year Y+1 with no day overflow.
        this.fragment.moveToDateTime(new DateTime(this.fragment.year + 1, this.fragment.month, 1, 0, 0, 0, 0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
