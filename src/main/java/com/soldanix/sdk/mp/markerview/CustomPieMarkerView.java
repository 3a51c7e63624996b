package com.soldanix.sdk.mp.markerview;

import android.content.Context;

/**
 * 饼图/玫瑰图/雷达图的标记视图：与 CustomMarkerView 相同，CallBack 的 v 为高亮扇区的下标
 * （Highlight 的 x；PieEntry 自身的 x 恒为 0）。布局如 R.layout.chart_marker_view。
 */
public class CustomPieMarkerView extends CustomMarkerView {

    public CustomPieMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
