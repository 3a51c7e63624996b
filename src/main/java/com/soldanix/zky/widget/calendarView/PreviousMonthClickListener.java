/*
 * Click handler for the previous-month button of a CalendarWeekFragment; it only calls prevMonth,
 * placed between the instrumentation enter and exit calls that bracket each click.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviousMonthClickListener implements View.OnClickListener {
    CalendarWeekFragment calendarWeekFragment;

    PreviousMonthClickListener(CalendarWeekFragment calendarWeekFragment) {
        this.calendarWeekFragment = calendarWeekFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        calendarWeekFragment.prevMonth();
        NBSActionInstrumentation.onClickEventExit();
    }
}
