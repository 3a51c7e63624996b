/*
 * Fills a grid with DateModel entries, one text cell per entry. A cell's name is drawn in the blue
 * colour resource when its model reports selected, and in the black one otherwise. updateGridView
 * swaps the data list and triggers a redraw. A null list shows as an empty grid because getCount
 * returns zero for it. Selection state lives in the models, so a caller changes a model and then
 * calls updateGridView or notifyDataSetChanged to repaint.
 */
package com.soldanix.zky.ui.report.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.zky.R;
import com.soldanix.zky.widget.pickView.popwindow.model.DateModel;

import java.util.List;

/*******************************************************************************
 * Description: // 对未选择时GridView的数据进行填充
 ******************************************************************************/
public class GridViewDefaultDateAdapter extends BaseAdapter {

    private Resources mResources;
    private LayoutInflater mInflater;
    private List<DateModel> mData;

    public GridViewDefaultDateAdapter(Context context, List<DateModel> dataSet) {
        this.mResources = context.getResources();
        this.mInflater = LayoutInflater.from(context);
        this.mData = dataSet;
    }

    /**
     * List刷新
     */
    public void updateGridView(List<DateModel> dataSet) {
        // The list is stored by reference, so changes made to it later appear on the next redraw.
        this.mData = dataSet;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid never asks getView or getItem for a position.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (vi == null) {
            holder = new ViewHolder();
            vi = this.mInflater.inflate(R.layout.grid_view_select_date_item, null);

            // The holder caches the text view so the lookup runs only for newly inflated cells.
            holder.dateName = (TextView) vi.findViewById(R.id.item_txt_date_name);
            vi.setTag(holder);
        }
        else {
            holder = (ViewHolder) vi.getTag();
        }

        DateModel model = this.mData.get(position);

        // One of the two colour branches below runs on every bind, which resets a recycled cell
        // last used for a selected entry.
        holder.dateName.setText(model.getName());
        // 日期的选中与不选中两种状态
        if (model.isSelected()) {
            // 选中状态
            holder.dateName.setTextColor(mResources.getColor(R.color.ui_color_blue_00a0e9));
        }
        else {
            // 未选中状态
            holder.dateName.setTextColor(mResources.getColor(R.color.ui_color_black_333333));
        }

        return vi;
    }

    class ViewHolder {
        TextView dateName;
    }
}
