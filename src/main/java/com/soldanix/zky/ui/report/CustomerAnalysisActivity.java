/*
 * Shows customer group reports for the chosen period: two trend lines, one for customer count and
 * one for visit count, plus a ring pie and a rose chart of distributions. loadReport sends two
 * independent requests, one per response type. The flow response feeds both line charts through
 * showFlow. The distribution response sets the two chart titles and builds each pie bean with
 * pieBean. Each chart is drawn only when show accepts its data, and the same bean is then handed
 * to scale together with the chart types it may be shown as.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.CusGroupTraffic;
import com.soldanix.sdk.model.bean.LabelValue;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.resp.RespCusGroupDistribute;
import com.soldanix.sdk.model.resp.RespCusGroupTraffic;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.RoseChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.LandScapeChartActivity.ReportChartType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客群分析: 所选时段的人数、人次趋势(折线图), 客群分布(环形饼图)和复购分布(玫瑰图)
 */
public class CustomerAnalysisActivity extends ReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuContentView(R.layout.activity_customer_analysis, R.id.customer_analysis_chart_layout);
        initDate(R.id.customer_analysis_date);
    }

    /** 按所选时段取两份数据 */
    @Override
    protected void loadReport() {
        // Each Callback gets only the view ids of the charts its own request fills, so the two
        // requests never share views.
        ApiManager.getCusGroupFlow(this, dates(params("getCusGroupFlow")), new Callback<RespCusGroupTraffic>(R.id.customer_number_trend_line_chart,
                R.id.customer_number_trend_no_data, R.id.customer_person_time_trend_line_chart, R.id.customer_person_time_trend_no_data) {
            @Override
            public void onSuccess(RespCusGroupTraffic resp) {
                showFlow(resp.getResult());
            }
        });
        ApiManager.getCusGroupDistribute(this, dates(params("getCusGroupDistribute")), new Callback<RespCusGroupDistribute>(R.id.customer_ring_pie_chart_name,
                R.id.customer_rose_chart_name, R.id.customer_ring_pie_chart, R.id.fragment_customer_pie_chart_no_data, R.id.customer_rose_chart,
                R.id.fragment_customer_rose_chart_no_data) {
            @Override
            public void onSuccess(RespCusGroupDistribute resp) {
                ((TextView) findViewById(R.id.customer_ring_pie_chart_name)).setText(getString(R.string.customer_group_sum, resp.getCustomerSum()));
                ((TextView) findViewById(R.id.customer_rose_chart_name)).setText(getString(R.string.customer_group_avg_retention, resp.getAvgRetention()));
                // The ring uses retentionDistr and the rose below uses avgRetentionDistr. Both go
                // through pieBean, so their slices keep the response order.
                PieChartBean ring = pieBean(resp.getRetentionDistr());
                if (show(R.id.customer_ring_pie_chart, R.id.fragment_customer_pie_chart_no_data, ring.getyValues())) {
                    ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.customer_ring_pie_chart), ring, null);
                    // Index 0 matches PIE's place in the type list that follows. The rose chart
                    // passes 1, matching ROSE.
                    scale(chartScale(R.id.customer_ring_pie_chart), ring, 0, ReportChartType.PIE, ReportChartType.ROSE);
                }
                PieChartBean rose = pieBean(resp.getAvgRetentionDistr());
                if (show(R.id.customer_rose_chart, R.id.fragment_customer_rose_chart_no_data, rose.getyValues())) {
                    ChartUtils.showRoseChart((RoseChart) findViewById(R.id.customer_rose_chart), rose, null);
                    scale(chartScale(R.id.customer_rose_chart), rose, 1, ReportChartType.PIE, ReportChartType.ROSE);
                }
            }
        });
    }

    /**
     * One loop fills both series with the same x index i, so point i of the count line and of the
     * visit line share the label at xData[i]. For example, three results give x values 0, 1 and 2
     * in both charts.
     */
    private void showFlow(List<CusGroupTraffic> list) {
        List<String> xData = new ArrayList<>();
        List<Entry> numbers = new ArrayList<>();
        List<Entry> times = new ArrayList<>();
        String number = getString(R.string.customer_count);
        String time = getString(R.string.customer_times);
        for (int i = 0; i < list.size(); i++) {
            CusGroupTraffic traffic = list.get(i);
            xData.add(traffic.getXstr());
            // Each point carries its own x label and series name, so the marker needs no lookup
            // into xData.
            numbers.add(entry(i, traffic.getXstr(), number, traffic.getCustomerNum()));
            times.add(entry(i, traffic.getXstr(), time, traffic.getPersonTime()));
        }
        showLine(R.id.customer_number_trend_line_chart, R.id.customer_number_trend_line_chart_load_more, R.id.customer_number_trend_line_chart_scale,
                R.id.customer_number_trend_no_data, new SingleLineChartBean(xData, numbers, number));
        showLine(R.id.customer_person_time_trend_line_chart, R.id.customer_person_time_trend_line_chart_load_more, R.id.customer_person_time_trend_line_chart_scale,
                R.id.customer_person_time_trend_no_data, new SingleLineChartBean(xData, times, time));
    }

    /** 折线点: 点击时标记框显示 dateVal 和 indicator + realValue */
    private Entry entry(int x, String xstr, String indicator, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("dateVal", xstr);
        data.put("indicator", indicator + ": ");
        data.put("realValue", value);
        // The value is parsed as a float for the y position, while the raw string stays in
        // realValue for display. A null or non-numeric value makes Float.parseFloat throw.
        return new Entry(x, Float.parseFloat(value), data);
    }

    private void showLine(int chartId, int slipId, int scaleId, int noDataId, SingleLineChartBean bean) {
        // The chart, its slip image and its scale view are set up only when show accepts the
        // bean's y data.
        if (show(chartId, noDataId, bean.getyData())) {
            ChartUtils.showLineChart((CustomLineChart) findViewById(chartId), new CustomMarkerView(this, R.layout.custom_marker_view),
                    (ImageView) findViewById(slipId), bean);
            // A line bean is offered only as LINE, so 0 is the only valid index here.
            scale(findViewById(scaleId), bean, 0, ReportChartType.LINE);
        }
    }

    /**
     * Labels and entries are filled in step, so entry n belongs to label n. An empty list gives an
     * empty bean, and show then decides whether that chart is drawn.
     */
    private PieChartBean pieBean(List<LabelValue> list) {
        List<String> labels = new ArrayList<>();
        List<PieEntry> entries = new ArrayList<>();
        for (LabelValue labelValue : list) {
            labels.add(labelValue.getLabel());
            // The PieEntry holds only the parsed value; slice names stay in the separate label
            // list passed to the bean.
            entries.add(new PieEntry(Float.parseFloat(labelValue.getValue())));
        }
        PieChartBean bean = new PieChartBean(labels, entries);
        bean.setShowLegend(true);
        return bean;
    }
}
