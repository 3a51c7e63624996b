package com.soldanix.sdk.widget.wheel;

import android.view.View;

/**
 * 滚轮的数据源
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** 第 index 项的 View，可复用 convertView；index 越界时为 null */
    View getItem(int index, View convertView);
}
