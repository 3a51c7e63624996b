/*
 * Click handler that closes the date picker by finishing the activity that hosts the
 * DateSelectFragment.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    DateSelectFragment dateSelectFragment;

    CloseClickListener(DateSelectFragment dateSelectFragment) {
        this.dateSelectFragment = dateSelectFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // No result is set here, unlike the confirm handler, so no chosen date is sent back to the
        // caller by this path.
        dateSelectFragment.getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
