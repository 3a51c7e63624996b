/*
 * Shows a store's traffic or sales over a period as one line chart with an average line. A grid of
 * six preset periods sets the inherited dateType, startDate and endDate and then reloads. load
 * replaces the cached traffics list from the response. showChart builds the chart from that cache
 * for whichever metric is selected, so switching metric redraws without another request.
 */
package com.soldanix.zky.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.github.mikephil.charting.data.Entry;
import com.soldanix.sdk.model.bean.LabelValue;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.bean.Traffic;
import com.soldanix.sdk.model.enums.LimiteLineEnum;
import com.soldanix.sdk.model.resp.RespFlowDataDetails;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.report.adapter.GridViewDefaultDateAdapter;
import com.soldanix.zky.ui.report.adapter.GridViewKPIAdapter;
import com.soldanix.zky.widget.pickView.popwindow.model.DateModel;
import com.soldanix.zky.widget.pickView.popwindow.model.DateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 流量查询 (60006): 门店在时段内的客流或销售额折线 (含平均线); 常用时段 (今天 ... 上月) 一点即查, 指标切换不重新请求
 */
public class FlowDetailsActivity extends SiteDateReportActivity {

    /**
     * Preset periods in grid order, today first. The grid click handler leaves exactly one of them
     * selected.
     */
    private final List<DateModel> dates = new ArrayList<>();
    private GridViewDefaultDateAdapter dateAdapter;
    private GridViewKPIAdapter kpiAdapter;
    /**
     * Cache of the last response; showChart reads it for either metric.
     */
    private List<Traffic> traffics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_flow_details);
        getTitleView().setTitleText(R.string.traffic);
        waterMark(R.id.flow_data_details_water_mark, getIntent().getIntExtra("isWaterMark", 0));

        // The array needs at least six names, one for each preset added below.
        String[] names = getResources().getStringArray(R.array.date_list);
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        // Six more days back from yesterday lands seven days before today, inside the previous
        // week; getWeekStart and getWeekEnd then widen that date to its whole week.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        Date lastWeek = calendar.getTime();
        // Resets to today after the day arithmetic, so the month presets are counted from today.
        calendar.setTime(today);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date monthStart = calendar.getTime();
        // Stepping back a month from the 1st keeps day 1. From the 15th, calendar goes to the 1st
        // of this month, then to the 1st of last month, which becomes that preset's start.
        calendar.add(Calendar.MONTH, -1);
        addDate(DateType.DAY, names[0], today, today);
        addDate(DateType.DAY, names[1], yesterday, yesterday);
        addDate(DateType.WEEK, names[2], DateUtils.getWeekStart(today), DateUtils.getWeekEnd(today));
        addDate(DateType.WEEK, names[3], DateUtils.getWeekStart(lastWeek), DateUtils.getWeekEnd(lastWeek));
        addDate(DateType.MONTH, names[4], monthStart, DateUtils.getMonthLastDay(today));
        addDate(DateType.MONTH, names[5], calendar.getTime(), DateUtils.getMonthLastDay(calendar.getTime()));
        // The first preset, today, is marked selected when the screen opens.
        dates.get(0).setSelected(true);
        dateAdapter = new GridViewDefaultDateAdapter(this, dates);
        GridView dateGrid = (GridView) findViewById(R.id.default_date_grid_view);
        dateGrid.setAdapter(dateAdapter);
        dateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DateModel model = dates.get(position);
                // The identity comparison leaves only the clicked preset selected.
                for (DateModel date : dates) {
                    date.setSelected(date == model);
                }
                dateAdapter.notifyDataSetChanged();
                // DAY, WEEK or MONTH become "day", "week" or "month"; Locale.ENGLISH keeps the
                // lowercasing independent of the device language.
                dateType = model.getDateType().name().toLowerCase(Locale.ENGLISH);
                startDate = model.getStartDate();
                endDate = model.getEndDate();
                dateView.setText(model.getName());
                load();
            }
        });

        List<LabelValue> kpis = new ArrayList<>();
        for (int name : new int[]{R.string.traffic, R.string.sales}) {
            LabelValue kpi = new LabelValue();
            kpi.setLabel(getString(name));
            kpis.add(kpi);
        }
        // Index 0 (traffic) starts selected, matching showChart, where only 1 means sales.
        kpiAdapter = new GridViewKPIAdapter(this, kpis, 0);
        GridView kpiGrid = (GridView) findViewById(R.id.flow_data_details_indicators);
        kpiGrid.setAdapter(kpiAdapter);
        kpiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only redraws from the cached traffics; no request is sent.
                kpiAdapter.setIndex(position);
                showChart();
            }
        });
        initPickers();
    }

    /** 常用时段, 日期按 yyyy-MM-dd */
    private void addDate(DateType type, String name, Date start, Date end) {
        dates.add(new DateModel(type, name, DateUtils.getDate(start, "yyyy-MM-dd"), DateUtils.getDate(end, "yyyy-MM-dd"), false));
    }

    @Override
    void load() {
        // Cleared before the request, so a metric switch before the response arrives draws none of
        // the previous period's points.
        traffics = new ArrayList<>();
        DialogHelp.showLoading(this);
        ApiManager.getStoresPFIByTypeAndPeriod(this, params("getStoresPFIByTypeAndPeriod"),
                new Callback<RespFlowDataDetails>(R.id.flow_data_details_chart, R.id.flow_data_details_no_data) {
            @Override
            void show(RespFlowDataDetails resp) {
                traffics = resp.getFlowDataTrendMap();
                showChart();
            }
        });
    }

    /** 所选指标: 0 客流 (in), 1 销售额 (sale) */
    private void showChart() {
        // Any index other than 1 is treated as traffic.
        boolean sale = kpiAdapter.getIndex() == 1;
        String indicator = getString(sale ? R.string.sales : R.string.traffic);
        List<String> x = new ArrayList<>();
        List<Entry> y = new ArrayList<>();
        for (Traffic traffic : traffics) {
            // x comes from the list size before the label is added, so point n sits at x = n
            // beside label n.
            y.add(entry(x.size(), traffic.getXstr(), sale ? traffic.getSale() : traffic.getIn(), indicator + ": "));
            x.add(traffic.getXstr());
        }
        SingleLineChartBean bean = new SingleLineChartBean(x, y, indicator);
        // Set on every redraw, because each call builds a fresh bean.
        bean.setType(LimiteLineEnum.AVERAGE);
        showLine(R.id.flow_data_details_chart, R.id.flow_data_details_chart_load_more, R.id.flow_data_details_chart_scale,
                R.id.flow_data_details_no_data, bean);
    }
}
