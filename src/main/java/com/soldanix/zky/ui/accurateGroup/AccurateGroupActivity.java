/*
 * Draws the accurate customer-group report for the chosen time range. onCreate sets up the menu
 * layout and the date filter, and loadReport starts six independent requests whose callbacks each
 * fill one section. Each section passes its view, its no-data view and its list to show, and draws
 * only when show returns true. Pie charts sit next to a list adapter that serves as their legend,
 * bar charts use the list index as x, and the trend chart draws one line per KPI with marker data
 * on each point. Every value string goes through Float.parseFloat, so a non-numeric value throws.
 */
package com.soldanix.zky.ui.accurateGroup;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.ChartDataBean;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.resp.RespGroupOverView;
import com.soldanix.sdk.model.resp.RespGroupRecomeDetail;
import com.soldanix.sdk.model.resp.RespGroupRecomeList;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.accurateGroup.adapter.LvGroupOverViewAgeAdapter;
import com.soldanix.zky.ui.accurateGroup.adapter.LvGroupOverViewSexAdapter;
import com.soldanix.zky.ui.accurateGroup.adapter.LvGroupRecomeProportionAdapter;
import com.soldanix.zky.ui.report.ReportActivity;
import com.soldanix.zky.utils.ListViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精准客群分析: 客群概览(性别、年龄、会员), 客群趋势, 客户回头(总览、占比、间隔、次数)
 */
