/*
 * Base for report screens: it holds the chosen period (type, start and end date), which defaults
 * to today, and builds requests from it. A subclass sets its layout, then calls initDate to wire
 * the period bar, and initDate triggers loadReport at once. After that, every OK result from
 * another screen reloads the report, and a date-screen result is first copied into the fields by
 * datePicked. Request maps come from params plus dates. Failed requests go through Callback, which
 * resets the views it was given.
 */
package com.soldanix.zky.ui.report;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.widget.view.WaterMarkBg;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表页的公共部分: 菜单名作标题并按菜单铺水印, 时段选择条 (日期页返回后重新加载, 默认今天), 请求参数, 无数据提示, 放大按钮与请求回调
 */
public abstract class ReportActivity extends BaseActivity {

    /**
     * Sent as dateType and replaced by the date screen's date_type extra.
     */
    protected String dateType = "day";
    /** 请求里的日期, 写法见 date() */
    protected String startDate = date(DateUtils.getDate(new Date(), "yyyy.MM.dd"));
    /**
     * Until a date screen returns an end date, the period is the single day startDate.
     */
    protected String endDate = startDate;
    protected TextView dateView;

    /** 按当前时段加载数据 */
    protected abstract void loadReport();

    /** 标题取菜单名; 菜单要求水印时铺在 waterMarkId 的视图上 */
    protected void setMenuContentView(int layoutResID, int waterMarkId) {
        setTitleContentView(layoutResID);
        Menu menu = (Menu) getIntent().getSerializableExtra("menu");
        getTitleView().setTitleText(menu.getMenuName());
        waterMark(waterMarkId, menu.getIsWaterMark());
    }

    /** isWaterMark 为 1 时给图表底下的视图铺上水印 */
    void waterMark(int viewId, int isWaterMark) {
        // Any value other than 1 leaves the view's background as it is.
        if (isWaterMark == 1) {
            findViewById(viewId).setBackground(new WaterMarkBg(this, waterText));
        }
    }

    /** 时段选择条显示开始日期, 点开日期页; 然后加载 */
    protected void initDate(int viewId) {
        dateView = (TextView) findViewById(viewId);
        // The bar always shows dots, even when the request form uses dashes, undoing
        // SiteDateReportActivity's date().
        dateView.setText(startDate.replace('-', '.'));
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showDateSelect(ReportActivity.this);
            }
        });
        // Loading here sends the first request as soon as the bar is wired, with the default
        // period.
        loadReport();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing and do not reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == UiHelper.REQUEST_CODE_FOR_RESULT_DATESEL) {
            datePicked(data);
        }
        // Every OK result reloads, not only the date screen's; SiteDateReportActivity records a
        // site result before calling here, so this reload sees the new site.
        loadReport();
    }

    /** 日期页返回 yyyy.MM.dd, 结束日期可能没有 */
    void datePicked(Intent data) {
        dateType = data.getStringExtra("date_type");
        startDate = date(data.getStringExtra("date_res_start"));
        // A single-day pick carries no end extra, so endDate collapses to startDate.
        endDate = data.hasExtra("date_res_end") ? date(data.getStringExtra("date_res_end")) : startDate;
        dateView.setText(data.getStringExtra("display_date"));
    }

    /** 请求里的日期照日期页的写法 yyyy.MM.dd */
    String date(String picked) {
        // This is the identity here; subclasses override it to reformat what the date screen
        // returns.
        return picked;
    }

    protected Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("uid", Application.getInstance().getLoginUid());
        return params;
    }

    /** 参数加上所选时段 */
    protected Map<String, String> dates(Map<String, String> params) {
        params.put("dateType", dateType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return params;
    }

    /** 有数据时显示图表, 否则显示无数据; 返回是否有数据 */
    protected boolean show(int chartId, int noDataId, List<?> data) {
        // data must not be null; an empty list sets the chart to GONE and shows the no-data view.
        boolean has = !data.isEmpty();
        findViewById(chartId).setVisibility(has ? View.VISIBLE : View.GONE);
        findViewById(noDataId).setVisibility(has ? View.GONE : View.VISIBLE);
        return has;
    }

    /** 放大按钮打开横屏图表, 画同一份数据; types 为横屏可切换的画法, 先画第 position 种 */
    void scale(View button, final Object bean, final int position, LandScapeChartActivity.ReportChartType... types) {
        final List<LandScapeChartActivity.ReportChartType> list = Arrays.asList(types);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The showLandScapeReportChart overload is chosen from the runtime type of bean.
                // Anything that is not a single-line, multi-line or single-bar bean is cast to
                // PieChartBean, so bean must be one of those four.
                if (bean instanceof SingleLineChartBean) {
                    UiHelper.showLandScapeReportChart(ReportActivity.this, (SingleLineChartBean) bean, list, position);
                } else if (bean instanceof MultiLineChartBean) {
                    UiHelper.showLandScapeReportChart(ReportActivity.this, (MultiLineChartBean) bean, list, position);
                } else if (bean instanceof SingleBarChartBean) {
                    UiHelper.showLandScapeReportChart(ReportActivity.this, (SingleBarChartBean) bean, list, position);
                } else {
                    UiHelper.showLandScapeReportChart(ReportActivity.this, (PieChartBean) bean, list, position);
                }
            }
        });
    }

    /** 饼图的放大按钮 chart_scale, 与图表同在一个父视图里 */
    View chartScale(int chartId) {
        // The search covers the subtree of the chart's parent, so the first chart_scale in that
        // container is returned.
        return ((View) findViewById(chartId).getParent()).findViewById(R.id.chart_scale);
    }

    /**
     * 请求回调: 失败时清掉所给视图 (shown) 上的数据, 不留上一次所选门店或时段的: 图表 (其后跟它的暂无数据的 id) 显示暂无数据,
     * 文字置空, 表格去掉各行; 再显示服务器给出的原因
     */
    protected abstract class Callback<T> implements IDataCallBack<T> {
        /**
         * Ids in the order onError walks them; a chart id must be followed directly by its no-data
         * id.
         */
        private final int[] shown;

        protected Callback(int... shown) {
            this.shown = shown;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // Example: shown = {chart, chartNoData, text} handles the chart at index 0, consumes
            // index 1 through ++i, then blanks the text at index 2.
            for (int i = 0; i < shown.length; i++) {
                View view = findViewById(shown[i]);
                // Chart is tested first so that a chart is swapped for its no-data view instead of
                // falling through to the ViewGroup branch and losing its children.
                if (view instanceof Chart) {
                    show(shown[i], shown[++i], Collections.emptyList());
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(null);
                } else {
                    ((ViewGroup) view).removeAllViews();
                }
            }
            // The toast comes after the reset, and it also shows when no ids were given.
            showToast(errCode, errMsg);
        }
    }
}
