/*
 * Shows gender and age-group reports for the chosen period, all from one request. showSex folds
 * every time point into one male and one female total for a pie chart. showAge walks its list
 * once: it sums each of six age groups for a bar chart and builds one line per group for a line
 * chart. Each chart is drawn only when show accepts the raw list, and its bean then goes to scale
 * with the chart types allowed for it.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.CustomerAge;
import com.soldanix.sdk.model.bean.CustomerSex;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.resp.RespCustomerProperty;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.LandScapeChartActivity.ReportChartType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 顾客属性: 所选时段的性别占比(饼图)和各年龄段人数(柱状图), 均为各时间点之和; 各年龄段人数随时间的变化(折线图)
 */
public class CustomerAttrsActivity extends ReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuContentView(R.layout.activity_customer_attrs, R.id.customer_attrs_layout);
        initDate(R.id.customer_attrs_date);
    }

    /** 按所选时段取数据 */
    @Override
    protected void loadReport() {
        // One response feeds all three charts, so the Callback gets the chart and empty-view ids
        // of every one of them.
        ApiManager.getCustomerAttrs(this, dates(params("getCustomerAttrs")), new Callback<RespCustomerProperty>(R.id.customer_ring_pie_chart,
                R.id.sex_property_pie_chart_empty, R.id.age_property_barchart, R.id.age_property_barchart_empty, R.id.age_property_linechart,
                R.id.age_property_linechart_empty) {
            @Override
            public void onSuccess(RespCustomerProperty resp) {
                showSex(resp.getSex());
                showAge(resp.getAge());
            }
        });
    }

    private void showSex(List<CustomerSex> list) {
        // The check runs on the raw list, before any value is parsed.
        if (!show(R.id.customer_ring_pie_chart, R.id.sex_property_pie_chart_empty, list)) {
            return;
        }
        // Totals run across all time points. For example, males "3" and "5" with females "2" and
        // "4" give a pie of 8 against 6.
        float male = 0;
        float female = 0;
        for (CustomerSex sex : list) {
            male += Float.parseFloat(sex.getMale());
            female += Float.parseFloat(sex.getFemale());
        }
        // Labels and entries are in the same order, male first, so each slice gets its own name.
        PieChartBean bean = new PieChartBean(Arrays.asList(getString(R.string.customer_in_shop_male), getString(R.string.customer_in_shop_female)),
                Arrays.asList(new PieEntry(male), new PieEntry(female)));
        bean.setShowLegend(true);
        ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.customer_ring_pie_chart), bean, null);
        scale(chartScale(R.id.customer_ring_pie_chart), bean, 0, ReportChartType.PIE, ReportChartType.ROSE);
    }

    private void showAge(List<CustomerAge> list) {
        // The array needs at least six names, because names.get(i) runs for i up to 5 and the bar
        // labels come from the same list.
        List<String> names = Arrays.asList(getResources().getStringArray(R.array.ageBarChartXVals));
        // 与 ageBarChartXVals 同序: 少年, 青年, 成年, 中青年, 中年, 老年; 每段一条折线, 柱为各时间点之和
        float[] sums = new float[6];
        List<String> xData = new ArrayList<>();
        List<List<Entry>> lines = new ArrayList<>();
        for (int i = 0; i < sums.length; i++) {
            lines.add(new ArrayList<Entry>());
        }
        for (CustomerAge age : list) {
            // The getter order must match the order of sums and names; swapping two getters would
            // put one group's numbers under another's label.
            String[] values = {age.getJuvenile(), age.getTeen(), age.getYouth(), age.getMiddle_youth(), age.getMiddle(), age.getElder()};
            for (int i = 0; i < sums.length; i++) {
                sums[i] += Float.parseFloat(values[i]);
                // x is read from xData.size() before this record's label is added below, so the
                // n-th record sits at x = n in all six lines; the first record's points all sit at
                // 0. This static entry takes the value before the indicator.
                lines.get(i).add(SiteDateReportActivity.entry(xData.size(), age.getxTime(), values[i], names.get(i) + ": "));
            }
            xData.add(age.getxTime());
        }
        // sums and lines are built even when a chart is then hidden, because both charts share the
        // one loop above.
        if (show(R.id.age_property_barchart, R.id.age_property_barchart_empty, list)) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < sums.length; i++) {
                // Bar i is age group i with its summed total at x = i, matching the label
                // names.get(i).
                entries.add(new BarEntry(i, sums[i]));
            }
            SingleBarChartBean bean = new SingleBarChartBean(names, entries);
            ChartUtils.showBarChart((BarChart) findViewById(R.id.age_property_barchart), bean, (ImageView) findViewById(R.id.age_property_bar_chart_load_more));
            scale(findViewById(R.id.age_property_bar_chart_scale), bean, 0, ReportChartType.BAR);
        }
        if (show(R.id.age_property_linechart, R.id.age_property_linechart_empty, list)) {
            MultiLineChartBean bean = new MultiLineChartBean(xData, lines);
            // Legend entries follow the order of lines, so legend i names line i.
            bean.setLegendData(names);
            CustomLineChart chart = (CustomLineChart) findViewById(R.id.age_property_linechart);
            CustomMarkerView marker = new CustomMarkerView(this, R.layout.custom_marker_view);
            // The same marker is set on the chart here and also passed to showMultiLineChart.
            chart.setMarker(marker);
            ChartUtils.showMultiLineChart(chart, marker, (ImageView) findViewById(R.id.age_property_chart_load_more), bean);
            scale(findViewById(R.id.age_property_lint_chart_scale), bean, 0, ReportChartType.LINE);
        }
    }
}
