/*
 * Static helpers that fill and style chart views from bean objects for line, multi-line, pie,
 * rose, bar (single, grouped, horizontal, stacked), box and radar charts. Each call builds data
 * sets from the bean's entries and sets the axis, legend and color options. It hands the data to
 * the chart, then limits the visible x window where the chart scrolls. It also installs callbacks
 * that run later: marker callbacks read the tapped entry's data map to fill a title and a content
 * text, and gesture listeners swap an animated left or right hint on a slip image while the user
 * pans. No state is kept between calls; callbacks keep the bean or entry list they were given.
 * Data must be set on a chart before its visible range is limited or its bars are grouped.
 */
package com.soldanix.sdk.utils;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.soldanix.sdk.R;
import com.soldanix.sdk.constants.Constant;
import com.soldanix.sdk.model.bean.MultiBarChartBean;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.RadarChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.bean.StackedBarChartBean;
import com.soldanix.sdk.model.enums.LimiteLineEnum;
import com.soldanix.sdk.mp.BoxChart;
import com.soldanix.sdk.mp.CustomHorBarChart;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.CustomRadarChart;
import com.soldanix.sdk.mp.CustomerBarChart;
import com.soldanix.sdk.mp.RoseChart;
import com.soldanix.sdk.mp.data.BoxData;
import com.soldanix.sdk.mp.data.BoxDataSet;
import com.soldanix.sdk.mp.data.BoxEntry;
import com.soldanix.sdk.mp.markerview.BoxMarkerView;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.mp.markerview.CustomPieMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so every method works only from its arguments; the two radar helpers are private
 * instance methods, the rest are static.
 */
public class ChartUtils {

