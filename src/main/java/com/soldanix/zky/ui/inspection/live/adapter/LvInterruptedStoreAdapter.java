/*
 * Lists stores by site name, one text line per row, over a list the caller supplies. Rows are
 * inflated once and their text view is cached in a ViewHolder kept as the row's tag, so a recycled
 * row only has its text replaced.
 */
package com.soldanix.zky.ui.inspection.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;

import java.util.List;

/**
 * 中断门店列表
 */

public class LvInterruptedStoreAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Store> mStores;

    public LvInterruptedStoreAdapter(Context context, List<Store> stores) {
        mInflater = LayoutInflater.from(context);
        mStores = stores;
    }

    @Override
    public int getCount() {
        // A null store list is treated as empty.
        return mStores != null ? mStores.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mStores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout parameters from the row XML are not
            // applied.
            rowView = mInflater.inflate(R.layout.item_interruped_store, null);
            holder.mTxtStoreName = (TextView) rowView
                    .findViewById(R.id.item_txt_interrupted_store);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        Store store = mStores.get(position);
        holder.mTxtStoreName.setText(store.getSiteName());
        return rowView;
    }

    /**
     * 缓存控件类
     */
    class ViewHolder {
        public TextView mTxtStoreName;//门店名字
    }
}
