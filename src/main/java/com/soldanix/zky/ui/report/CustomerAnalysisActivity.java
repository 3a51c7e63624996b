package com.soldanix.zky.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.CusGroupTraffic;
import com.soldanix.sdk.model.bean.LabelValue;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.resp.RespCusGroupDistribute;
import com.soldanix.sdk.model.resp.RespCusGroupTraffic;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.RoseChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.view.WaterMarkBg;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客群分析: 所选时段的人数、人次趋势(折线图), 客群分布(环形饼图)和复购分布(玫瑰图)
 */
public class CustomerAnalysisActivity extends BaseActivity {

    private TextView dateText;
    private String dateType;
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_customer_analysis);
        Menu menu = (Menu) getIntent().getSerializableExtra("menu");
        getTitleView().setTitleText(menu.getMenuName());
        if (menu.getIsWaterMark() == 1) {
            findViewById(R.id.customer_analysis_chart_layout).setBackground(new WaterMarkBg(this, waterText));
        }
        dateText = (TextView) findViewById(R.id.customer_analysis_date);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showDateSelect(CustomerAnalysisActivity.this);
            }
        });
        String today = DateUtils.getDate(new Date(), "yyyy.MM.dd");
        setDate("day", today, today, today);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL && resultCode == RESULT_OK) {
            String start = data.getStringExtra("date_res_start");
            String end = data.getStringExtra("date_res_end");
            setDate(data.getStringExtra("date_type"), start, end == null ? start : end, data.getStringExtra("display_date"));
        }
    }

    /** 换时段后重新取两份数据 */
    private void setDate(String type, String start, String end, String display) {
        dateType = type;
        startDate = start;
        endDate = end;
        dateText.setText(display);
        ApiManager.getCusGroupFlow(this, params("getCusGroupFlow"), new IDataCallBack<RespCusGroupTraffic>() {
            @Override
            public void onSuccess(RespCusGroupTraffic resp) {
                showFlow(resp.getResult());
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
        ApiManager.getCusGroupDistribute(this, params("getCusGroupDistribute"), new IDataCallBack<RespCusGroupDistribute>() {
            @Override
            public void onSuccess(RespCusGroupDistribute resp) {
                ((TextView) findViewById(R.id.customer_ring_pie_chart_name)).setText(getString(R.string.customer_group_sum, resp.getCustomerSum()));
                ((TextView) findViewById(R.id.customer_rose_chart_name)).setText(getString(R.string.customer_group_avg_retention, resp.getAvgRetention()));
                PieChartBean ring = pieBean(resp.getRetentionDistr());
                if (show(R.id.customer_ring_pie_chart, R.id.fragment_customer_pie_chart_no_data, ring.getyValues())) {
                    ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.customer_ring_pie_chart), ring, null);
                }
                PieChartBean rose = pieBean(resp.getAvgRetentionDistr());
                if (show(R.id.customer_rose_chart, R.id.fragment_customer_rose_chart_no_data, rose.getyValues())) {
                    ChartUtils.showRoseChart((RoseChart) findViewById(R.id.customer_rose_chart), rose, null);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                showToast(errCode, errMsg);
            }
        });
    }

    private Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("dateType", dateType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return params;
    }

    private void showFlow(List<CusGroupTraffic> list) {
        List<String> xData = new ArrayList<>();
        List<Entry> numbers = new ArrayList<>();
        List<Entry> times = new ArrayList<>();
        String number = getString(R.string.customer_count);
        String time = getString(R.string.customer_times);
        for (int i = 0; i < list.size(); i++) {
            CusGroupTraffic traffic = list.get(i);
            xData.add(traffic.getXstr());
            numbers.add(entry(i, traffic.getXstr(), number, traffic.getCustomerNum()));
            times.add(entry(i, traffic.getXstr(), time, traffic.getPersonTime()));
        }
        showLine(R.id.customer_number_trend_line_chart, R.id.customer_number_trend_line_chart_load_more,
                R.id.customer_number_trend_no_data, new SingleLineChartBean(xData, numbers, number));
        showLine(R.id.customer_person_time_trend_line_chart, R.id.customer_person_time_trend_line_chart_load_more,
                R.id.customer_person_time_trend_no_data, new SingleLineChartBean(xData, times, time));
    }

    /** 折线点: 点击时标记框显示 dateVal 和 indicator + realValue */
    private Entry entry(int x, String xstr, String indicator, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("dateVal", xstr);
        data.put("indicator", indicator + ": ");
        data.put("realValue", value);
        return new Entry(x, Float.parseFloat(value), data);
    }

    private void showLine(int chartId, int slipId, int noDataId, SingleLineChartBean bean) {
        if (show(chartId, noDataId, bean.getyData())) {
            ChartUtils.showLineChart((CustomLineChart) findViewById(chartId), new CustomMarkerView(this, R.layout.custom_marker_view),
                    (ImageView) findViewById(slipId), bean);
        }
    }

    private PieChartBean pieBean(List<LabelValue> list) {
        List<String> labels = new ArrayList<>();
        List<PieEntry> entries = new ArrayList<>();
        for (LabelValue labelValue : list) {
            labels.add(labelValue.getLabel());
            entries.add(new PieEntry(Float.parseFloat(labelValue.getValue())));
        }
        PieChartBean bean = new PieChartBean(labels, entries);
        bean.setShowLegend(true);
        return bean;
    }

    /** 有数据时显示图表, 否则显示无数据; 返回是否有数据 */
    private boolean show(int chartId, int noDataId, List<?> data) {
        boolean has = !data.isEmpty();
        findViewById(chartId).setVisibility(has ? View.VISIBLE : View.GONE);
        findViewById(noDataId).setVisibility(has ? View.GONE : View.VISIBLE);
        return has;
    }
}
