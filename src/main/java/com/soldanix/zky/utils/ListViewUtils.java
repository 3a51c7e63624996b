/*
 * Sets a ListView's height to the total of all its rows plus the dividers between them, by
 * building and measuring every adapter view. If the list has no adapter, it is left unchanged.
 */
package com.soldanix.zky.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * 按所有子项的高度设置 ListView 的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh view for every item, so the cost
            // grows with the item count.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec on both axes, so each row reports its
            // unconstrained natural height.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of rows: 3 rows of 100px with 2px dividers give
        // 300 + 2 × 2 = 304. Math.max keeps an empty adapter at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
