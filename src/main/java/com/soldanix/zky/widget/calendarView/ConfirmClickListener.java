/*
 * Click handler that confirms the chosen date. It turns the fragment's date string into a map
 * through getDateSel, copies the map's entries into an Intent, sets that Intent as the activity
 * result and closes the activity. If no date is chosen, it shows a toast and the screen stays
 * open.
 */
package com.soldanix.zky.widget.calendarView;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.zky.R;

import java.util.Map;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    DateSelectFragment dateSelectFragment;

    ConfirmClickListener(DateSelectFragment dateSelectFragment) {
        this.dateSelectFragment = dateSelectFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // TextUtils.isEmpty treats both null and an empty string as no selection.
        if (TextUtils.isEmpty(dateSelectFragment.date)) {
            Toast.makeText(dateSelectFragment.getContext(),
                    dateSelectFragment.getResources().getString(R.string.please_select_date), Toast.LENGTH_LONG).show();
            // Exit is called before the early return so that each enter call has a matching exit.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Intent data = new Intent();
        Map<String, String> mapData = dateSelectFragment.getDateSel(dateSelectFragment.date);
        data.putExtra("date_type", mapData.get("type"));
        data.putExtra("date_res_start", mapData.get("sDate"));
        // The eDate entry is optional; when it is absent, date_res_end is left out, so whoever
        // reads the result must allow for it being missing.
        if (mapData.containsKey("eDate")) {
            data.putExtra("date_res_end", mapData.get("eDate"));
        }
        data.putExtra("display_date", mapData.get("displayDate"));
        dateSelectFragment.getActivity().setResult(Activity.RESULT_OK, data);
        dateSelectFragment.getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