public class AccurateGroupActivity extends ReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuContentView(R.layout.activity_accurate_group, R.id.accurate_group_layout);
        initDate(R.id.group_overview_filter_view);
    }

    /** 按所选时段取六份数据 (各接口自己写 action, 每次须用新的参数表) */
    @Override
    protected void loadReport() {
        // The six requests are separate, so sections fill in whatever order their responses
        // arrive.
        ApiManager.getAccGroupOverview(this, params(), new Callback<RespGroupOverView>() {
            @Override
            public void onSuccess(RespGroupOverView resp) {
                // The sex section is gated on its background view; the pie and its table draw only
                // when show accepts the list.
                if (show(R.id.accurate_group_overview_sex_chart_bg, R.id.accurate_group_overview_sex_no_chart, resp.getSexList())) {
                    ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.accurate_group_overview_sex_pie_chart), pieBean(resp.getSexList()));
                    showTable(R.id.accurate_group_overview_sex_table, new LvGroupOverViewSexAdapter(AccurateGroupActivity.this, resp.getSexList()));
                }
                // The age section has no chart, so the table itself is the view passed to show.
                if (show(R.id.accurate_group_overview_age_table, R.id.accurate_group_overview_age_no_chart, resp.getAgeList())) {
                    showTable(R.id.accurate_group_overview_age_table, new LvGroupOverViewAgeAdapter(AccurateGroupActivity.this, resp.getAgeList()));
                }
                showBar(R.id.accurate_group_overview_member_bar_chart, R.id.accurate_group_overview_member_no_chart, resp.getVipList());
            }
        });
        ApiManager.getAccGroupTrend(this, params(), new Callback<RespGroupRecomeList>() {
            @Override
            public void onSuccess(RespGroupRecomeList resp) {
                showTrend(resp.getKpiDataMap());
            }
        });
        // Writes three totals into formatted strings: traffic, returning traffic and rate. This
        // section has no no-data check.
        ApiManager.getCusBackOverview(this, params(), new Callback<RespGroupRecomeDetail>() {
            @Override
            public void onSuccess(RespGroupRecomeDetail resp) {
                ((TextView) findViewById(R.id.accurate_group_recome_total)).setText(getString(R.string.group_recome_total, resp.getTraffic()));
                ((TextView) findViewById(R.id.accurate_group_recome_num)).setText(getString(R.string.group_recome_num, resp.getBackTraffic()));
                ((TextView) findViewById(R.id.accurate_group_recome_rate)).setText(getString(R.string.group_recome_rate, resp.getRate()));
            }
        });
        ApiManager.getCusBackProportion(this, params(), new Callback<RespGroupRecomeList>() {
            @Override
            public void onSuccess(RespGroupRecomeList resp) {
                if (show(R.id.accurate_group_recome_proportion_bg, R.id.accurate_group_recome_pie_no_chart, resp.getDataList())) {
                    ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.accurate_group_recome_pie_chart), pieBean(resp.getDataList()));
                    showTable(R.id.accurate_group_recome_table, new LvGroupRecomeProportionAdapter(AccurateGroupActivity.this, resp.getDataList()));
                }
            }
        });
        ApiManager.getCusBackInterval(this, params(), new Callback<RespGroupRecomeList>() {
            @Override
            public void onSuccess(RespGroupRecomeList resp) {
                showBar(R.id.accurate_group_recome_period_bar_chart, R.id.accurate_group_recome_period_no_chart, resp.getDataList());
            }
        });
        ApiManager.getCusBackCount(this, params(), new Callback<RespGroupRecomeList>() {
            @Override
            public void onSuccess(RespGroupRecomeList resp) {
                showBar(R.id.accurate_group_recome_times_bar_chart, R.id.accurate_group_recome_times_no_chart, resp.getDataList());
            }
        });
    }

    /** action 留空, 由接口写入 */
    private Map<String, String> params() {
        // Each call builds a fresh map, and dates then adds the selected range to it.
        return dates(params(null));
    }

    /** 饼图不画图例: 下方带色点的表格即图例 */
    private PieChartBean pieBean(List<ChartDataBean> list) {
        // labels and entries stay aligned by index: entry i holds the value of the item labelled
        // at i.
        List<String> labels = new ArrayList<>();
        List<PieEntry> entries = new ArrayList<>();
        for (ChartDataBean bean : list) {
            labels.add(bean.getLabel());
            // Only the value goes into the PieEntry, so values "30" and "70" become slices of 30f
            // and 70f; the bean carries the labels separately.
            entries.add(new PieEntry(Float.parseFloat(bean.getValue())));
        }
        return new PieChartBean(labels, entries);
    }

    /** 滚动页中的列表按全部行撑开 */
    private void showTable(int listId, BaseAdapter adapter) {
        ListView listView = (ListView) findViewById(listId);
        listView.setAdapter(adapter);
        // Called after setAdapter, so the height is measured from this adapter's rows.
        ListViewUtils.setListViewHeightBasedOnChildren(listView);
    }

    private void showBar(int chartId, int noDataId, List<ChartDataBean> list) {
        // Returns without drawing when show rejects the list.
        if (!show(chartId, noDataId, list)) {
            return;
        }
        List<String> labels = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getLabel());
            // x is the row index, so three rows give bars at 0, 1 and 2 under labels 0 to 2.
            entries.add(new BarEntry(i, Float.parseFloat(list.get(i).getValue())));
        }
        // Passing null means these bars get no marker view.
        ChartUtils.showBarChart((BarChart) findViewById(chartId), new SingleBarChartBean(labels, entries), null);
    }

    /** 每个对比项一条折线, 横坐标取第一项各点的 xstr */
    private void showTrend(List<RespGroupRecomeList.KpiDataMapBean> kpis) {
        List<String> xData = new ArrayList<>();
        List<List<Entry>> yData = new ArrayList<>();
        List<String> legends = new ArrayList<>();
        // For example, two KPIs with seven points each give seven x labels, two lines and two
        // legend names.
        for (int k = 0; k < kpis.size(); k++) {
            List<ChartDataBean> points = kpis.get(k).getDataList();
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                // Only the first KPI supplies x labels, so point i of every line appears under the
                // first KPI's date i.
                if (k == 0) {
                    xData.add(points.get(i).getXstr());
                }
                // Marker data for a point: its date, the KPI name followed by a colon, and the raw
                // value string.
                Map<String, String> data = new HashMap<>();
                data.put("dateVal", points.get(i).getXstr());
                data.put("indicator", kpis.get(k).getKpiName() + ": ");
                data.put("realValue", points.get(i).getValue());
                entries.add(new Entry(i, Float.parseFloat(points.get(i).getValue()), data));
            }
            legends.add(kpis.get(k).getKpiName());
            yData.add(entries);
        }
        // Gated on xData, so with no KPIs, or a first KPI with no points, the chart is not drawn.
        if (show(R.id.accurate_group_trend_line_chart1, R.id.accurate_group_trend_chart1_no_data, xData)) {
            MultiLineChartBean bean = new MultiLineChartBean(xData, yData);
            bean.setLegendData(legends);
            ChartUtils.showMultiLineChart((CustomLineChart) findViewById(R.id.accurate_group_trend_line_chart1),
                    new CustomMarkerView(this, R.layout.custom_marker_view), (ImageView) findViewById(R.id.accurate_group_trend_line_chart1_load_more), bean);
        }
    }
}
