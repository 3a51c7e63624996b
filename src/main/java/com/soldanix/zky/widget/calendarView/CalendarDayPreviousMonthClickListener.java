/*
 * Moves the day calendar back one month when its previous control is clicked by calling the
 * fragment's prevMonth, with the instrumentation enter and exit calls placed around that call.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalendarDayPreviousMonthClickListener implements View.OnClickListener {
    final CalendarDayFragment fragment;

    CalendarDayPreviousMonthClickListener(CalendarDayFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.fragment.prevMonth();
        NBSActionInstrumentation.onClickEventExit();
    }
}
