/*
 * Shows the five values of a highlighted box: the chart calls refreshContent with the highlighted
 * entry, which is cast to BoxEntry, and each value is written into its TextView in the layout
 * given to the constructor.
 */
package com.soldanix.sdk.mp.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.soldanix.sdk.R;
import com.soldanix.sdk.mp.data.BoxEntry;

import java.text.DecimalFormat;

/**
 * 箱线图的标记视图（R.layout.box_chart_marker_view）：自上而下显示高亮箱的上边缘、上四分位、中位数、
 * 下四分位、下边缘，最多两位小数。
 */
public class BoxMarkerView extends MarkerView {

    private final DecimalFormat format = new DecimalFormat("0.##");

    public BoxMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only BoxEntry data may be used with this marker; any other Entry type fails here with
        // ClassCastException.
        BoxEntry entry = (BoxEntry) e;
        setValue(R.id.tv_marker_upper_edge, entry.getUpperEdge());
        setValue(R.id.tv_marker_upper_fourth_quarter, entry.getUpperQuartile());
        setValue(R.id.tv_marker_median, entry.getMedian());
        setValue(R.id.tv_marker_next_quarter, entry.getLowerQuartile());
        setValue(R.id.tv_marker_under_edge, entry.getUnderEdge());
        // The base call comes after the texts are set, so it works on the new content.
        super.refreshContent(e, highlight);
    }

    /**
     * The id must name a TextView in the inflated layout, or the lookup or cast fails; 3.1 shows
     * as "3.1" and 5.0 as "5".
     */
    private void setValue(int id, float value) {
        ((TextView) findViewById(id)).setText(format.format(value));
    }
}
