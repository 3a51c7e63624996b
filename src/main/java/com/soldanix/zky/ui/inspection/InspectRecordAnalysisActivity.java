/*
 * Loads and charts inspection statistics for a store and a date range. The state is siteKey,
 * dateType, startDate and endDate, which default to the root site and the current week. Tapping
 * the site or the date opens a picker, and onActivityResult copies the picked value into that
 * state and calls load again. load sends the state to getInspectionInfo. show then renders the
 * response as two text summaries, a pie chart of remote versus live counts, and a three-series bar
 * chart over the returned time buckets.
 */
package com.soldanix.zky.ui.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.MultiBarChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.resp.RespRecordDistribute;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡店报告 (60025): 门店在一段时间内不合格记录的来源 / 处理状态分布, 及各时段的趋势
 */
public class InspectRecordAnalysisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts on the root site until a store is picked.
     */
    private String siteKey = Constant.DEFAULT_ROOT_SITE;
    /**
     * "week" matches the default range that onCreate sets to the current week.
     */
    private String dateType = "week";
    private String startDate;
    private String endDate;
    private TextView siteText;
    private TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_inspetion_record_analysis);
        // The title comes from the Menu object passed in the "menu" extra.
        getTitleView().setTitleText(((Menu) getIntent().getSerializableExtra("menu")).getMenuName());
        siteText = (TextView) findViewById(R.id.analysis_site_name);
        dateText = (TextView) findViewById(R.id.analysis_date);
        siteText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        // 默认本周
        startDate = DateUtils.getDate(DateUtils.getWeekStart(new Date()), "yyyy-MM-dd");
        endDate = DateUtils.getDate(DateUtils.getWeekEnd(new Date()), "yyyy-MM-dd");
        dateText.setText(startDate + " ~ " + endDate);
        load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.analysis_site_name) {
            // Opens the store picker with the INSPECTION menu id; the siteKey and siteName it
            // returns are read in onActivityResult.
            UiHelper.showStoreInspection(this, MenuIdentity.INSPECTION, "", "1");
        } else {
            // Any other click, meaning the date text, opens the date picker.
            UiHelper.showDateSelect(this);
        }
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "getInspectionInfo");
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        params.put("dateType", dateType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The loading dialog is hidden in both callbacks.
        DialogHelp.showLoading(this);
        ApiManager.getInspectionInfo(this, params, new IDataCallBack<RespRecordDistribute>() {
            @Override
            public void onSuccess(RespRecordDistribute resp) {
                DialogHelp.hideLoading();
                show(resp);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DialogHelp.hideLoading();
                showToast(errCode, errMsg);
            }
        });
    }

    private void show(RespRecordDistribute resp) {
        // The same label strings serve the text summary and the pie slices, so the two always
        // match.
        String remote = getString(R.string.remote_inspection);
        String live = getString(R.string.live_inspection);
        ((TextView) findViewById(R.id.analysis_source_count)).setText(
                remote + " " + resp.getYcxd() + "    " + live + " " + resp.getXcxj());
        ((TextView) findViewById(R.id.analysis_status_count)).setText(
                getString(R.string.processing) + " " + resp.getPending() + "    " + getString(R.string.processed) + " " + resp.getResolved());
        // The counts arrive as strings and are parsed as floats; for example, ycxd "3" and xcxj
        // "5" give slices of 3 and 5.
        ChartUtils.showPieChart((CustomPieChart) findViewById(R.id.analysis_distribute_chart), new PieChartBean(Arrays.asList(remote, live),
                Arrays.asList(new PieEntry(Float.parseFloat(resp.getYcxd()), remote), new PieEntry(Float.parseFloat(resp.getXcxj()), live))));

        List<String> xValues = new ArrayList<>();
        // Three series in a fixed order, unqualified, processing and processed, matching the
        // legend order set below.
        List<ArrayList<BarEntry>> yValues = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            yValues.add(new ArrayList<BarEntry>());
        }
        // A null bucket list leaves no x labels and three empty series.
        if (resp.getXjList() != null) {
            for (int i = 0; i < resp.getXjList().size(); i++) {
                RespRecordDistribute.XjListBean bean = resp.getXjList().get(i);
                xValues.add(bean.getXStr());
                // The x value is the bucket's index, so bars line up with xValues; the second
                // bucket, for example, sits at x = 1 in all three series.
                yValues.get(0).add(new BarEntry(i, Float.parseFloat(bean.getUnqualified())));
                yValues.get(1).add(new BarEntry(i, Float.parseFloat(bean.getPending())));
                yValues.get(2).add(new BarEntry(i, Float.parseFloat(bean.getResolved())));
            }
        }
        MultiBarChartBean trend = new MultiBarChartBean(xValues, yValues);
        trend.setLegends(Arrays.asList(getString(R.string.unqualified), getString(R.string.processing), getString(R.string.processed)));
        ChartUtils.showBarChart((BarChart) findViewById(R.id.analysis_trend_chart), trend, (ImageView) findViewById(R.id.analysis_trend_chart_load_more));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without reloading.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD) {
            siteKey = data.getStringExtra("siteKey");
            siteText.setText(data.getStringExtra("siteName"));
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            // 日期选择返回 yyyy.MM.dd; 只选一天时没有结束日期
            dateType = data.getStringExtra("date_type");
            // Dots become dashes, turning the picker's yyyy.MM.dd into the yyyy-MM-dd sent to the
            // server.
            startDate = data.getStringExtra("date_res_start").replace('.', '-');
            String end = data.getStringExtra("date_res_end");
            // When a single day is picked, the range starts and ends on that day.
            endDate = end == null ? startDate : end.replace('.', '-');
            dateText.setText(data.getStringExtra("display_date"));
        }
        // Every OK result reloads, including one whose request code matched neither branch.
        load();
    }
}
