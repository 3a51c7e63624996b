package com.soldanix.zky.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.bean.Traffic;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.view.WaterMarkBg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客流报表的公共部分: 门店与时段选择条 (选择页返回后重新加载, 默认全部门店、今天)、请求参数、折线图与水印
 */
abstract class SiteDateReportActivity extends BaseActivity {

    String siteKey = Constant.DEFAULT_ROOT_SITE;
    String dateType = "day";
    /** yyyy-MM-dd */
    String startDate = DateUtils.getDate(new Date(), "yyyy-MM-dd");
    String endDate = startDate;
    TextView siteView;
    TextView dateView;

    /** 按当前门店与时段加载数据 */
    abstract void load();

    /** 选择条 (include_report_date_site_select_view) 接到选择页上, 然后加载 */
    void initPickers() {
        siteView = (TextView) findViewById(R.id.btn_select_store);
        dateView = (TextView) findViewById(R.id.btn_select_time);
        dateView.setText(startDate.replace('-', '.'));
        siteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showSiteSelect(SiteDateReportActivity.this, new Bundle());
            }
        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showDateSelect(SiteDateReportActivity.this);
            }
        });
        load();
    }

    Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        params.put("dateType", dateType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            datePicked(data);
        } else if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            sitePicked(data);
        }
        load();
    }

    /** 日期页返回 yyyy.MM.dd, 结束日期可能没有 */
    void datePicked(Intent data) {
        dateType = data.getStringExtra("date_type");
        startDate = data.getStringExtra("date_res_start").replace('.', '-');
        endDate = data.hasExtra("date_res_end") ? data.getStringExtra("date_res_end").replace('.', '-') : startDate;
        dateView.setText(data.getStringExtra("display_date"));
    }

    void sitePicked(Intent data) {
        siteKey = data.getStringExtra("siteKey");
        siteView.setText(data.getStringExtra("siteName"));
    }

    /** isWaterMark 为 1 时给图表底下的视图铺上水印 */
    void waterMark(int viewId, int isWaterMark) {
        if (isWaterMark == 1) {
            findViewById(viewId).setBackground(new WaterMarkBg(this, waterText));
        }
    }

    /** 折线图的点: x 为下标, 标记视图读 dateVal、indicator、realValue */
    static Entry entry(int x, String dateVal, String value, String indicator) {
        HashMap<String, String> data = new HashMap<>();
        data.put("dateVal", dateVal);
        data.put("indicator", indicator);
        data.put("realValue", value);
        return new Entry(x, Float.parseFloat(value), data);
    }

    /** 画单条折线 (ids: chart, chart_load_more, chart_scale, no_data); 没有点时只显示暂无数据 */
    void showLine(int chartId, int loadMoreId, int scaleId, int noDataId, final SingleLineChartBean bean) {
        if (show(chartId, noDataId, bean.getyData().isEmpty())) {
            CustomMarkerView marker = marker(chartId, scaleId, bean);
            ChartUtils.showLineChart((CustomLineChart) findViewById(chartId), marker, (ImageView) findViewById(loadMoreId), bean);
        }
    }

    /** 画多条折线, 同 showLine */
    void showLines(int chartId, int loadMoreId, int scaleId, int noDataId, final MultiLineChartBean bean) {
        if (show(chartId, noDataId, bean.getxData().isEmpty())) {
            CustomMarkerView marker = marker(chartId, scaleId, bean);
            ChartUtils.showMultiLineChart((CustomLineChart) findViewById(chartId), marker, (ImageView) findViewById(loadMoreId), bean);
        }
    }

    /** 每条线取 value, 没有时取进店客流; x 轴取第一条线的 xstr */
    static MultiLineChartBean lines(List<String> legends, List<List<Traffic>> lines) {
        List<String> x = new ArrayList<>();
        List<List<Entry>> y = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (Traffic traffic : lines.get(i)) {
                String value = traffic.getValue() != null ? traffic.getValue() : traffic.getIn();
                entries.add(entry(entries.size(), traffic.getXstr(), value, legends.get(i) + ": "));
                if (i == 0) {
                    x.add(traffic.getXstr());
                }
            }
            y.add(entries);
        }
        MultiLineChartBean bean = new MultiLineChartBean(x, y);
        bean.setLegendData(legends);
        return bean;
    }

    private boolean show(int chartId, int noDataId, boolean empty) {
        findViewById(chartId).setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        findViewById(noDataId).setVisibility(empty ? View.VISIBLE : View.GONE);
        return !empty;
    }

    /** 标记视图, 放大按钮打开横屏图表 */
    private CustomMarkerView marker(int chartId, int scaleId, final Object bean) {
        CustomMarkerView marker = new CustomMarkerView(this, R.layout.custom_marker_view);
        ((CustomLineChart) findViewById(chartId)).setMarker(marker);
        findViewById(scaleId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LandScapeChartActivity.ReportChartType> types = Collections.singletonList(LandScapeChartActivity.ReportChartType.LINE);
                if (bean instanceof SingleLineChartBean) {
                    UiHelper.showLandScapeReportChart(SiteDateReportActivity.this, (SingleLineChartBean) bean, types, 0);
                } else {
                    UiHelper.showLandScapeReportChart(SiteDateReportActivity.this, (MultiLineChartBean) bean, types, 0);
                }
            }
        });
        return marker;
    }

    /** 请求回调: 收起加载框; 失败时显示服务器给出的原因 */
    abstract class Callback<T> implements IDataCallBack<T> {

        abstract void show(T resp);

        @Override
        public void onSuccess(T resp) {
            DialogHelp.hideLoading();
            show(resp);
        }

        @Override
        public void onError(int errCode, String errMsg) {
            DialogHelp.hideLoading();
            showToast(errCode, errMsg);
        }
    }
}
