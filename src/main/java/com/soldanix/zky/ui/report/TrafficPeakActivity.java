/*
 * Plots in-store traffic at each time point of the chosen period and site, for the module named in
 * the launch bundle. Unlike the other reports, the title, module and watermark flag come from the
 * params bundle, and module is added to each request. The reply becomes a single-line chart.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;

import com.github.mikephil.charting.data.Entry;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.PeakFlow;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.resp.RespPeakFlows;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客流高峰 (60027): 时段内各时间点的进店客流折线; 参数包 params 带 menu、isWaterMark、module、menuId
 */
public class TrafficPeakActivity extends SiteDateReportActivity {

    /**
     * Read once in onCreate and sent with each getPeakFlow request.
     */
    private String module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_traffic_peak);
        Bundle params = getIntent().getBundleExtra("params");
        getTitleView().setTitleText(((Menu) params.getSerializable("menu")).getMenuName());
        module = params.getString("module");
        // Bundle.getInt returns 0 for a missing isWaterMark, so no watermark is drawn then.
        waterMark(R.id.flow_peak_water_mark, params.getInt("isWaterMark"));
        initPickers();
    }

    @Override
    void load() {
        Map<String, String> params = params("getPeakFlow");
        params.put("module", module);
        DialogHelp.showLoading(this);
        ApiManager.getPeakFlow(this, params, new Callback<RespPeakFlows>(R.id.flow_peak_line_chart, R.id.flow_peak_no_data) {
            @Override
            void show(RespPeakFlows resp) {
                List<String> x = new ArrayList<>();
                List<Entry> y = new ArrayList<>();
                String indicator = getString(R.string.traffic) + ": ";
                for (PeakFlow flow : resp.getPeakFlow()) {
                    // x.size() before the add gives each point its index, so the entries and
                    // labels stay aligned; getIn must be numeric for entry().
                    y.add(entry(x.size(), flow.getXstr(), flow.getIn(), indicator));
                    x.add(flow.getXstr());
                }
                showLine(R.id.flow_peak_line_chart, R.id.flow_peak_line_chart_load_more, R.id.flow_peak_line_chart_scale,
                        R.id.flow_peak_no_data, new SingleLineChartBean(x, y, getString(R.string.traffic)));
            }
        });
    }
}
