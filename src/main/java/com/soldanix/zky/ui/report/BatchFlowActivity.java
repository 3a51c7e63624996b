/*
 * Builds the batch-flow report for the chosen sites and dates: three summary figures, a stacked
 * bar chart per store, and a paged list of batch details. load shows the loading dialog and starts
 * the summary and chart requests. It then reloads details from page 1, so any reload also resets
 * the list. Pull-down runs load; pull-up asks for the next detail page. The details list and
 * pageNo are shared between loadDetails and its callback. Page 1 replaces the list, later pages
 * are appended, and load-more stays enabled only while the server reports a next page.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.soldanix.sdk.model.bean.BatchFlowDetail;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.StackedBarChartBean;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.model.resp.RespBatchFlow;
import com.soldanix.sdk.model.resp.RespBatchFlowInfo;
import com.soldanix.sdk.mp.CustomerBarChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.adapter.ListViewBatchFlowAdapter;
import com.soldanix.zky.widget.freshLoadView.RefreshLayout;
import com.soldanix.zky.widget.freshLoadView.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分批客流 (60032): 批次数、批次客流、批均人数及环比, 各门店批次数与批次客流的堆积柱状图, 批次明细 (上拉加载下一页)
 */
public class BatchFlowActivity extends SiteDateReportActivity {

    /**
     * Final list shared with the adapter; it is changed in place and never replaced.
     */
    private final List<BatchFlowDetail> details = new ArrayList<>();
    private ListViewBatchFlowAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Last detail page loaded. It starts at 0 and becomes 1 after the first successful load.
     */
    private int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_batch_flow);
        // The "menu" extra is required; its name becomes the title.
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        ListView listView = (ListView) findViewById(R.id.batch_flow_table);
        listView.setEmptyView(findViewById(R.id.empty));
        adapter = new ListViewBatchFlowAdapter(this, details);
        listView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads the summary and chart as well as the details.
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo advances only when a page succeeds, so a failed pull-up retries the same
                // page.
                loadDetails(pageNo + 1);
            }
        });
        initPickers();
    }

    @Override
    void load() {
        DialogHelp.showLoading(this);
        // The Callback is given the three summary text views it owns.
        ApiManager.getBatchFlowInfo(this, params("getBatchFlow"), new Callback<RespBatchFlowInfo>(R.id.batch_flow_num, R.id.batch_flow_flow, R.id.batch_flow_avg) {
            @Override
            void show(RespBatchFlowInfo resp) {
                setText(R.id.batch_flow_num, R.string.batch_num, resp.getBatchNum(), resp.getNumRatio());
                setText(R.id.batch_flow_flow, R.string.batch_flow, resp.getBatchFlow(), resp.getFlowRatio());
                setText(R.id.batch_flow_avg, R.string.batch_avg_flow, resp.getBatchAvg(), resp.getAvgRatio());
            }
        });
        // getBatchFlowInfo 已占用 getBatchFlow
        ApiManager.getBatchFlow(this, params("getBatchFlowList"), new Callback<RespBatchFlow>(R.id.batch_flow_chart, R.id.batch_flow_chart_no_data) {
            @Override
            void show(RespBatchFlow resp) {
                showChart(resp);
            }
        });
        // Detail loading is tied to every load, so the list always matches the current filters.
        loadDetails(1);
    }

    /**
     * The name goes on the first line and value then ratio on the second; for example, value "120"
     * and ratio "5%" give "…\n120 5%".
     */
    private void setText(int viewId, int name, String value, String ratio) {
        ((TextView) findViewById(viewId)).setText(getString(name) + "\n" + value + " " + ratio);
    }

    /** 每个门店一根柱: 批次数叠批次客流 (flowList 与 numList 门店顺序相同) */
    private void showChart(RespBatchFlow resp) {
        // The two labels serve as the stack legends and as the marker's indicator names.
        String[] labels = {getString(R.string.batch_num), getString(R.string.batch_flow)};
        List<String> sites = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        // Loops over numList and reads flowList at the same index, so flowList needs at least as
        // many entries.
        for (int i = 0; i < resp.getNumList().size(); i++) {
            String num = resp.getNumList().get(i).getValue();
            String flow = resp.getFlowList().get(i).getValue();
            Map<String, String> data = new HashMap<>();
            data.put("xValue", resp.getNumList().get(i).getSiteName());
            data.put("indicator0", labels[0] + ": ");
            data.put("realValue0", num);
            data.put("indicator1", labels[1] + ": ");
            data.put("realValue1", flow);
            // Each bar stacks the batch count under the batch flow; for example, num "3" and flow
            // "45" give the stack {3, 45}.
            entries.add(new BarEntry(i, new float[]{Float.parseFloat(num), Float.parseFloat(flow)}, data));
            sites.add(data.get("xValue"));
        }
        // show gets the entries to decide the chart's no-data state; the chart is then configured
        // with the same entries.
        show(R.id.batch_flow_chart, R.id.batch_flow_chart_no_data, entries);
        CustomerBarChart chart = (CustomerBarChart) findViewById(R.id.batch_flow_chart);
        CustomMarkerView marker = new CustomMarkerView(this, R.layout.custom_marker_view);
        chart.setMarker(marker);
        ChartUtils.showStarkedChart(chart, new StackedBarChartBean(sites, entries, labels, null, true), marker);
    }

    /** 第 1 页替换列表, 之后的页接在后面; 单日显示时刻, 多日显示日期 */
    private void loadDetails(final int page) {
        // Base parameters plus the page number.
        Map<String, String> params = params("getBatchFlowDetail");
        params.put("pageNo", String.valueOf(page));
        ApiManager.getBatchFlowDetail(this, params, new Callback<Page<BatchFlowDetail>>() {
            @Override
            void show(Page<BatchFlowDetail> resp) {
                pageNo = page;
                if (page == 1) {
                    details.clear();
                }
                details.addAll(resp.getResult());
                // The second argument is true when the range spans more than one day, which
                // selects dates instead of times in the rows.
                adapter.updateListView(details, !startDate.equals(endDate));
                // Load-more is enabled only while the server says there is another page.
                refreshLayout.setEnableLoadmore(resp.isHasNext());
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // If page 1 fails, the list is emptied so that results for the old filters do not
                // stay on screen; a failed later page keeps the rows already loaded.
                if (page == 1) {
                    details.clear();
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
