/*
 * Base fragment that holds four record-list filters (site key, quality, create time and source)
 * with fixed defaults, and reports create, start and pause to the instrumentation agent.
 * getInstance lazily creates one static instance, and InspRecFragment reads its shared filter
 * values from that instance when it builds a query. Anything set on that instance therefore
 * changes later loads until destroyFragment restores the starting defaults. refreshFragment does
 * nothing here; InspRecFragment overrides it to reload its list.
 */
package com.soldanix.zky.ui.inspection.record.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.soldanix.zky.ui.inspection.InspectionConstant;

@NBSInstrumented
public class BaseInspRecFragment extends Fragment {

    /**
     * Created on the first getInstance call and never cleared here, so its filter values persist
     * between callers until destroyFragment resets them.
     */
    private static BaseInspRecFragment baseFragment = null;
    public NBSTraceUnit _nbs_trace;
    private String siteKey = "";
    private String quality = InspectionConstant.RECORD_UNQUALIFIED;
    private String createTime = "";
    private String source = InspectionConstant.SOURCE_ALL;

    public static BaseInspRecFragment getInstance() {
        if (baseFragment == null) {
            baseFragment = new BaseInspRecFragment();
        }
        return baseFragment;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void refreshFragment() {

    }

    public void destroyFragment() {
        // These are the same defaults the field initializers give, so a reset instance matches a
        // fresh one.
        siteKey = "";
        quality = InspectionConstant.RECORD_UNQUALIFIED;
        createTime = "";
        source = InspectionConstant.SOURCE_ALL;
    }
    /*
     * （非 Javadoc）
     *
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)（生命周期开始）
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base creation work falls inside the trace.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
    }

    /*
     * （非 Javadoc）
     *
     * @see android.support.v4.app.Fragment#onPause()（生命周期结束）
     */
    @Override
    public void onPause() {
        // The session is reported stopped before super.onPause runs, passing whether the fragment
        // is still visible.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
        super.onPause();
    }

    /*
     * （非 Javadoc）
     *
     * @see android.support.v4.app.Fragment#onStart()
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

}
