/*
 * Handles the click that leaves the guide screen. It opens the IP configuration screen when the
 * IP_SETTING property equals "1", and the login screen otherwise. In both cases it finishes the
 * guide activity, and instrumentation enter and exit calls wrap the handler.
 */
package com.soldanix.zky.ui.start;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.utils.PropertiesUtils;
import com.soldanix.zky.helper.UiHelper;

@NBSInstrumented
class GuideActivityClickListener implements View.OnClickListener {

    final GuideActivity activity;


    GuideActivityClickListener(GuideActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // equals is called on the looked-up value, so the property must exist; any value other
        // than "1" leads to login.
        if(PropertiesUtils.getValue(activity,"IP_SETTING").equals("1")){
            UiHelper.showIpConfig(activity, true);
            activity.finish();
        }else {
           UiHelper.showLogin(activity);
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
