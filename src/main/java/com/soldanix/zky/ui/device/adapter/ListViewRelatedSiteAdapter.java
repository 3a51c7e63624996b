/*
 * Lists related stores by showing each Store's site name in one TextView per row, using a row
 * layout chosen by the caller. getView inflates a row only when none is offered for reuse. It
 * keeps the TextView in a ListItemView held as the view tag, so reused rows skip the view lookup.
 */
package com.soldanix.zky.ui.device.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;

import java.util.List;

/**
 * 相关门店适配器
 */
public class ListViewRelatedSiteAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater listContainer; // 视图容器
    private int itemViewResource; // 自定义项视图源
    /**
     * Held by reference; getCount and getItem read it directly, so the list must not be null when
     * the list view first asks for its count.
     */
    private List<Store> listItems; // 将要分页显示的数据

    public ListViewRelatedSiteAdapter(Context context, List<Store> listItems,
                             int resource) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        this.itemViewResource = resource;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.isEmpty() ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ListItemView {
        public TextView deviceSite;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ListItemView listItemView;
        if (convertView == null) {
            convertView = listContainer.inflate(this.itemViewResource, null);
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            listItemView.deviceSite = (TextView) convertView
                    .findViewById(R.id.item_relate_site);

            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        // The text is overwritten on every bind, so a recycled row never keeps the site name of
        // the position it showed before.
        listItemView.deviceSite.setText(listItems.get(position).getSiteName());
        Log.e("TAG", "siteName:" + listItems.get(position)+"");

        return convertView;
    }

}
