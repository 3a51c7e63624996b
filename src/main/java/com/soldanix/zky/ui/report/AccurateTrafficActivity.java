/*
 * Builds the accurate-traffic report for the chosen period. onCreate sets the layout and calls
 * initDate, and loadReport sends three independent requests. Each uses params, which adds this
 * report's module and the dates to the base parameters. Each callback is constructed with the view
 * ids it fills. The overview request fills a table row by row. The trend and year-on-year requests
 * both go through showLines, which turns lists of Traffic points into a multi-line chart with
 * marker data.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.Traffic;
import com.soldanix.sdk.model.resp.RespAccurateTrafficOverview;
import com.soldanix.sdk.model.resp.RespCompareFlow;
import com.soldanix.sdk.model.resp.RespKpiOverview;
import com.soldanix.sdk.model.resp.RespKpiOverviews;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.Module;
import com.soldanix.zky.manager.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精准流量分析: 所选时段的客流与精准客流概况表, 各指标趋势和同比折线图
 */
public class AccurateTrafficActivity extends ReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuContentView(R.layout.activity_accurate_traffic, R.id.accurate_traffic_fragment_content_layout);
        // Passes the id of the date view to the base class.
        initDate(R.id.accurate_traffic_date);
    }

    /** 按所选时段取三份数据 */
    @Override
    protected void loadReport() {
        // The three requests run in parallel. Responses may arrive in any order, and each writes
        // only to its own views.
        ApiManager.getAccurateTrafficOverview(this, params("getAccurateTrafficOverview"), new Callback<RespAccurateTrafficOverview>(R.id.accurate_traffic_overview_table) {
            @Override
            public void onSuccess(RespAccurateTrafficOverview resp) {
                showOverview(resp);
            }
        });
        ApiManager.getAccurateTrafficTrend(this, params("getAccurateTrafficTrend"), new Callback<RespKpiOverviews>(R.id.accurate_traffic_trend_chart, R.id.accurate_traffic_trend_no_data) {
            @Override
            public void onSuccess(RespKpiOverviews resp) {
                // One legend and one series per KPI, in response order, so legends.get(s) always
                // labels series s.
                List<String> legends = new ArrayList<>();
                List<List<Traffic>> series = new ArrayList<>();
                for (RespKpiOverview kpi : resp.getKpiDataMap()) {
                    legends.add(kpi.getKpiName());
                    series.add(kpi.getTraffics());
                }
                showLines(R.id.accurate_traffic_trend_chart, R.id.accurate_traffic_trend_load_more, R.id.accurate_traffic_trend_no_data,
                        legends, series, false);
            }
        });
        ApiManager.getAccTrafficTrendYearOnYear(this, params("getAccTrafficTrendYearOnYear"), new Callback<RespCompareFlow>(R.id.accurate_traffic_yoy_chart, R.id.accurate_traffic_yoy_no_data) {
            @Override
            public void onSuccess(RespCompareFlow resp) {
                // Two lines, this period and last year. in is true, so points come from getIn
                // rather than getValue.
                showLines(R.id.accurate_traffic_yoy_chart, R.id.accurate_traffic_yoy_load_more, R.id.accurate_traffic_yoy_no_data,
                        Arrays.asList(getString(R.string.accurate_traffic_this_period), getString(R.string.accurate_traffic_last_year)),
                        Arrays.asList(resp.getCompareFlowA(), resp.getCompareFlowB()), true);
            }
        });
    }

    @Override
    protected Map<String, String> params(String action) {
        // Adds the module to the base parameters, then passes them through dates.
        Map<String, String> params = super.params(action);
        params.put("module", Module.ACCURATE_FLOW);
        return dates(params);
    }

    /** 概况表: 表头一行, 之后每行一个时段的客流和精准客流 */
    private void showOverview(RespAccurateTrafficOverview resp) {
        TableLayout table = (TableLayout) findViewById(R.id.accurate_traffic_overview_table);
        // Old rows are removed so that a reload replaces the table instead of adding to it.
        table.removeAllViews();
        // The rows array must hold at least seven labels, because indexes 0 to 6 are read below.
        String[] rows = getResources().getStringArray(R.array.accurate_traffic_rows);
        // The header row comes from the columns array; each later row is a label followed by
        // traffic, then accurate traffic.
        addRow(table, getResources().getStringArray(R.array.accurate_traffic_columns));
        addRow(table, rows[0], resp.getTraffic(), resp.getAccTraffic());
        addRow(table, rows[1], resp.getLastTraffic(), resp.getLastAccTraffic());
        addRow(table, rows[2], resp.getTrafficRate(), resp.getAccTrafficRate());
        addRow(table, rows[3], resp.getWeekTraffic(), resp.getWeekAccTraffic());
        addRow(table, rows[4], resp.getWeekTrafficRate(), resp.getWeekAccTrafficRate());
        addRow(table, rows[5], resp.getWeekendTraffic(), resp.getWeekendAccTraffic());
        addRow(table, rows[6], resp.getWeekendTrafficRate(), resp.getWeekendAccTrafficRate());
    }

    private void addRow(TableLayout table, String... cells) {
        TableRow row = new TableRow(this);
        for (String cell : cells) {
            TextView text = new TextView(this);
            text.setText(cell);
            // Padding is in pixels, 8 on every side.
            text.setPadding(8, 8, 8, 8);
            row.addView(text);
        }
        table.addView(row);
    }

    /** 每个序列一条折线, 横坐标取第一个序列的 xstr; in 为真时取进入客流, 否则取 value */
    private void showLines(int chartId, int slipId, int noDataId, List<String> legends, List<List<Traffic>> series, boolean in) {
        // X labels come only from series 0, and every series plots point i at x = i. For example,
        // with 7 points in each series, both lines share x 0 to 6 and use series 0's labels.
        List<String> xData = new ArrayList<>();
        List<List<Entry>> yData = new ArrayList<>();
        for (int s = 0; s < series.size(); s++) {
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < series.get(s).size(); i++) {
                Traffic traffic = series.get(s).get(i);
                if (s == 0) {
                    xData.add(traffic.getXstr());
                }
                // The string is parsed to a float for plotting, while the marker keeps the
                // original string as realValue.
                String value = in ? traffic.getIn() : traffic.getValue();
                Map<String, String> data = new HashMap<>();
                data.put("dateVal", traffic.getXstr());
                // The indicator text is the series' legend plus ": ", shown in the marker before
                // the value.
                data.put("indicator", legends.get(s) + ": ");
                data.put("realValue", value);
                entries.add(new Entry(i, Float.parseFloat(value), data));
            }
            yData.add(entries);
        }
        // Draws the chart only when show returns true for these labels.
        if (show(chartId, noDataId, xData)) {
            MultiLineChartBean bean = new MultiLineChartBean(xData, yData);
            bean.setLegendData(legends);
            ChartUtils.showMultiLineChart((CustomLineChart) findViewById(chartId), new CustomMarkerView(this, R.layout.custom_marker_view),
                    (ImageView) findViewById(slipId), bean);
        }
    }
}
