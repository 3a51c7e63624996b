/*
 * Adds a store choice to the period choice for traffic reports, and draws their line charts.
 * initPickers wires both selector buttons and starts the first load. A site result is stored by
 * sitePicked before the inherited onActivityResult reloads. params sends siteKey plus the period
 * in yyyy-MM-dd form. Server series become chart entries through entry and lines, then showLine or
 * showLines toggles the no-data view, attaches a marker and wires the zoom button. Subclass
 * requests use the inner Callback, which hides the loading dialog before showing the reply or
 * resetting the views.
 */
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
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.Constant;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客流报表的公共部分: 时段之外再选门店 (选择页返回后重新加载, 默认全部门店)、请求参数带门店、折线图
 */
abstract class SiteDateReportActivity extends ReportActivity {

    /**
     * Starts at Constant.DEFAULT_ROOT_SITE and is replaced by the site screen's siteKey extra.
     */
    String siteKey = Constant.DEFAULT_ROOT_SITE;
    TextView siteView;

    /** 按当前门店与时段加载数据 */
    abstract void load();

    @Override
    protected void loadReport() {
        // Routes ReportActivity's hook to load(), which each report implements.
        load();
    }

    /** 选择条 (include_report_date_site_select_view) 接到选择页上, 然后加载 */
    void initPickers() {
        siteView = (TextView) findViewById(R.id.btn_select_store);
        siteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty bundle is passed; the pick comes back through onActivityResult with
                // REQUEST_CODE_FOR_RESULT_SELECT_SITE.
                UiHelper.showSiteSelect(SiteDateReportActivity.this, new Bundle());
            }
        });
        initDate(R.id.btn_select_time);
    }

    @Override
    protected Map<String, String> params(String action) {
        Map<String, String> params = super.params(action);
        params.put("siteKey", siteKey);
        // Each request therefore carries action, uid, siteKey, dateType, startDate and endDate.
        return dates(params);
    }

    /** 门店页的结果先记下, 再由父类重新加载 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_SELECT_SITE) {
            sitePicked(data);
        }
        // This runs after sitePicked so the parent's reload uses the new siteKey; each OK result
        // leads to exactly one reload.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 这些报表的请求日期写作 yyyy-MM-dd */
    @Override
    String date(String picked) {
        // yyyy.MM.dd becomes yyyy-MM-dd, both for picked dates and for today's default set by the
        // field initializer.
        return picked.replace('.', '-');
    }

    void sitePicked(Intent data) {
        siteKey = data.getStringExtra("siteKey");
        siteView.setText(data.getStringExtra("siteName"));
    }

    /** 折线图的点: x 为下标, 标记视图读 dateVal、indicator、realValue */
    static Entry entry(int x, String dateVal, String value, String indicator) {
        HashMap<String, String> data = new HashMap<>();
        data.put("dateVal", dateVal);
        data.put("indicator", indicator);
        data.put("realValue", value);
        // value must parse as a float because it becomes the y value; the original string is also
        // kept in the map for the marker to show.
        return new Entry(x, Float.parseFloat(value), data);
    }

    /** 画单条折线 (ids: chart, chart_load_more, chart_scale, no_data); 没有点时只显示暂无数据 */
    void showLine(int chartId, int loadMoreId, int scaleId, int noDataId, final SingleLineChartBean bean) {
        // This calls the private boolean overload below, not ReportActivity's list version; with
        // no y points the chart is only made invisible and nothing is drawn.
        if (show(chartId, noDataId, bean.getyData().isEmpty())) {
            CustomMarkerView marker = marker(chartId, scaleId, bean);
            ChartUtils.showLineChart((CustomLineChart) findViewById(chartId), marker, (ImageView) findViewById(loadMoreId), bean);
        }
    }

    /** 画多条折线, 同 showLine */
    void showLines(int chartId, int loadMoreId, int scaleId, int noDataId, final MultiLineChartBean bean) {
        // Emptiness is judged by the x labels here, not by the y series.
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
                // Example: a point with a null value and in of "12" plots 12.
                String value = traffic.getValue() != null ? traffic.getValue() : traffic.getIn();
                // x is the entry's index within its own line, so all lines share positions 0, 1, 2
                // and so on, labelled from the first line; legends must hold at least as many
                // names as there are lines.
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
        // The empty chart is set to INVISIBLE, unlike the GONE used in ReportActivity.show, so it
        // keeps its place in the layout.
        findViewById(chartId).setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        findViewById(noDataId).setVisibility(empty ? View.VISIBLE : View.GONE);
        return !empty;
    }

    /** 标记视图, 放大按钮打开横屏图表 */
    private CustomMarkerView marker(int chartId, int scaleId, final Object bean) {
        CustomMarkerView marker = new CustomMarkerView(this, R.layout.custom_marker_view);
        ((CustomLineChart) findViewById(chartId)).setMarker(marker);
        // Each chart's zoom button opens the landscape chart with the LINE type only, starting at
        // index 0.
        scale(findViewById(scaleId), bean, 0, LandScapeChartActivity.ReportChartType.LINE);
        return marker;
    }

    /** 请求回调: 先收起加载框; 失败时清掉所给视图 (见 ReportActivity.Callback) */
    abstract class Callback<T> extends ReportActivity.Callback<T> {

        Callback(int... shown) {
            super(shown);
        }

        abstract void show(T resp);

        @Override
        public void onSuccess(T resp) {
            // hideLoading runs before the reply is shown, on success and on failure alike.
            DialogHelp.hideLoading();
            show(resp);
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // Then the parent resets the views given to the constructor and shows the server's
            // reason.
            DialogHelp.hideLoading();
            super.onError(errCode, errMsg);
        }
    }
}
