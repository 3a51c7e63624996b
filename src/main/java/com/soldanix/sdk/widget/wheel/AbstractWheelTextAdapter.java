/*
 * Base adapter for WheelView that builds one centered single-line TextView per item. Subclasses
 * supply the count, the text and a tag. Every bind re-applies the text, the tag and the style.
 */
package com.soldanix.sdk.widget.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 以 TextView 显示文字项的滚轮数据源。样式在 configureTextView 中设置
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    /**
     * Opaque ARGB colour used by configureTextView.
     */
    private int textColor = 0xFF585858;
    /** 文字大小，单位 sp */
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    /** 第 index 项的标识（如编码），放在项 View 的 tag 里 */
    public abstract Object getItemTag(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView) {
        // Returning null for an out-of-range index is what makes WheelView skip the rows beyond
        // either end.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // The cast assumes every convertView came from this method, which holds when WheelView
        // hands back the view it got for that slot.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            // 复用时 setText 需要 LayoutParams
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setText(getItemText(index));
        view.setTag(getItemTag(index));
        // Called on every bind, including reuse, so an override must set every property it
        // changes.
        configureTextView(view);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        // setTextSize(float) uses sp by default.
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
    }
}