    /**
     * Draws one line series from bean.getxData() labels and bean.getyData() entries. Each entry's
     * getData() is read as a Map when the marker fires, so entries need keys "indicator" and
     * "realValue", with "dateVal" optional. slipView is dereferenced without a null check, so
     * callers must pass one.
     */
    public static void showLineChart(final CustomLineChart chart, final CustomMarkerView markerView, final ImageView slipView, final SingleLineChartBean bean) {
        //设置X轴
        XAxis xAxis = chart.getXAxis();
        // The formatter turns an x value into the label at that index, so x = 2 shows
        // xData.get(2); entries are expected to sit at x equal to their position in the list.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(bean.getxData()));
        if (bean.isRotate()) {
            // A -20 degree slant lets long labels fit side by side without overlapping.
            xAxis.setLabelRotationAngle(-20f);
        }
        xAxis.setYOffset(5f);
        // With granularity 1 the axis never places a label between whole x values, where the index
        // formatter would repeat a neighbouring label.
        xAxis.setGranularity(1f);

        //设置Y轴（平均线）
        float size = bean.getyData().size();
        float sum = 0f;
        for (Entry e : bean.getyData()) {
            sum += e.getY();
        }
        float avg = sum / size;

        //创建折线集合
        LineDataSet lineDataSet = new LineDataSet(bean.getyData(), bean.getmLegendName());
        lineDataSet.setLineWidth(1.5f);
        // The same light blue is used for the line, its circles, its fill and the average line, so
        // they read as one series.
        lineDataSet.setColor(Color.parseColor("#89c4ff"));
        lineDataSet.setMode(bean.getMode());
        if (bean.isDrawCircle()) {
            lineDataSet.setDrawCircles(true);
            lineDataSet.setDrawCircleHole(true);
            lineDataSet.setCircleColor(Color.parseColor("#89c4ff"));
        } else {
            lineDataSet.setDrawCircles(false);
        }
        // Highlighting must stay on, because the marker view and its callback below only fire for
        // a highlighted point.
        lineDataSet.setHighlightEnabled(true); // 允许突出显示
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setHighLightColor(Color.parseColor("#f9818a"));
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(Color.parseColor("#89c4ff"));
        // An alpha of 20 out of 255 leaves the area under the line at roughly 8 percent opacity.
        lineDataSet.setFillAlpha(20);
        // Point values are not drawn on the chart; the marker shows the value for the tapped point
        // instead.
        lineDataSet.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        // The visible-range calls below scale against the x range of this data, so the data must
        // be set on the chart first.
        chart.setData(data);

        YAxis yAxis = chart.getAxisLeft();

        // The label is the average cast to int, which drops the fraction toward zero: 23.33 is
        // labelled "23" and -2.7 is labelled "-2".
        if (LimiteLineEnum.AVERAGE == bean.getType()) {
            // Old limit lines are cleared first so that redrawing the same chart does not stack
            // one more average line each time.
            yAxis.removeAllLimitLines();
            // create a limit line
            LimitLine limitLine = new LimitLine(avg, (int) avg + "");
            limitLine.setLineWidth(0.5f);
            limitLine.setTextSize(10f);
            // Draws the line as 10-pixel dashes with 10-pixel gaps, starting at phase 0.
            limitLine.enableDashedLine(10f, 10f, 0f);
            limitLine.setTextColor(Color.parseColor("#89c4ff"));
            limitLine.setLineColor(Color.parseColor("#89c4ff"));
            // add limit line to the left axis
            yAxis.addLimitLine(limitLine);
        }

        yAxis.setDrawLabels(bean.isDrawYLabels());
        // When the bean asks to show all data, no window is set and the whole x range is fitted on
        // screen.
        if (!bean.isShowAllData()) {
            // More than 7 labels: the window is fixed at 6 x units, which holds 7 points such as
            // x0 to x6, and the slip hint is shown because the rest must be reached by panning.
            // Exactly 7 labels fall to the last branch, whose window of 6 already shows all of
            // them.
            if (bean.getxData().size() > 7) {
                chart.setVisibleXRangeMaximum(6f);
                chart.setVisibleXRangeMinimum(6f);
                slipView.setVisibility(View.VISIBLE);
            } else if (bean.getxData().size() == 1) {
                chart.setVisibleXRangeMaximum(1f);
                chart.setVisibleXRangeMinimum(1f);
                slipView.setVisibility(View.GONE);
            } else {
                // For 2 to 7 labels the window equals the distance from the first to the last
                // point: 5 labels at x0 to x4 span 4 units, so every point fits with no scrolling.
                chart.setVisibleXRangeMaximum(bean.getxData().size() - 1);
                chart.setVisibleXRangeMinimum(bean.getxData().size() - 1);
                slipView.setVisibility(View.GONE);
            }
        }
        // Scrolls back to the first x value, so a chart that is reused starts at the left edge.
        chart.moveViewToX(0);

        // Adds 10 units of extra space at the top and at the bottom so the limit-line label and
        // the rotated axis labels are not clipped.
        chart.setExtraOffsets(0, 10, 0, 10);

        // refresh
        chart.notifyDataSetChanged();

        chart.animateX(500, Easing.EasingOption.EaseInOutQuart); //立即执行的动画,x轴
        // Runs when the marker is shown for a highlighted point: v is that point's x value and is
        // used as an index into the entries. The content is the two strings joined, so "Sales: "
        // and "120" become "Sales: 120"; a missing key is printed as the text "null" by string
        // concatenation.
        markerView.setCallBack(new CustomMarkerView.CallBack() {
            @Override
            public void onCallBack(float v, String s) {
                // Casting drops the fraction, so x = 3.0 reads entry 3.
                int index = (int) v;
                if (bean.getxData().size() < index || 0 > index) {
                    return;
                }
                if (bean.getyData().size() <= 0) {
                    return;
                }
                // The entry's payload must be a Map; any other payload type throws
                // ClassCastException here.
                Map map = (Map) bean.getyData().get(index).getData();
                // The title is shown only when "dateVal" is present and non-empty; every other
                // case hides it, so a title from an earlier tap does not linger.
                if (map.containsKey("dateVal")) {
                    if (!TextUtils.isEmpty((CharSequence) map.get("dateVal"))) {
                        markerView.getTitleTV().setVisibility(View.VISIBLE);
                        markerView.getTitleTV().setText((CharSequence) map.get("dateVal"));
                    } else {
                        markerView.getTitleTV().setVisibility(View.GONE);
                    }
                } else {
                    markerView.getTitleTV().setVisibility(View.GONE);
                }
                String value = (String) map.get("indicator") + (String) map.get("realValue");
                markerView.getContentTV().setText(value);
            }
        });

        // Only panning is handled; every other gesture callback is left empty.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Both sides are cast to int, so whole x positions are compared: a highest visible
                // x of 9.7 with an x maximum of 9 counts as being at the right end.
                if ((int) chart.getHighestVisibleX() == (int) chart.getLineData().getXMax()) {
                    // At the right end the left-pointing hint animation is shown; anywhere else
                    // the right-pointing one is shown. The drawable must be an animation list, or
                    // the cast on the next line throws ClassCastException.
                    slipView.setBackgroundResource(R.drawable.chart_slip_left_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    // Runs the frames of the background just set; each pan event sets the
                    // background again and restarts it.
                    mAnim.start();
                } else {
                    slipView.setBackgroundResource(R.drawable.chart_slip_right_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                }
            }
        });
    }

    /**
     * 折线图(多条)
     *
     * @param chart
     * @param bean
     */
    public static void showMultiLineChart(final CustomLineChart chart, final CustomMarkerView markerView, final ImageView slipView, final MultiLineChartBean bean) {
        // One color per series, taken by series index modulo the array length, so the array must
        // not be empty.
        int[] colors = bean.getColor();//折线颜色值
        //设置平均线
        LineData data;
        LineDataSet lineDataSet;
        ArrayList<ILineDataSet> dataSets;
        YAxis yAxis = chart.getAxisLeft();
        dataSets = new ArrayList<>();
        // Limit lines are cleared on every call here, and then one average line per series is
        // added when the type is AVERAGE.
        yAxis.removeAllLimitLines();
        float size;
        float sum;
        float avg;
        // The largest y value across all series. It starts at 0, so data that is all zero or all
        // negative leaves it at 0; it is only used to pick the y label count.
        float max = 0f;
        // Each series gets its own average, data set and optional limit line. The legend name is
        // taken by the same index, so getLegendData() needs at least as many names as there are
        // series.
        for (int i = 0; i < bean.getyData().size(); i++) {
            List<Entry> list = bean.getyData().get(i);
            size = list.size();
            sum = 0f;
            for (Entry e : list) {
                sum += e.getY();
                if (e.getY() > max) {
                    max = e.getY();
                }
            }
            // Each series is averaged on its own: a series 4, 6 and 8 gives 18 / 3 = 6.
            avg = sum / size;

            //设置Y轴（平均线）
            //创建折线集合
            lineDataSet = new LineDataSet(list, bean.getLegendData().get(i));
            lineDataSet.setLineWidth(1.5f);
            // Colors repeat when there are more series than colors: with 3 colors, series 3 uses
            // colors[0] and series 4 uses colors[1].
            lineDataSet.setColor(colors[i % colors.length]);
            lineDataSet.setMode(bean.getMode());
            lineDataSet.setDrawValues(false);//不显示点的值
            if (bean.isDrawCircle()) {
                lineDataSet.setDrawCircles(true);
                lineDataSet.setDrawCircleHole(true);
                lineDataSet.setCircleColor(colors[i % colors.length]);
            } else {
                lineDataSet.setDrawCircles(false);
            }
            lineDataSet.setHighlightEnabled(true); // 允许突出显示
            lineDataSet.setDrawHighlightIndicators(true);
            lineDataSet.setHighLightColor(Color.parseColor("#f9818a"));
            // Unlike the single-line chart, the fill under each line is drawn only when the bean
            // asks for it.
            lineDataSet.setDrawFilled(bean.isDrawFilled());
            lineDataSet.setFillColor(colors[i % colors.length]);
            lineDataSet.setFillAlpha(20);
            dataSets.add(lineDataSet);

            if (LimiteLineEnum.AVERAGE == bean.getType()) {
                // The label is the series average cast to int, and the line takes the series color
                // so each average can be matched to its line.
                LimitLine limitLine = new LimitLine(avg, (int) avg + "");//限制线（平均值）
                limitLine.setLineWidth(0.5f);
                limitLine.setTextSize(10f);
                limitLine.enableDashedLine(10f, 10f, 0f);
                limitLine.setTextColor(colors[i % colors.length]);
                limitLine.setLineColor(colors[i % colors.length]);
                // add limit line to the left axis
                yAxis.addLimitLine(limitLine);
            }

        }

        //设置X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(bean.getxData()));
        if (bean.isRotate()) {
            xAxis.setLabelRotationAngle(-20f);
        }
        xAxis.setYOffset(5f);
        xAxis.setGranularity(1f);

        // Keeps the y axis from showing more labels than whole units. A max of 0 gives 5 labels; a
        // max below 5 gives max cast to int, so 3.6 gives 3; a max of 5 or more gives 5.
        if (max == 0) {
            yAxis.setLabelCount(5);
        } else if (max < 5) {
            yAxis.setLabelCount((int) max);
        } else {
            yAxis.setLabelCount(5);
        }
        yAxis.setDrawLabels(bean.isDrawYLabels());

        // create a data object with the datasets
        data = new LineData(dataSets);
        // Data is set after every series is built, and before the window below, which scales
        // against the data's x range.
        chart.setData(data);

        // The same windowing rules as the single-line chart apply. The branch for more than 7
        // labels does not change the visibility of slipView.
        if (!bean.isShowAllData()) {
            if (bean.getxData().size() > 7) {
                chart.setVisibleXRangeMaximum(6);
                chart.setVisibleXRangeMinimum(6);
            } else if (bean.getxData().size() == 1) {
                chart.setVisibleXRangeMaximum(1);
                chart.setVisibleXRangeMinimum(1);
                slipView.setVisibility(View.GONE);
            } else {
                chart.setVisibleXRangeMaximum(bean.getxData().size() - 1);
                chart.setVisibleXRangeMinimum(bean.getxData().size() - 1);
                slipView.setVisibility(View.GONE);
            }
        }
        chart.moveViewToX(0);

        chart.setExtraOffsets(0, 10, 0, 10);

        // refresh
        chart.notifyDataSetChanged();
        chart.animateX(500, Easing.EasingOption.EaseInOutQuart); //立即执行的动画,x轴

        // Builds one content line per series that has an entry at the tapped index, in series
        // order, separated by newlines.
        markerView.setCallBack(new CustomMarkerView.CallBack() {
            @Override
            public void onCallBack(float v, String s) {
                int index = (int) v;
                if (bean.getxData().size() < index || 0 > index) {
                    return;
                }
                if (bean.getyData().size() <= 0) {
                    return;
                }
                String value = "";
                for (int i = 0; i < bean.getyData().size(); i++) {
                    List<Entry> entries = bean.getyData().get(i);
                    // A series shorter than the tapped index is skipped: with series of 5 and 3
                    // points, tapping index 4 lists only the first series.
                    if (entries.size() > index) {
                        value += (i == 0 ? "" : "\n");
                        // Each series entry's payload must be a Map holding "indicator" and
                        // "realValue".
                        Map map = (Map) bean.getyData().get(i).get(index).getData();
                        value += (String) map.get("indicator") + (String) map.get("realValue");
                    }
                }

                // Takes the title from the first series that has an entry at the index, then
                // stops. The content text is only set inside this loop, so if no series reaches
                // the index, the marker keeps its previous text.
                for (int i = 0; i < bean.getyData().size(); i++) {
                    if (bean.getyData().get(i).size() < (index + 1)) {
                        continue;
                    }
                    Map map = (Map) bean.getyData().get(i).get(index).getData();
                    if (map.containsKey("dateVal")) {
                        if (!TextUtils.isEmpty((CharSequence) map.get("dateVal"))) {
                            markerView.getTitleTV().setVisibility(View.VISIBLE);
                            markerView.getTitleTV().setText((CharSequence) map.get("dateVal"));
                        } else {
                            markerView.getTitleTV().setVisibility(View.GONE);
                        }
                    } else {
                        markerView.getTitleTV().setVisibility(View.GONE);
                    }
                    markerView.getContentTV().setText(value);
                    break;
                }
            }
        });

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // At the right end of the data the left hint is shown, and elsewhere the right
                // hint, in the same way as the single-line chart.
                if ((int) chart.getHighestVisibleX() == (int) chart.getLineData().getXMax()) {
                    slipView.setBackgroundResource(R.drawable.chart_slip_left_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                } else {
                    slipView.setBackgroundResource(R.drawable.chart_slip_right_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                }
            }
        });
    }

    /**
     * Pie chart with no marker: values are drawn as percentages outside the slices and joined to
     * them by lines.
     */
    public static void showPieChart(CustomPieChart chart, PieChartBean bean) {
        PieDataSet dataSet = new PieDataSet(bean.getyValues(), "");
        // A null color array from the bean falls back to the shared default palette.
        dataSet.setColors(bean.getColor() == null ? Constant.colors : bean.getColor());
        dataSet.setSliceSpace(2f);
        // A highlighted slice is pushed 5 units out from the center.
        dataSet.setSelectionShift(5f);
        dataSet.setValueLineColor(Color.parseColor("#999999"));
        // Sets the length of the outer segment of each line that runs from a slice to its label.
        dataSet.setValueLinePart2Length(1f);
        dataSet.setValueLineWidth(1f);
        // Both the label and the value of each slice are placed outside the slice and joined to it
        // by a value line.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);//是否显示value
        data.setValueTextSize(12f);
        // The value is formatted with two decimals and thousands grouping, so 1234.5 becomes
        // "1,234.50" before the formatter adds the percent sign.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");
        data.setValueFormatter(new PercentFormatter(decimalFormat));
        data.setValueTextColor(Color.parseColor("#333333"));
        chart.setData(data);

        // Passing null clears any slice left highlighted by an earlier call.
        chart.highlightValues(null);
        chart.invalidate();
        // Each value is drawn as its share of the total: values 1, 1 and 2 are shown as 25.00,
        // 25.00 and 50.00 percent.
        chart.setUsePercentValues(true);//是否使用百分比

        Description description = chart.getDescription();
        description.setEnabled(false); //不显示描述
        chart.setNoDataText("");
        chart.setExtraOffsets(0, 0, 0, 10); //设置饼状图距离上下左右的偏移量
        chart.setDrawHoleEnabled(false); //圆环中是否画圆
        chart.setRotationAngle(0); //设置初始旋转角度
        chart.setRotationEnabled(false); //圆环是否可以滑动
        // Taps no longer highlight slices, so no slice is pushed out by touch.
        chart.setHighlightPerTapEnabled(false);
        //关闭饼状图表示文本
        chart.setDrawEntryLabels(false);
    }

    /**
     * Pie chart whose details are shown in a marker instead of value labels. Each entry's payload
     * must be a Map with "indicator", "value" and "valueType". The legend is passed the same
     * colors as the slices, so the legend entries match the slices.
     */
    public static void showPieChart(CustomPieChart chart, PieChartBean bean, final CustomPieMarkerView markerView) {
        if (bean.isShowLegend()) {
            chart.setLegend(bean.getColor() == null ? Constant.colors : bean.getColor(), bean.getxValues());
        } else {
            chart.isShowLegend(false);
        }
        final List<PieEntry> entries = bean.getyValues();
        PieDataSet dataSet = new PieDataSet(bean.getyValues(), "");
        float value = 0f;
        // Adds up all slice values to spot the case where every value is zero.
        for (int i = 0; i < entries.size(); i++) {
            value += entries.get(i).getY();
        }
        // When every value is zero, a single grey colour is used and the first entry is set to
        // 100, so one full grey slice is drawn instead of an empty pie. No entries draws nothing.
        if (value == 0 && !entries.isEmpty()) {
            dataSet.setColors(new int[]{Color.parseColor("#e6e6e6")});
            entries.get(0).setY(100);
        } else {
            dataSet.setColors(bean.getColor() == null ? Constant.colors : bean.getColor());
        }
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        PieData data = new PieData(dataSet);
        // Values are not drawn on the slices; the marker shows the value for a selected slice.
        data.setDrawValues(false);
        chart.setData(data);

        // Highlights the first slice whose value is not zero, so values 0, 0 and 5 highlight index
        // 2. In the all-zero case, entry 0 has just been set to 100, so that single grey slice is
        // the one highlighted.
        if (bean.isHasHighLight()) {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getValue() != 0) {
                    // Uses data set index 0, because the pie has only the one data set built
                    // above.
                    chart.highlightValue(i, entries.get(i).getY(), 0);
                    break;
                }
            }
        } else {
            // Without a preset highlight, tapping is also turned off, so no slice can be selected.
            chart.setHighlightPerTapEnabled(false);
        }
        // The marker is optional here; without one no callback is installed.
        if (null == markerView) {
            return;
        }
        markerView.setCallBack(new CustomPieMarkerView.CallBack() {
                                   @Override
                                   public void onCallBack(float v, String s) {
                                       // For a pie, v is the slice index, so casting it gives the
                                       // position in the entry list.
                                       int index = (int) v;
                                       if (index < 0 || index > entries.size()) {
                                           return;
                                       }
                                       String value = "";
                                       Map map = (Map) entries.get(index).getData();
                                       // "valueType" picks how "value" is read: "int" needs an
                                       // Integer and "float" needs a Float, or the cast throws.
                                       // "String" takes the text as it is. Any other or missing
                                       // type leaves the content empty.
                                       String valueType = (String) map.get("valueType");
                                       if ("int".equals(valueType)) {
                                           value += (int) map.get("value");
                                       } else if ("float".equals(valueType)) {
                                           value += (float) map.get("value");
                                       } else if ("String".equals(valueType)) {
                                           value += (String) map.get("value");
                                       }
                                       // The slice's "indicator" text becomes the marker title,
                                       // and the value read above becomes its content.
                                       markerView.getTitleTV().setText((String) map.get("indicator"));
                                       markerView.getContentTV().setText(value);
                                   }
                               }

        );
    }

    /**
     * 柱状图（对比）
     *
     * @param chart
     * @param bean
     */
    public static void showBarChart(final BarChart chart, final MultiBarChartBean bean, final ImageView slipView) {
        // Series colors always come from the default palette here; the bean's colors are not read.
        int[] colors = Constant.colors;
        chart.getDescription().setEnabled(false);        //设置右下角说明文字
        // Pinch zoom would scale both axes, but y scaling is turned off below, so gestures only
        // zoom horizontally.
        chart.setPinchZoom(true);                      //允许XY同时缩放
        chart.setDrawBorders(false);                   //是否显示边界
        chart.setDrawGridBackground(false);             //是否显示表格颜色填充
        chart.setGridBackgroundColor(0x70FFFFFF);         //表格的的颜色，在这里是是给颜色设置一个透明度
        chart.setTouchEnabled(true);                   //触摸交互
        chart.setDragEnabled(true);                   //是否允许拖拽
        chart.setScaleEnabled(true);                    //是否允许缩放
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        chart.setExtraOffsets(0, 10, 0, 10);

        chart.setDrawBarShadow(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);       //设置X轴标签的位置
        xAxis.setDrawGridLines(false);                       //是否显示X轴的网格线
        xAxis.setGridLineWidth(1f);
        xAxis.setTextSize(12f);
        xAxis.setGranularity(1f);
        // With clipping avoidance off, the first and last x labels are centered on their positions
        // even if they run past the chart edges.
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelRotationAngle(-20f);

        YAxis yAxisLeft = chart.getAxisLeft();
        // The bars start from 0 even though the left axis is hidden, so their heights compare
        // against the same baseline.
        yAxisLeft.setAxisMinimum(0f);                       //最小值
        yAxisLeft.setEnabled(false);
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);
        List<IBarDataSet> list = new ArrayList<>();
        List<ArrayList<BarEntry>> datas = bean.getyValues();
        List<String> strings = bean.getxValues();

        IValueFormatter valueFormatter = bean.getValueFormatter();
        // One bar data set per series; when the bean has legends, it must have one name per
        // series, and with no legends every series is labelled with an empty string.
        for (int i = 0, length = datas.size(); i < length; i++) {
            BarDataSet barDataSet = new BarDataSet(datas.get(i), null == bean.getLegends() ? "" : bean.getLegends().get(i));
            // All series share the bean's value formatter, so value labels look the same across
            // series.
            barDataSet.setValueFormatter(valueFormatter);
            barDataSet.setColor(colors[i % colors.length]);
            barDataSet.setValueTextSize(12f);
            // Highlighting is turned off, so tapping a bar does not select it.
            barDataSet.setHighlightEnabled(false);

            list.add(barDataSet);
        }

        xAxis.setValueFormatter(new IndexAxisValueFormatter(strings));            //添加对应的值

        BarData barData = new BarData(list);
        // Data must be set before the switch: the MULTI branch reads getBarData() and groups bars
        // that already belong to the chart, and the visible-range calls scale against the data's x
        // range.
        chart.setData(barData);

        switch (bean.getType()) {
            case SINGLE:
                xAxis.setCenterAxisLabels(false);
                // In SINGLE mode each bar takes half of its x unit, and its label is centered
                // under the bar's x value.
                barData.setBarWidth(0.500f);
                // Six or more labels shows a 6-unit window with the slip hint. Fewer labels sizes
                // the window by the number of labels, so every bar is in view.
                if (strings.size() >= 6) {
                    chart.setVisibleXRangeMaximum(6);
                    chart.setVisibleXRangeMinimum(6);
                    slipView.setVisibility(View.VISIBLE);
                } else {
                    // With fewer than six labels the window equals the label count: 4 labels give
                    // a window of 4, so every bar is on screen and the hint is hidden.
                    chart.setVisibleXRangeMaximum(strings.size());
                    chart.setVisibleXRangeMinimum(strings.size());
                    slipView.setVisibility(View.GONE);
                }
                break;
            case MULTI:
                // Labels are centered under each group of bars instead of at whole x values, to
                // match the grouped layout below.
                xAxis.setCenterAxisLabels(true);
                if (strings.size() >= 6) {
                    chart.setVisibleXRangeMaximum(6);
                    chart.setVisibleXRangeMinimum(6);
                    slipView.setVisibility(View.VISIBLE);
                } else {
                    chart.setVisibleXRangeMaximum(strings.size());
                    chart.setVisibleXRangeMinimum(strings.size());
                    slipView.setVisibility(View.GONE);
                }

                int groupCount = datas.size();
                int xVals_count = strings.size();
                float groupSpace = 0.1f;
                float barSpace = 0.05f;
                // Each group must fill exactly one x unit, because the axis below runs from 0 to
                // the label count. Group width is groupCount * (barWidth + barSpace) + groupSpace.
                // With 2 series: barWidth = 0.9 / 2 - 0.05 = 0.40, and 2 * 0.45 + 0.1 = 1.0.
                float barWidth = (1f - groupSpace) / groupCount - barSpace;

                // The bar width must be set before groupBars, because grouping spaces the bars by
                // the data's current bar width.
                BarData groupBarData = chart.getBarData();
                groupBarData.setBarWidth(barWidth);
                // Moves each group to start at x = 0, 1, 2 and so on, laying its bars side by side
                // with barSpace between them and groupSpace after the group.
                chart.groupBars(0, groupSpace, barSpace);
                chart.getXAxis().setAxisMinimum(0f);
                // The axis runs from 0 to the label count, so 3 labels give an axis from 0 to 3
                // with centered labels at 0.5, 1.5 and 2.5, each under its group.
                chart.getXAxis().setAxisMaximum(xVals_count);
                break;
        }

        // Redraws the chart with the grouped layout and visible window set above.
        chart.invalidate();

        Legend legend = chart.getLegend();
        // The legend is shown only if the bean asks for it; the style below applies either way.
        legend.setEnabled(bean.isShowLegend());
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.parseColor("#666666"));
        legend.setTextSize(15f);
        // Word wrap lets many series names move onto more legend rows instead of running off the
        // chart.
        legend.setWordWrapEnabled(true);
        legend.setFormSize(10f);
        legend.setXEntrySpace(20f);

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Returns early when no hint view was given, so panning then has no visible
                // effect.
                if (slipView == null) {
                    return;
                }
                // Compares whole x positions to find out whether the last bar is in view, then
                // shows the left hint there and the right hint elsewhere.
                if ((int) chart.getHighestVisibleX() == (int) chart.getBarData().getXMax()) {
                    slipView.setBackgroundResource(R.drawable.chart_slip_left_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                } else {
                    slipView.setBackgroundResource(R.drawable.chart_slip_right_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                }
            }
        });
    }

    /**
     * 柱状图（单个）
     *
     * @param chart
     * @param bean
     */
    public static void showBarChart(final BarChart chart, SingleBarChartBean bean, final ImageView slipView) {
        chart.getDescription().setEnabled(false);  //设置右下角说明文字
        // Single-series bar chart: every bar comes from bean.getyValues() and every label from
        // bean.getxValues().
        chart.setPinchZoom(false);                     //设置禁止XY同时缩放
        chart.setDrawBorders(false);                   //是否显示边界
        chart.setDrawGridBackground(false);             //是否显示表格颜色填充
        chart.setGridBackgroundColor(0x70FFFFFF);        //表格的的颜色，在这里是是给颜色设置一个透明度
        chart.setTouchEnabled(true);                   //触摸交互
        chart.setDragEnabled(false);                   //是否允许拖拽
        chart.setScaleEnabled(false);                   //是否允许缩放
        chart.setExtraOffsets(0, 10, 0, 10);       //设置柱状图上下左右的偏移量
        chart.setDrawBarShadow(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);       //设置X轴标签的位置
        xAxis.setDrawGridLines(false);                       //是否显示X轴的网格线
        xAxis.setGridLineWidth(1f);
        xAxis.setTextSize(12f);
        xAxis.setGranularity(1f);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0f);                       //最小值
        yAxisLeft.setEnabled(false);
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);
        // Entries come from the bean; this list also sets the visible window below, so its size
        // decides whether the chart scrolls.
        ArrayList<BarEntry> list = bean.getyValues();
        IValueFormatter valueFormatter = bean.getValueFormatter();
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        BarDataSet barDataSet = new BarDataSet(list, bean.getLegendName());
        barDataSet.setValueFormatter(valueFormatter);
        // A colorType of 1 paints every bar in the first palette color. Any other value gives bar
        // i the color colors[i % colors.length].
        if (bean.getColorType() == 1) {
            barDataSet.setColor(Constant.colors[0]);
        } else {
            barDataSet.setColors(Constant.colors);
        }
        barDataSet.setValueTextSize(12f);
        barDataSet.setHighlightEnabled(false);
        sets.add(barDataSet);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(bean.getxValues()));            //添加对应的值
        //barwidth条形的宽度
        BarData barData = new BarData(sets);
        // Each bar takes half of its x unit, leaving equal space on both sides.
        barData.setBarWidth(0.5f);
        // The data is set before the visible-range calls further down, which scale against the
        // data's x range.
        chart.setData(barData);
        chart.invalidate();

        Legend legend = chart.getLegend();
        legend.setEnabled(bean.isShowLegend());
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.parseColor("#666666"));
        legend.setTextSize(15f);
        legend.setWordWrapEnabled(true);
        legend.setFormSize(10f);
        legend.setXEntrySpace(20f);

        // The window is only set when a hint view is given. More than 6 entries show a 6-unit
        // window with the hint; 6 or fewer set the window to the entry count, so 4 bars give a
        // window of 4.
        if (slipView != null) {
            if (list.size() > 6) {
                chart.setVisibleXRangeMaximum(6);
                chart.setVisibleXRangeMinimum(6);
                slipView.setVisibility(View.VISIBLE);
            } else {
                chart.setVisibleXRangeMaximum(list.size());
                chart.setVisibleXRangeMinimum(list.size());
                slipView.setVisibility(View.GONE);
            }
        }

        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                if (slipView == null) {
                    return;
                }
                // Compares whole x positions: the left hint is shown when the last bar is in view,
                // and the right hint otherwise.
                if ((int) chart.getHighestVisibleX() == (int) chart.getBarData().getXMax()) {
                    slipView.setBackgroundResource(R.drawable.chart_slip_left_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                } else {
                    slipView.setBackgroundResource(R.drawable.chart_slip_right_translate);
                    AnimationDrawable mAnim = (AnimationDrawable) slipView.getBackground();
                    mAnim.start();
                }
            }
        });
    }

    /**
     * 箱线图
     *
     * @param chart
     */
    public static void showBoxChart(BoxChart chart, List<BoxEntry> entries, BoxMarkerView markerView) {
        //关闭描述
        chart.getDescription().setEnabled(false);

        // Box chart: the marker is attached before the data is set, and the x window is limited
        // last, after the data exists.
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        //设置禁止图表缩放
        chart.setScaleEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis yRight = chart.getAxisRight();
        yRight.setEnabled(false);

        // The left axis keeps its labels but draws no horizontal grid lines; the right axis is
        // turned off above.
        YAxis yLeft = chart.getAxisLeft();
        yLeft.setDrawGridLines(false);

        // The marker must know its chart before it is installed, so it can place itself relative
        // to the chart's bounds.
        markerView.setChartView(chart);
        chart.setMarker(markerView);

        BoxDataSet set = new BoxDataSet(entries, "");
        set.setmBarSpace(0.3f);
        // Highlighting must stay on, because the marker installed above is only drawn for a
        // highlighted box.
        set.setHighlightEnabled(true);
        BoxData data = new BoxData(set);
        chart.setData(data);
        // Only the upper limit is set: more than 6 boxes scroll horizontally, and fewer are shown
        // all at once.
        chart.setVisibleXRangeMaximum(6);
    }

    /**
     * 雷达图
     *
     * @param chart
     * @param bean
     */
    private void showRadarChart(CustomRadarChart chart, final RadarChartBean bean, final CustomPieMarkerView markerView) {
        // Single radar series. Its fill and outline use the first bean color, or the first default
        // color when the bean has none.
        RadarDataSet set = new RadarDataSet(bean.getyValues(), "");
        set.setHighlightEnabled(true);
        set.setDrawFilled(true);//是否填充区域颜色
        set.setFillColor(bean.getColor() == null ? Constant.colors[0] : bean.getColor()[0]);
        set.setColor(bean.getColor() == null ? Constant.colors[0] : bean.getColor()[0]);

        RadarData data = new RadarData(set);
        data.setDrawValues(false);
        chart.setData(data);

        // Axis labels are given to the chart after setData, so they are set on a chart that
        // already holds this series.
        chart.setXAxis(bean.getxValues());
        chart.setYAxis();

        // The marker is optional; without one no callback is installed.
        if (null == markerView) {
            return;
        }

        markerView.setCallBack(new CustomPieMarkerView.CallBack() {
                                   @Override
                                   public void onCallBack(float v, String s) {
                                       // v is the tapped spoke's index. The entry payload must be
                                       // a HashMap of strings: "dateVal" becomes the title and
                                       // "indicator" the content.
                                       int index = (int) v;
                                       List<RadarEntry> entries = bean.getyValues();
                                       if (index < 0 || index > entries.size()) {
                                           return;
                                       }
                                       HashMap<String, String> data = (HashMap) entries.get(index).getData();

                                       markerView.getTitleTV().setText(data.get("dateVal"));
                                       markerView.getContentTV().setText(data.get("indicator"));
                                   }
                               }

        );
    }

    /**
     * 多条雷达图
     *
     * @param chart
     * @param bean
     * @param markerView
     */
    private void showMultiRadarChart(CustomRadarChart chart, final RadarChartBean bean, final CustomPieMarkerView markerView) {
        // The series list is kept final so the marker callback below can read every series at the
        // tapped spoke.
        final List<List<RadarEntry>> list = bean.getMulYValues();
        List<IRadarDataSet> radarDataSets = new ArrayList<>();

        // One radar data set per series, each filled and outlined in its own color; colors repeat
        // by index modulo the array length.
        for (int i = 0; i < list.size(); i++) {
            RadarDataSet set = new RadarDataSet(list.get(i), bean.getLegendData().get(0));
            set.setHighlightEnabled(true);
            set.setDrawHighlightCircleEnabled(true);
            set.setDrawFilled(true);//是否填充区域颜色
            set.setFillColor(bean.getColor() == null ? Constant.colors[i % Constant.colors.length] : bean.getColor()[i % bean.getColor().length]);
            set.setColor(bean.getColor() == null ? Constant.colors[i % Constant.colors.length] : bean.getColor()[i % bean.getColor().length]);
            radarDataSets.add(set);
        }

        RadarData data = new RadarData(radarDataSets);
        data.setDrawValues(false);
        chart.setData(data);

        if (null == markerView) {
            return;
        }
        markerView.setCallBack(new CustomPieMarkerView.CallBack() {
                                   @Override
                                   public void onCallBack(float v, String s) {
                                       int index = (int) v;
                                       // The bound is checked only against the first series, so
                                       // every other series must have at least as many entries, or
                                       // get(index) throws.
                                       if (index < 0 || index >= list.get(0).size()) {
                                           return;
                                       }
                                       String title = "";
                                       String content = "";
                                       for (int i = 0; i < list.size(); i++) {
                                           List<RadarEntry> entries = list.get(i);
                                           HashMap<String, String> data = (HashMap) entries.get(index).getData();
                                           // The title is overwritten for each series, so it ends
                                           // up as the last series' "dateVal".
                                           title = data.get("dateVal");
                                           content += (i == 0 ? "" : "\n");
                                           // Adds one line per series, made of its "indicator" and
                                           // "realValue" joined, with newlines only between lines.
                                           content += (data.get("indicator") + data.get("realValue"));
                                       }
                                       markerView.getTitleTV().setText(title);
                                       markerView.getContentTV().setText(content);
                                   }
                               }

        );
    }

    /**
     * 画南丁格尔玫瑰图
     *
     * @param chart
     * @param bean
     * @param markerView
     */
    public static void showRoseChart(final RoseChart chart, PieChartBean bean, final CustomPieMarkerView markerView) {
        // Rose chart built from the same pie entries as the marker pie. Unlike that pie, the
        // legend is always set and the first non-zero petal is always highlighted.
        final List<PieEntry> entries = bean.getyValues();
        PieDataSet dataSet = new PieDataSet(bean.getyValues(), "");
        float value = 0f;
        for (int i = 0; i < entries.size(); i++) {
            value += entries.get(i).getY();
        }
        // When every value is zero, a single grey colour is used and the first entry is set to
        // 100, so one full grey petal is drawn instead of nothing. No entries draws nothing.
        if (value == 0 && !entries.isEmpty()) {
            dataSet.setColors(new int[]{Color.parseColor("#e6e6e6")});
            entries.get(0).setY(100);
        } else {
            dataSet.setColors(bean.getColor() == null ? Constant.colors : bean.getColor());
        }
        final PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        chart.setData(data);

        // The legend is given the same colors and the bean's x values as names, whether or not the
        // all-zero grey color was used.
        chart.setLegend(bean.getColor() == null ? Constant.colors : bean.getColor(), bean.getxValues());

        // Highlights the first petal whose value is not zero; in the all-zero case entry 0 has
        // been set to 100, so it is highlighted.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getValue() != 0) {
                chart.highlightValue(i, entries.get(i).getY(), 0);
                break;
            }
        }

        if (null == markerView) {
            return;
        }
        markerView.setCallBack(new CustomPieMarkerView.CallBack() {
                                   @Override
                                   public void onCallBack(float v, String s) {
                                       // v is the petal index. The payload is read like the pie
                                       // marker: "valueType" picks how "value" is cast, and
                                       // "indicator" becomes the title.
                                       int index = (int) v;
                                       if (index < 0 || index > entries.size()) {
                                           return;
                                       }
                                       String value = "";
                                       Map map = (Map) entries.get(index).getData();
                                       String valueType = (String) map.get("valueType");
                                       if ("int".equals(valueType)) {
                                           value += (int) map.get("value");
                                       } else if ("float".equals(valueType)) {
                                           value += (float) map.get("value");
                                       } else if ("String".equals(valueType)) {
                                           value += (String) map.get("value");
                                       }
                                       markerView.getTitleTV().setText((String) map.get("indicator"));
                                       markerView.getContentTV().setText(value);
                                   }
                               }

        );
    }

    /**
     * 横向柱状图
     *
     * @param chart
     * @param bean
     */
    public static void showHorBarChart(final CustomHorBarChart chart, SingleBarChartBean bean, final CustomMarkerView markerView) {

        // Horizontal bars share one color, and the marker callback reads the same bean later.
        // markerView is used without a null check, so it must be given.
        ArrayList<BarEntry> list = bean.getyValues();

        BarDataSet barDataSet = new BarDataSet(list, "");
        barDataSet.setColors(new int[]{Constant.colors[0]});
        // A highlighted bar is redrawn in this blue so the tapped bar stands out from the rest.
        barDataSet.setHighLightColor(Color.parseColor("#00a0e9"));

        //barwidth条形的宽度
        BarData barData = new BarData(barDataSet);
        barData.setValueTextSize(14f);
        barData.setValueFormatter(bean.getValueFormatter());
        barData.setValueTextColor(Color.parseColor("#666666"));
        // Each bar fills 0.3 of its unit, leaving wide gaps between rows.
        barData.setBarWidth(0.3f);
        chart.setData(barData);
        chart.invalidate();

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(bean.getxValues()));
        // Asks for one fewer label than there are names, so 5 names request 4 labels.
        xAxis.setLabelCount(bean.getxValues().size() - 1);

        markerView.setCallBack(new CustomMarkerView.CallBack() {
            @Override
            public void onCallBack(float v, String s) {
                // v is cast to an index into both the label list and the entry list; each entry's
                // payload must be a string Map with "indicator", "realValue" and "dateVal".
                int index = (int) v;
                if (index < 0 || index > bean.getxValues().size()) {
                    return;
                }
                if (bean.getyValues().size() <= 0) {
                    return;
                }
                Map<String, String> data = (Map) bean.getyValues().get(index).getData();
                String value = "";
                // The content is the indicator joined to the real value, and "dateVal" becomes the
                // title.
                value += (data.get("indicator") + data.get("realValue"));
                markerView.getTitleTV().setText(data.get("dateVal"));
                markerView.getContentTV().setText(value);
            }
        });
    }


    /**
     * 画堆积柱状图
     *
     * @param chart
     * @param bean
     * @param markerView
     */
    public static void showStarkedChart(final CustomerBarChart chart, final StackedBarChartBean bean, final CustomMarkerView markerView) {
        // Stacked bars: each entry holds several y values, one per stack segment, in a single data
        // set.
        final List<BarEntry> list = bean.getyValues();

        BarDataSet barDataSet = new BarDataSet(list, "");

        chart.setLegend(bean.isShowLegend());
        // With stack labels, only the first labels.length palette colors are used, one per
        // segment: 3 labels use colors[0] to colors[2]. Without labels, the whole palette is
        // handed over.
        if (null != bean.getLabels()) {
            barDataSet.setStackLabels(bean.getLabels());
            barDataSet.setColors(Arrays.copyOfRange(Constant.colors, 0, bean.getLabels().length));
        } else {
            barDataSet.setColors(Constant.colors);
        }

        //barwidth条形的宽度
        BarData barData = new BarData(barDataSet);
        barData.setValueTextSize(13f);
        barData.setValueFormatter(bean.getValueFormatter());
        barData.setValueTextColor(Color.parseColor("#666666"));
        barData.setBarWidth(0.4f);
        // Segment values are hidden; the marker lists them instead, one line per stack label.
        barData.setDrawValues(false); //不显示value值
        chart.setData(barData);
        chart.invalidate();

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(bean.getxValues()));

        // The marker is optional; without one no callback is installed.
        if (null == markerView) {
            return;
        }
        markerView.setCallBack(new CustomMarkerView.CallBack() {
            @Override
            public void onCallBack(float v, String s) {
                int index = (int) v;

                if (bean.getyValues().size() <= 0) {
                    return;
                }
                // The payload must be a HashMap of strings holding "xValue" for the title and
                // numbered keys for each segment.
                HashMap<String, String> data = (HashMap) bean.getyValues().get(index).getData();
                markerView.getTitleTV().setText(data.get("xValue"));
                StringBuilder value = new StringBuilder();
                // With no stack labels the array is empty, so the loop is skipped and the content
                // becomes an empty string.
                String[] labels = null == bean.getLabels() ? new String[0] : bean.getLabels();

                // Reads "indicator0"/"realValue0", "indicator1"/"realValue1" and so on, one pair
                // per label. Lines are joined with '\n' and the last line has none, so 2 labels
                // give "indicator0realValue0\nindicator1realValue1" with each key replaced by its
                // value.
                for (int i = 0; i < labels.length; i++) {
                    String indicator = data.get("indicator" + i);
                    String realValue = data.get("realValue" + i);
                    if (i == labels.length - 1) {
                        value.append(indicator).append(realValue);
                    } else {
                        value.append(indicator).append(realValue).append('\n');
                    }
                }
                markerView.getContentTV().setText(value.toString());
            }
        });

    }


}
