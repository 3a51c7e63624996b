/*
 * Chart marker whose text is written by outside code: each refresh hands the highlighted x and the
 * entry's y as text to an optional CallBack, which fills the title and content views exposed by
 * the getters, and then the base class refreshes the marker.
 */
package com.soldanix.sdk.mp.markerview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.soldanix.sdk.R;

/**
 * 折线图/柱状图的标记视图：标题（marker_x_value）与内容（marker_content）由 CallBack 按高亮位置填写。
 * 布局如 R.layout.custom_marker_view、R.layout.hor_bar_chart_marker_view。
 */
public class CustomMarkerView extends MarkerView {

    private final TextView titleTV;
    private final TextView contentTV;
    /**
     * May stay null; refreshes then leave the texts as they were.
     */
    private CallBack callBack;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        titleTV = findViewById(R.id.marker_x_value);
        contentTV = findViewById(R.id.marker_content);
    }

    /**
     * v 为高亮点的 x（即数据下标），s 为其 y 值文本。
     */
    public interface CallBack {
        void onCallBack(float v, String s);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    public TextView getContentTV() {
        return contentTV;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (callBack != null) {
            // x is read from the Highlight rather than the entry; y arrives as String.valueOf
            // text, so 3f gives "3.0" and 12.5f gives "12.5".
            callBack.onCallBack(highlight.getX(), String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }
}
