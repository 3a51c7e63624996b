/*
 * Lists image quality choices, each stored as an integer code and shown as a localized label.
 * getView reuses recycled rows through a ViewHolder tag and maps codes 1 to 4 to the ND, SD, HD
 * and SHD string resources; any other code shows an empty label.
 */
package com.soldanix.zky.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.zky.R;

import java.util.List;

/**
 * 功能: 清晰度（高清 标清等）列表适配器
 */
public class ListViewImageQualityAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> list;

    public ListViewImageQualityAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The context must be an Activity because the inflater is taken from it; any other
            // Context throws a ClassCastException on the first row.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_image_quality_item, null);
            viewHolder.qualityText = (TextView) convertView.findViewById(R.id.image_quality_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The stored Integer is unboxed here, so a null element throws. Example: a list [3, 1]
        // shows the HD label, then the ND label.
        switch (list.get(position)) {
            case 1:
                viewHolder.qualityText.setText(context.getResources().getString(R.string.ND));
                break;
            case 2:
                viewHolder.qualityText.setText(context.getResources().getString(R.string.SD));
                break;
            case 3:
                viewHolder.qualityText.setText(context.getResources().getString(R.string.HD));
                break;
            case 4:
                viewHolder.qualityText.setText(context.getResources().getString(R.string.SHD));
                break;
            default:
                // The text is reset for unknown codes so a recycled row does not keep an earlier
                // label.
                viewHolder.qualityText.setText("");
                break;
        }
        return convertView;
    }

    /**
     * Being static, each holder keeps no reference to an adapter instance.
     */
    static class ViewHolder {
        TextView qualityText;
    }
}
