/*
 * Shows one report chart full screen in landscape. Each startLandScapeReportChart overload stores
 * the bean, the allowed chart types and the starting index through keep, then starts this activity
 * from the activity or the fragment. onCreate copies the bean and builds a type spinner when more
 * than one type is allowed. It then draws the chart for the starting type, and choosing another
 * type rebuilds the chart from the same bean.
 */
package com.soldanix.zky.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.soldanix.sdk.model.bean.MultiBarChartBean;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.RoseChart;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.mp.markerview.CustomPieMarkerView;
import com.soldanix.sdk.utils.ChartUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏图表: 全屏显示报表页传来的图表(图表bean不可序列化, 由静态字段传递)
 */
public class LandScapeChartActivity extends BaseActivity {

    /** 图表类型: 同一份数据可切换的画法 (线图 bean 只画线图, 柱图 bean 只画柱图, 饼图 bean 画饼图或玫瑰图) */
    public enum ReportChartType {
        /**
         * Each constant carries the string resource shown for it in the type spinner.
         */
        LINE(R.string.chart_type_line), BAR(R.string.chart_type_bar), PIE(R.string.chart_type_pie), ROSE(R.string.chart_type_rose);

        public final int nameRes;

        ReportChartType(int nameRes) {
            this.nameRes = nameRes;
        }
    }

    /**
     * Shared by the launching screen and this one. keep overwrites these fields on every launch,
     * and they stay set after this screen closes until the next launch.
     */
    private static Object sChartBean;
    private static List<ReportChartType> sChartTypeList;
    /**
     * Index into sChartTypeList of the type shown first. It must be in range whenever the list is
     * non-empty, since onCreate calls types.get with it.
     */
    private static int sPosition;

    /**
     * Sets all three statics before the Intent exists; the Intent itself carries no extras, so
     * this screen reads everything from the statics.
     */
    private static Intent keep(Activity context, Object bean, List<ReportChartType> chartTypeList, int position) {
        sChartBean = bean;
        sChartTypeList = chartTypeList;
        sPosition = position;
        return new Intent(context, LandScapeChartActivity.class);
    }

    private Object chartBean;
    private FrameLayout chartContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_land_scape_chart);
        // Copied into the instance, so spinner redraws use the bean this screen opened with even
        // if a later launch overwrites the static field.
        chartBean = sChartBean;
        chartContent = (FrameLayout) findViewById(R.id.chart_content);
        // A null list is treated as empty: the title row is hidden and showChart gets a null type.
        final List<ReportChartType> types = sChartTypeList != null ? sChartTypeList : new ArrayList<ReportChartType>();
        // With only one type there is nothing to switch to, so the spinner's row is hidden.
        if (types.size() > 1) {
            List<String> names = new ArrayList<>();
            for (ReportChartType type : types) {
                names.add(getString(type.nameRes));
            }
            Spinner spinner = (Spinner) findViewById(R.id.chart_title);
            spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_land_scape_report, names));
            // Preselects the starting type, so the spinner label matches the chart drawn below.
            spinner.setSelection(sPosition);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner positions match the types list, because names were built from it in
                    // the same order.
                    showChart(types.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            findViewById(R.id.chart_title_layout).setVisibility(View.GONE);
        }
        // A null type falls through to the plain pie branch in showChart unless the bean is a line
        // or bar bean.
        showChart(types.isEmpty() ? null : types.get(sPosition));
    }

    /** 按图表类型把 bean 画满 chart_content */
    private void showChart(ReportChartType type) {
        // Removes the previous chart, so switching types leaves only one chart in the container.
        chartContent.removeAllViews();
        ImageView slipView = (ImageView) findViewById(R.id.chart_load_more);
        View chart;
        // Line and bar beans are drawn by their bean class alone and ignore the type; the type
        // only chooses between rose and pie.
        if (chartBean instanceof SingleLineChartBean || chartBean instanceof MultiLineChartBean) {
            CustomLineChart lineChart = new CustomLineChart(this);
            CustomMarkerView markerView = new CustomMarkerView(this, R.layout.custom_marker_view);
            if (chartBean instanceof SingleLineChartBean) {
                ChartUtils.showLineChart(lineChart, markerView, slipView, (SingleLineChartBean) chartBean);
            } else {
                ChartUtils.showMultiLineChart(lineChart, markerView, slipView, (MultiLineChartBean) chartBean);
            }
            chart = lineChart;
        } else if (chartBean instanceof SingleBarChartBean || chartBean instanceof MultiBarChartBean) {
            BarChart barChart = new BarChart(this);
            if (chartBean instanceof SingleBarChartBean) {
                ChartUtils.showBarChart(barChart, (SingleBarChartBean) chartBean, slipView);
            } else {
                ChartUtils.showBarChart(barChart, (MultiBarChartBean) chartBean, slipView);
            }
            chart = barChart;
        } else if (type == ReportChartType.ROSE) {
            RoseChart roseChart = new RoseChart(this);
            ChartUtils.showRoseChart(roseChart, (PieChartBean) chartBean, new CustomPieMarkerView(this, R.layout.chart_marker_view));
            chart = roseChart;
        } else {
            CustomPieChart pieChart = new CustomPieChart(this);
            ChartUtils.showPieChart(pieChart, (PieChartBean) chartBean, new CustomPieMarkerView(this, R.layout.chart_marker_view));
            chart = pieChart;
        }
        chartContent.addView(chart);
    }

    /**
     * The overloads limit callers at compile time to the five bean classes that showChart can
     * draw.
     */
    public static void startLandScapeReportChart(Activity context, MultiLineChartBean bean, List<ReportChartType> chartTypeList, int position) {
        context.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, SingleLineChartBean bean, List<ReportChartType> chartTypeList, int position) {
        context.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, MultiBarChartBean bean, List<ReportChartType> chartTypeList, int position) {
        context.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, SingleBarChartBean bean, List<ReportChartType> chartTypeList, int position) {
        context.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, PieChartBean bean, List<ReportChartType> chartTypeList, int position) {
        context.startActivity(keep(context, bean, chartTypeList, position));
    }

    /**
     * The Intent is built with the activity, but the fragment starts it. The fragment overloads
     * cover four bean classes, with none for MultiBarChartBean.
     */
    public static void startLandScapeReportChart(Activity context, Fragment fragment, MultiLineChartBean bean, List<ReportChartType> chartTypeList, int position) {
        fragment.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, Fragment fragment, SingleLineChartBean bean, List<ReportChartType> chartTypeList, int position) {
        fragment.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, Fragment fragment, SingleBarChartBean bean, List<ReportChartType> chartTypeList, int position) {
        fragment.startActivity(keep(context, bean, chartTypeList, position));
    }

    public static void startLandScapeReportChart(Activity context, Fragment fragment, PieChartBean bean, List<ReportChartType> chartTypeList, int position) {
        fragment.startActivity(keep(context, bean, chartTypeList, position));
    }
}
