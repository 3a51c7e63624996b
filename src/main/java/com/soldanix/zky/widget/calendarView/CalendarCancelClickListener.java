/*
 * Closes the host activity on a cancel click without setting a result, so the caller receives the
 * default RESULT_CANCELED. The instrumentation enter and exit calls bracket the work.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalendarCancelClickListener implements View.OnClickListener {
    final CalendarFragment fragment;

    CalendarCancelClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        this.fragment.getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
