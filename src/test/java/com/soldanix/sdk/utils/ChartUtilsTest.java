/*
 * Checks, under Robolectric, what ChartUtils builds from each chart bean. Every test fills a bean
 * with small known values and passes it, with a fresh chart and sometimes a marker view or an
 * ImageView, to a ChartUtils show method. It then reads back the chart's data sets, axes, legend
 * and limit lines. Marker views are checked by calling refreshContent with an entry and a
 * highlight and reading their text views. The helpers at the end build entries whose data maps
 * carry the keys the markers read, such as indicator and realValue.
 */
package com.soldanix.sdk.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.soldanix.sdk.R;
import com.soldanix.sdk.constants.Constant;
import com.soldanix.sdk.model.bean.MultiBarChartBean;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.bean.StackedBarChartBean;
import com.soldanix.sdk.model.enums.LimiteLineEnum;
import com.soldanix.sdk.mp.BoxChart;
import com.soldanix.sdk.mp.CustomHorBarChart;
import com.soldanix.sdk.mp.CustomLineChart;
import com.soldanix.sdk.mp.CustomPieChart;
import com.soldanix.sdk.mp.CustomerBarChart;
import com.soldanix.sdk.mp.RoseChart;
import com.soldanix.sdk.mp.data.BoxDataSet;
import com.soldanix.sdk.mp.data.BoxEntry;
import com.soldanix.sdk.mp.markerview.BoxMarkerView;
import com.soldanix.sdk.mp.markerview.CustomMarkerView;
import com.soldanix.sdk.mp.markerview.CustomPieMarkerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What ChartUtils gives each chart kind from a bean: data sets, labels, colours, limit lines, markers. */
@RunWith(RobolectricTestRunner.class)
public class ChartUtilsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The palette the tests expect ChartUtils to hand out in order, with the n-th series, slice or
     * stack part taking c[n].
     */
    private final int[] c = Constant.colors;

    @Test
    public void lineChartHasAverageLineAndScrollWindow() {
        List<String> x = new ArrayList<>();
        List<Entry> y = new ArrayList<>();
        // Eight points at x 0..7 with y = 2*i, so y runs 0, 2, ..., 14.
        for (int i = 0; i < 8; i++) {
            x.add("d" + i);
            // Each entry's map feeds the marker: dateVal gives the title, and indicator followed
            // by realValue gives the content. Entry 3 therefore shows "d3" and "In: 6".
            y.add(new Entry(i, 2 * i, data("dateVal", "d" + i, "indicator", "In: ", "realValue", "" + 2 * i)));
        }
        SingleLineChartBean bean = new SingleLineChartBean(x, y, "Traffic");
        bean.setType(LimiteLineEnum.AVERAGE);
        CustomLineChart chart = new CustomLineChart(ctx);
        CustomMarkerView marker = new CustomMarkerView(ctx, R.layout.custom_marker_view);
        ImageView slip = new ImageView(ctx);
        ChartUtils.showLineChart(chart, marker, slip, bean);

        LineDataSet set = (LineDataSet) chart.getLineData().getDataSetByIndex(0);
        assertEquals("Traffic", set.getLabel());
        assertEquals(singletonList(0xFF89C4FF), set.getColors());
        assertEquals(LineDataSet.Mode.CUBIC_BEZIER, set.getMode());
        assertTrue(set.isDrawFilledEnabled());
        assertFalse(set.isDrawValuesEnabled());
        List<LimitLine> lines = chart.getAxisLeft().getLimitLines();
        assertEquals(1, lines.size());
        // The average line sits at (0+2+...+14)/8 = 56/8 = 7, labelled without decimals.
        assertEquals(7f, lines.get(0).getLimit(), 0);
        assertEquals("7", lines.get(0).getLabel());
        // The x-axis formatter maps index 3 back to the bean's x label.
        assertEquals("d3", chart.getXAxis().getValueFormatter().getFormattedValue(3f, null));
        // With 8 points the window spans 6 x units (7 points), so not every point fits and the
        // slip hint turns visible.
        assertEquals(6f, chart.getVisibleXRange(), 0);
        assertEquals(View.VISIBLE, slip.getVisibility());

        // Highlight(x 3, y 6, data set 0) points at the fourth entry.
        marker.refreshContent(y.get(3), new Highlight(3, 6, 0));
        assertEquals("d3", marker.getTitleTV().getText().toString());
        assertEquals("In: 6", marker.getContentTV().getText().toString());
    }

    @Test
    public void multiLineChartHasOneAverageLinePerSeries() {
        MultiLineChartBean bean = new MultiLineChartBean(asList("a", "b", "c"),
                asList(line(1, 2, 3), line(0.5f, 1.5f, 3.7f)));
        bean.setLegendData(asList("This week", "Last week"));
        bean.setType(LimiteLineEnum.AVERAGE);
        CustomLineChart chart = new CustomLineChart(ctx);
        ImageView slip = new ImageView(ctx);
        ChartUtils.showMultiLineChart(chart, new CustomMarkerView(ctx, R.layout.custom_marker_view), slip, bean);

        LineData data = chart.getLineData();
        assertEquals("Last week", data.getDataSetByIndex(1).getLabel());
        assertEquals(singletonList(c[1]), data.getDataSetByIndex(1).getColors());
        List<LimitLine> lines = chart.getAxisLeft().getLimitLines();
        assertEquals(2, lines.size());
        // The second line is at 1.9 but labelled "1", so the label drops the fraction rather than
        // rounding to 2. It is drawn in its series colour c[1].
        assertEquals(1.9f, lines.get(1).getLimit(), 1e-5);
        assertEquals("1", lines.get(1).getLabel());
        assertEquals(c[1], lines.get(1).getLineColor());
        assertEquals(3, chart.getAxisLeft().getLabelCount());
        // Three points fit in a range of 2, so the whole chart is in view and the slip stays
        // hidden.
        assertEquals(2f, chart.getVisibleXRange(), 0);
        assertEquals(View.GONE, slip.getVisibility());
    }

    @Test
    public void pieChartsShowPercentagesAndGreyForAllZero() {
        CustomPieChart pie = new CustomPieChart(ctx);
        ChartUtils.showPieChart(pie, new PieChartBean(asList("Men", "Women"), asList(new PieEntry(1), new PieEntry(3))));
        PieDataSet set = pie.getData().getDataSetByIndex(0);
        assertEquals(list(c), set.getColors());
        // Values 1 and 3 give slices of 25% and 75%. The formatter prints two decimals and a
        // spaced percent sign.
        assertEquals("25.00 %", set.getValueFormatter().getFormattedValue(25f, null, 0));
        assertTrue(pie.isUsePercentValuesEnabled());
        assertFalse(pie.isDrawHoleEnabled());

        // An all-zero pie; the first entry's data map carries the marker's indicator and value.
        List<PieEntry> zeros = asList(new PieEntry(0, data("valueType", "int", "value", 5, "indicator", "Men")), new PieEntry(0));
        PieChartBean bean = new PieChartBean(asList("Men", "Women"), zeros);
        bean.setShowLegend(true);
        bean.setHasHighLight(true);
        CustomPieChart donut = new CustomPieChart(ctx);
        CustomPieMarkerView marker = new CustomPieMarkerView(ctx, R.layout.chart_marker_view);
        ChartUtils.showPieChart(donut, bean, marker);
        // When every value is zero, the set gets one grey colour and the first entry's y in the
        // caller's own list is rewritten to 100, so one full disc is drawn.
        assertEquals(singletonList(0xFFE6E6E6), donut.getData().getDataSetByIndex(0).getColors());
        assertEquals(100f, zeros.get(0).getY(), 0);
        // With hasHighLight set, the first slice, x 0, is highlighted.
        Highlight high = donut.getHighlighted()[0];
        assertEquals(0f, high.getX(), 0);
        // The legend is built from the bean's labels and the palette, not from the single grey
        // colour, so "Women" still shows c[1].
        LegendEntry legend = donut.getLegend().getEntries()[1];
        assertEquals("Women", legend.label);
        assertEquals(c[1], legend.formColor);

        // The marker takes its title from indicator and its content from value.
        marker.refreshContent(zeros.get(0), high);
        assertEquals("Men", marker.getTitleTV().getText().toString());
        assertEquals("5", marker.getContentTV().getText().toString());
    }

    @Test
    public void barChartsColourAndGroupBars() {
        SingleBarChartBean single = new SingleBarChartBean(asList("a", "b", "c"), bars(1, 2, 3));
        // With colorType 1 the single set is expected to take the first palette colour.
        single.setColorType(1);
        single.setLegendName("Sales");
        BarChart chart = new BarChart(ctx);
        ImageView slip = new ImageView(ctx);
        ChartUtils.showBarChart(chart, single, slip);
        assertEquals("Sales", chart.getBarData().getDataSetByIndex(0).getLabel());
        assertEquals(singletonList(c[0]), chart.getBarData().getDataSetByIndex(0).getColors());
        assertEquals(0.5f, chart.getBarData().getBarWidth(), 0);
        // Three bars are all in view, so the slip is hidden.
        assertEquals(View.GONE, slip.getVisibility());

        MultiBarChartBean multi = new MultiBarChartBean(asList("a", "b"), asList(bars(1, 2), bars(3, 4)));
        multi.setLegends(asList("This year", "Last year"));
        BarChart grouped = new BarChart(ctx);
        ChartUtils.showBarChart(grouped, multi, new ImageView(ctx));
        BarData data = grouped.getBarData();
        assertEquals("Last year", data.getDataSetByIndex(1).getLabel());
        assertEquals(singletonList(c[1]), data.getDataSetByIndex(1).getColors());
        assertEquals(0.4f, data.getBarWidth(), 1e-6);
        // With width 0.4 these centres match a group space of 0.1 and a bar space of 0.05, grouped
        // from x 0. Each group is 0.1 + 2*(0.4+0.05) = 1 unit wide. The first bar is at
        // 0.05+0.025+0.2 = 0.275, and set 1 in group 1 is at 1+0.05+0.45+0.025+0.2 = 1.725.
        assertEquals(0.275f, data.getDataSetByIndex(0).getEntryForIndex(0).getX(), 1e-6);
        assertEquals(1.725f, data.getDataSetByIndex(1).getEntryForIndex(1).getX(), 1e-6);
        assertTrue(grouped.getXAxis().isCenterAxisLabelsEnabled());
        // Two groups of one unit each put the axis maximum at 2, with labels centred under each
        // group.
        assertEquals(2f, grouped.getXAxis().getAxisMaximum(), 0);
    }

    @Test
    public void barChartWindowsShowEveryLabel() {
        List<String> x = asList("a", "b", "c", "d");
        MultiBarChartBean single = new MultiBarChartBean(x, singletonList(bars(1, 2, 3, 4)));
        single.setType(MultiBarChartBean.Type.SINGLE);
        BarChart chart = new BarChart(ctx);
        ChartUtils.showBarChart(chart, single, new ImageView(ctx));
        // Four single bars at x 0..3 span 3 units, so every label is in view.
        assertEquals(3f, chart.getVisibleXRange(), 0);
        BarChart grouped = new BarChart(ctx);
        ChartUtils.showBarChart(grouped, new MultiBarChartBean(x, asList(bars(1, 2, 3, 4), bars(5, 6, 7, 8))), new ImageView(ctx));
        // Four grouped slots of one unit each span 4, again showing every label.
        assertEquals(4f, grouped.getVisibleXRange(), 0);
    }

    @Test
    public void stackedBarChartMadeInCodeWithoutLabels() {
        List<BarEntry> bars = singletonList(new BarEntry(0, new float[]{1, 2}, data("xValue", "Mon")));
        CustomerBarChart chart = new CustomerBarChart(ctx);
        CustomMarkerView marker = new CustomMarkerView(ctx, R.layout.custom_marker_view);
        // No stack labels and a false flag leave the legend off, yet its alignment is still set to
        // top.
        ChartUtils.showStarkedChart(chart, new StackedBarChartBean(singletonList("Mon"), bars, null, null, false), marker);
        assertFalse(chart.getLegend().isEnabled());
        assertEquals(Legend.LegendVerticalAlignment.TOP, chart.getLegend().getVerticalAlignment());
        marker.refreshContent(bars.get(0), new Highlight(0, 3, 0));
        assertEquals("Mon", marker.getTitleTV().getText().toString());
        // Without indicatorN and realValueN keys the content is empty; the title still comes from
        // xValue.
        assertEquals("", marker.getContentTV().getText().toString());
    }

    @Test
    public void stackedBarChartNamesAndColoursTheParts() {
        List<BarEntry> bars = singletonList(new BarEntry(0, new float[]{1, 2}, data("xValue", "Mon",
                "indicator0", "New: ", "realValue0", "1", "indicator1", "Old: ", "realValue1", "2")));
        StackedBarChartBean bean = new StackedBarChartBean(singletonList("Mon"), bars, new String[]{"New", "Old"}, null, true);
        // This is the two-argument constructor used for XML inflation, here given no attributes.
        CustomerBarChart chart = new CustomerBarChart(ctx, null);
        CustomMarkerView marker = new CustomMarkerView(ctx, R.layout.custom_marker_view);
        ChartUtils.showStarkedChart(chart, bean, marker);

        BarDataSet set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
        assertArrayEquals(new String[]{"New", "Old"}, set.getStackLabels());
        // Stack parts take palette colours in order, one per part.
        assertEquals(asList(c[0], c[1]), set.getColors());
        assertFalse(set.isDrawValuesEnabled());
        assertTrue(chart.getLegend().isEnabled());
        marker.refreshContent(bars.get(0), new Highlight(0, 3, 0));
        assertEquals("Mon", marker.getTitleTV().getText().toString());
        // The part lines are joined with newlines in stack order.
        assertEquals("New: 1\nOld: 2", marker.getContentTV().getText().toString());
    }

    @Test
    public void horizontalBarChartUsesFirstColour() {
        CustomHorBarChart chart = new CustomHorBarChart(ctx);
        ChartUtils.showHorBarChart(chart, new SingleBarChartBean(asList("a", "b", "c"), bars(5, 6, 7)),
                new CustomMarkerView(ctx, R.layout.hor_bar_chart_marker_view));
        BarDataSet set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
        assertEquals(singletonList(c[0]), set.getColors());
        assertEquals(0xFF00A0E9, set.getHighLightColor());
        // Horizontal bars are expected to be 0.3 wide.
        assertEquals(0.3f, chart.getBarData().getBarWidth(), 0);
        assertEquals(2, chart.getXAxis().getLabelCount());
        // The label count is 2 for three labels, yet the formatter still maps any index, e.g. 2 to
        // "c".
        assertEquals("c", chart.getXAxis().getValueFormatter().getFormattedValue(2f, null));
    }

    @Test
    public void boxChartGetsSpacedBoxesAndMarker() {
        // One box at x 0 with five values after it: 9, 7, 5, 3, 1.
        List<BoxEntry> boxes = singletonList(new BoxEntry(0, 9, 7, 5, 3, 1));
        BoxChart chart = new BoxChart(ctx);
        BoxMarkerView marker = new BoxMarkerView(ctx, R.layout.box_chart_marker_view);
        ChartUtils.showBoxChart(chart, boxes, marker);
        BoxDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(0.3f, set.getmBarSpace(), 0);
        assertTrue(set.isHighlightEnabled());
        assertSame(marker, chart.getMarker());
        // showBoxChart links both ways: the chart holds the marker and the marker holds the chart.
        assertSame(chart, marker.getChartView());
        assertFalse(chart.getAxisRight().isEnabled());
        marker.refreshContent(boxes.get(0), new Highlight(0, 5, 0));
        // The upper-quartile field shows the second value, 7.
        assertEquals("7", ((TextView) marker.findViewById(R.id.tv_marker_upper_fourth_quarter)).getText().toString());
    }

    @Test
    public void roseChartAlwaysHasLegendAndHighlight() {
        RoseChart chart = new RoseChart(ctx);
        // The bean sets neither a legend nor a highlight; the rose chart turns both on anyway.
        ChartUtils.showRoseChart(chart, new PieChartBean(asList("<20", "20-30"), asList(new PieEntry(0), new PieEntry(4))), null);
        assertEquals(list(c), chart.getData().getDataSetByIndex(0).getColors());
        assertTrue(chart.getLegend().isEnabled());
        assertEquals("20-30", chart.getLegend().getEntries()[1].label);
        // With values 0 and 4, the highlighted slice is x 1.
        assertEquals(1f, chart.getHighlighted()[0].getX(), 0);
        assertFalse(chart.isDrawHoleEnabled());
    }

    @Test
    public void pieAndRoseChartsTakeNoValues() {
        CustomPieChart pie = new CustomPieChart(ctx);
        // Empty labels and entries with a null marker still produce one data set, with no entries.
        ChartUtils.showPieChart(pie, new PieChartBean(new ArrayList<String>(), new ArrayList<PieEntry>()), null);
        assertEquals(0, pie.getData().getDataSetByIndex(0).getEntryCount());
        RoseChart rose = new RoseChart(ctx);
        ChartUtils.showRoseChart(rose, new PieChartBean(new ArrayList<String>(), new ArrayList<PieEntry>()), null);
        assertEquals(0, rose.getData().getDataSetByIndex(0).getEntryCount());
    }

    /**
     * Builds a map from alternating key and value arguments; an odd count throws on the missing
     * last value.
     */
    private static HashMap<String, Object> data(Object... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static List<Entry> line(float... ys) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < ys.length; i++) {
            // realValue is the float as text, so 1 becomes "1.0".
            entries.add(new Entry(i, ys[i], data("indicator", "v", "realValue", "" + ys[i])));
        }
        return entries;
    }

    private static ArrayList<BarEntry> bars(float... ys) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < ys.length; i++) {
            // Bars sit at x = index, one per value.
            entries.add(new BarEntry(i, ys[i]));
        }
        return entries;
    }

    /**
     * Boxes the palette into a List<Integer> so it can be compared with getColors().
     */
    private static List<Integer> list(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        return list;
    }
}
