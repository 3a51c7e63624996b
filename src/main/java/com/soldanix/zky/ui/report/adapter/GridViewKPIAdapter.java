/*
 * Shows a grid of LabelValue labels. The cell whose position equals the stored index gets a filled
 * blue background and white text, and every other cell gets a grey border and grey text. The index
 * is held by the adapter, not by the data. Callers move the highlight with setIndex, which stores
 * the new position and redraws. An index outside 0 to size-1, such as -1, leaves every cell
 * unhighlighted.
 */
package com.soldanix.zky.ui.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.LabelValue;
import com.soldanix.zky.R;

import java.util.List;

/*******************************************************************************
 * Description: &KPI报表选择时间的GridView数据填充
 ******************************************************************************/
public class GridViewKPIAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<LabelValue> data;
    /**
     * Position of the highlighted cell; getView compares each position against it.
     */
    private int index;

    public GridViewKPIAdapter(Context context, List<LabelValue> data, int index) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // The redraw repaints both the old and the new highlighted cell at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_view_date_item, null);
            holder.text = (TextView) view.findViewById(R.id.date_enum_tv);

            view.setTag(holder);

        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        holder.text.setText(data.get(position).getLabel());
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // look of the position it showed before.
        if (position == this.index) {
            holder.text.setBackgroundResource(R.drawable.ui_full_blue_btn_unclick);
            holder.text.setTextColor(this.context.getResources().getColor(R.color.ui_color_white_ffffff));
        }
        else {
            holder.text.setBackgroundResource(R.drawable.ui_grey_border_btn);
            holder.text.setTextColor(this.context.getResources().getColor(R.color.ui_color_grey_666666));
        }

        return view;
    }

    class ViewHolder {
        public TextView text;
    }
}
