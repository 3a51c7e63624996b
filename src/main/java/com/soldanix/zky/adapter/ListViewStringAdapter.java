/*
 * List adapter that shows one string per row in a caller-chosen row layout. Views are reused
 * through convertView. The list is held by reference, so changes the caller makes show up on the
 * next getCount and getView calls.
 */
package com.soldanix.zky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.zky.R;

import java.util.List;

/**
 * 每行一个字符串的列表适配器；行布局由调用者给出，其中 id 为 list_item_text 的 TextView 显示文字。
 */
public class ListViewStringAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> list;
    private int itemLayout;

    public ListViewStringAdapter(Context context, List<String> list, int itemLayout) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it; ListView adds it itself.
            convertView = inflater.inflate(itemLayout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.list_item_text)).setText(list.get(position));
        return convertView;
    }
}
