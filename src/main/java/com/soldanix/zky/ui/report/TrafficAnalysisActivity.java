/*
 * Sends three requests at once for the chosen site and period. The first brings today's headcount
 * and visit KPIs into four text views. The second draws a trend with one line per KPI. The third
 * compares this period with the same dates a year earlier. Each request has its own Callback,
 * whose ids are reset only if that request fails. The loading dialog is shown once before all
 * three, and each callback calls hideLoading, so the first one to return hides it.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.Traffic;
import com.soldanix.sdk.model.resp.RespCompareFlow;
import com.soldanix.sdk.model.resp.RespKpiOverview;
import com.soldanix.sdk.model.resp.RespKpiOverviews;
import com.soldanix.sdk.model.resp.RespTodayKpiOverviews;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 客流分析 (60020): 今天的人数与人次 (及环比), 时段内的趋势, 与去年同期的对比
 */
public class TrafficAnalysisActivity extends SiteDateReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_traffic_analysis);
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        initPickers();
    }

    @Override
    void load() {
        // Shown once for all three requests.
        DialogHelp.showLoading(this);
        // 今天的指标: 第一项人数, 第二项人次
        ApiManager.getCurrentDayKpiOverview(this, params("getCurrentDayKpiOverview"), new Callback<RespTodayKpiOverviews>(R.id.daily_number_traffic_value,
                R.id.daily_number_traffic_rate, R.id.daily_person_time_traffic_value, R.id.daily_person_time_traffic_rate) {
            @Override
            void show(RespTodayKpiOverviews resp) {
                // The reply must hold at least two KPIs: index 0 fills the headcount views and
                // index 1 the visit views, and these same four ids are blanked on failure.
                List<RespKpiOverview> kpis = resp.getKpiDataMap();
                ((TextView) findViewById(R.id.daily_number_traffic_value)).setText(kpis.get(0).getValue());
                ((TextView) findViewById(R.id.daily_number_traffic_rate)).setText(kpis.get(0).getRate());
                ((TextView) findViewById(R.id.daily_person_time_traffic_value)).setText(kpis.get(1).getValue());
                ((TextView) findViewById(R.id.daily_person_time_traffic_rate)).setText(kpis.get(1).getRate());
            }
        });
        // 趋势: 每个指标一条线
        ApiManager.getKpiOverview(this, params("getKpiOverview"),
                new Callback<RespKpiOverviews>(R.id.general_situation_line_chart, R.id.general_situation_line_chart_no_data) {
            @Override
            void show(RespKpiOverviews resp) {
                List<String> legends = new ArrayList<>();
                List<List<Traffic>> lines = new ArrayList<>();
                // Legend i names line i, in the server's KPI order, as lines() requires.
                for (RespKpiOverview kpi : resp.getKpiDataMap()) {
                    legends.add(kpi.getKpiName());
                    lines.add(kpi.getTraffics());
                }
                showLines(R.id.general_situation_line_chart, R.id.general_situation_line_chart_load_more,
                        R.id.general_situation_line_chart_scale, R.id.general_situation_line_chart_no_data, lines(legends, lines));
            }
        });
        // 同比: 同一门店、去年同一时段
        Map<String, String> params = params("getCompare");
        // The comparison side is the same site; params already holds the current period as
        // startDate and endDate.
        params.put("compareSiteKey", siteKey);
        // Both bounds are the current yyyy-MM-dd strings shifted back one year.
        params.put("compareStartDate", lastYear(startDate));
        params.put("compareEndDate", lastYear(endDate));
        ApiManager.getCompare(this, params, new Callback<RespCompareFlow>(R.id.traffic_yoy_line_chart, R.id.traffic_yoy_line_chart_no_data) {
            @Override
            void show(RespCompareFlow resp) {
                // The legends are the two four-digit years, current then previous, matching
                // compareFlowA then compareFlowB.
                showLines(R.id.traffic_yoy_line_chart, R.id.traffic_yoy_line_chart_load_more, R.id.traffic_yoy_line_chart_scale,
                        R.id.traffic_yoy_line_chart_no_data, lines(Arrays.asList(startDate.substring(0, 4), lastYear(startDate).substring(0, 4)),
                                Arrays.asList(resp.getCompareFlowA(), resp.getCompareFlowB())));
            }
        });
    }

    /**
     * Subtracts one from the leading four-digit year and keeps the rest of the string; only the
     * 02-29 day is moved to 02-28, so date must start with the year.
     */
    private static String lastYear(String date) {
        // a year earlier has no 29 February
        return ((Integer.parseInt(date.substring(0, 4)) - 1) + date.substring(4)).replace("-02-29", "-02-28");
    }
}
