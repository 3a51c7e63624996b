/*
 * Click handler that takes the user from the date selection screen back to the calendar by
 * swapping a fresh CalendarFragment into the fragment_container slot and handing it the selection
 * fragment's arguments.
 */
package com.soldanix.zky.widget.calendarView;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.zky.R;

/**
 * 说明：返回日历监听器
 */

@NBSInstrumented
class CalendarFragmentClickListener implements View.OnClickListener {
    DateSelectFragment dateSelectFragment;

    CalendarFragmentClickListener(DateSelectFragment dateSelectFragment) {
        this.dateSelectFragment = dateSelectFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        FragmentTransaction fragmentTransaction = dateSelectFragment.getFragmentManager().beginTransaction();
        CalendarFragment calendarFragment = new CalendarFragment();
        // Reusing the selection fragment's arguments lets the new calendar start from the same
        // configuration instead of an empty one.
        calendarFragment.setArguments(dateSelectFragment.getArguments());
        fragmentTransaction.replace(R.id.fragment_container, calendarFragment);
        fragmentTransaction.commit();
        NBSActionInstrumentation.onClickEventExit();
    }
}
