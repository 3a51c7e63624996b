/*
 * Shows customer attention per store, without a date range: onCreate calls loadReport directly,
 * and loadReport sends two requests. One response becomes a horizontal bar chart ranked by store,
 * with marker data on each bar. The other becomes a flat list of strings for a GridView: the
 * header cells first, then four cells per store. Both sections draw only when show accepts their
 * list.
 */
package com.soldanix.zky.ui.attention;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.github.mikephil.charting.data.BarEntry;
import com.soldanix.sdk.model.bean.Attention;
import com.soldanix.sdk.model.bean.AttentionAnalysis;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.resp.RespAttention;
import com.soldanix.sdk.model.resp.RespAttentionAnalysis;
import com.soldanix.sdk.mp.CustomHorBarChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.ReportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顾客关注: 各门店关注度排名(横向柱状图)和关注比例表(门店, 客流, 关注度, 关注比)
 */
public class AttentionActivity extends ReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuContentView(R.layout.activity_attention, R.id.attention_layout);
        // No date filter is set up, so the report loads here once.
        loadReport();
    }

    /** 不分时段 */
    @Override
    protected void loadReport() {
        ApiManager.getSiteAttentionAnalysis(this, params("getSiteAttentionAnalysis"), new Callback<RespAttentionAnalysis>() {
            @Override
            public void onSuccess(RespAttentionAnalysis resp) {
                showAnalysis(resp.getResult());
            }
        });
        ApiManager.getSiteAttention(this, params("getSiteAttention"), new Callback<RespAttention>() {
            @Override
            public void onSuccess(RespAttention resp) {
                showProportion(resp.getResult());
            }
        });
    }

    private void showAnalysis(List<AttentionAnalysis> list) {
        if (!show(R.id.atte_analysis_rank, R.id.attention_analysis_no_data, list)) {
            return;
        }
        List<String> sites = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each bar at x = i keeps its store name, an indicator label and the raw attention
            // string for the marker. The attention string must parse as a float.
            AttentionAnalysis analysis = list.get(i);
            Map<String, String> data = new HashMap<>();
            data.put("dateVal", analysis.getSiteName());
            data.put("indicator", getString(R.string.attention_indicator));
            data.put("realValue", analysis.getAttention());
            sites.add(analysis.getSiteName());
            entries.add(new BarEntry(i, Float.parseFloat(analysis.getAttention()), data));
        }
        ChartUtils.showHorBarChart((CustomHorBarChart) findViewById(R.id.atte_analysis_rank), new SingleBarChartBean(sites, entries),
                new CustomMarkerView(this, R.layout.hor_bar_chart_marker_view));
    }

    /** 表格: 先一行表头, 再每店一行, 每格一项 */
    private void showProportion(List<Attention> list) {
        if (!show(R.id.atte_proportion_rank, R.id.attention_proportion_no_data, list)) {
            return;
        }
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, which would
        // reject addAll.
        List<String> cells = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.attention_columns)));
        for (Attention attention : list) {
            // Each store adds its cells in this order: name, traffic, attention, attention rate.
            // With a four-name header and two stores, the adapter gets 12 strings.
            cells.addAll(Arrays.asList(attention.getSiteName(), attention.getTraffic(), attention.getAttention(), attention.getAttentionRate()));
        }
        ((GridView) findViewById(R.id.atte_proportion_rank)).setAdapter(new ArrayAdapter<>(this, R.layout.list_attention_analysis_item, cells));
    }
}
