/*
 * Shows a list of Store records as ListView rows, each displaying the store's site name. Each row
 * is inflated once from list_site_item, and its child views are kept in a ViewHolder stored in the
 * row's tag, so recycled rows skip the view lookups. updateListView swaps in a new backing list
 * and asks the ListView to redraw. getCount and getItem read the current list directly, so the
 * list must never be null.
 */
package com.soldanix.zky.ui.site.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewSiteAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater listContainer;
    private List<Store> listItems;

    public ListViewSiteAdapter(Context context, List<Store> listItems) {

        this.context = context;
        // The inflater is created once from the context and reused for every row.
        listContainer = LayoutInflater.from(context);
        this.listItems = listItems;

    }

    //刷新主屏UI
    public void updateListView(List<Store> listItems) {

        this.listItems = listItems;
        // notifyDataSetChanged makes the ListView call getCount and getView again, this time
        // against the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when the list is reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = listContainer.inflate(R.layout.list_site_item, null);
            holder.moreIcon = (ImageView) convertView
                    .findViewById(R.id.ui_site_list_item_icon);
            holder.siteName = (TextView) convertView
                    .findViewById(R.id.ui_site_list_item_site_name);
            holder.siteItem = (RelativeLayout) convertView
                    .findViewById(R.id.ui_site_list_item);

            // The tag carries the holder, so a recycled row returns here through the else branch
            // without calling findViewById.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the site name is bound, so the icon and the row container keep whatever the layout
        // gives them.
        Store listItem = listItems.get(position);
        //填值
        holder.siteName.setText(listItem.getSiteName());
        return convertView;

    }

    static class ViewHolder {
        public RelativeLayout siteItem;
        public ImageView moreIcon;
        public TextView siteName;
    }

}
