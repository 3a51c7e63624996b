/*
 * Lists Store entries with a radio button per row whose checked state mirrors each store's isCheck
 * flag, so several rows can be checked at once. The adapter holds no selection of its own. A
 * button tap hands the view and the row position to the Callback and then redraws, so any change
 * the callback makes to a Store's flag shows on rebind. siteTypes decides which rows show the
 * button at all. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.soldanix.zky.widget.siteselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;

import java.util.List;

/**
 * ListView Adapter
 */
public class ListViewSiteMultiSelectAdapter extends BaseAdapter {

    private Context context;                        //上下文
    private List<Store> listItems;    //数据集合
    private Callback mCallback;
    /**
     * Matched with String.contains against each store's type, so this is a substring test: with
     * "1,3", a store of type "3" shows its button and one of type "2" hides it.
     */
    private String siteTypes;

    /**
     * 实例化Adapter
     */
    public ListViewSiteMultiSelectAdapter(Context context, List<Store> data, Callback callback, String siteTypes) {
        this.context = context;
        this.listItems = data;
        mCallback = callback;
        this.siteTypes = siteTypes;
    }


    public void updateListView(List<Store> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_site_select_item, null);
            holder = new ViewHolder();
            holder.siteName = (TextView) convertView.findViewById(R.id.ui_site_list_item_site_name);
            holder.siteCheck = (RadioButton) convertView.findViewById(R.id.ui_site_list_item_check);
            holder.siteBind = (TextView) convertView.findViewById(R.id.ui_site_list_item_site_bind);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Store store = listItems.get(position);

        holder.siteName.setText(store.getSiteName());
        holder.siteCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.click(view, position);
                notifyDataSetChanged();

            }
        });
        // Reset to visible first because the row may be recycled from a hidden one; a store whose
        // type is null keeps the button visible.
        holder.siteCheck.setVisibility(View.VISIBLE);
        if (store.getSiteType() != null) {
            if (siteTypes.contains(store.getSiteType())) {
                holder.siteCheck.setVisibility(View.VISIBLE);
            } else {
                holder.siteCheck.setVisibility(View.GONE);

            }
        }
        // The bound-site marker is hidden on every row in this adapter.
        holder.siteBind.setVisibility(View.GONE);
        // The checked state comes from the Store, not from a position field, so it survives
        // scrolling and list swaps as long as the Store objects keep their flags.
        holder.siteCheck.setChecked(store.isCheck());
        return convertView;
    }

    public interface Callback {
        void click(View v, int position);
    }

    class ViewHolder {
        private TextView siteName;
        private RadioButton siteCheck;
        private TextView siteBind;

    }
}
