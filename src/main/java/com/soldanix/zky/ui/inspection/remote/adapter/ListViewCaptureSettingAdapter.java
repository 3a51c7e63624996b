/*
 * Supplies the rows of a single-choice list of capture setting labels. Each row shows one string,
 * and only the row whose index equals the stored checked position gets a visible tick and the blue
 * colour; every other row hides the tick and uses the black colour resource. setChecked only
 * stores the new index, so the caller must redraw the list to show the change.
 */
package com.soldanix.zky.ui.inspection.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.zky.R;

import java.util.List;

public class ListViewCaptureSettingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/** 截图设置项 */
	private List<String> list;
	/** 选中项所在位置 */
	private int checked;
	
	private Context context;

	public ListViewCaptureSettingAdapter(Context context, List<String> list,
			int checked) {
		super();
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.checked = checked;
		this.context = context;
	}

	/**
	 * This method does not call notifyDataSetChanged, so rows already on screen keep their old
	 * tick until the list is redrawn.
	 */
	public void setChecked(int checked) {
		this.checked = checked;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Passing the parent with attachToRoot false applies the parent's layout params to the
			// row without adding it to the parent.
			convertView = inflater.inflate(R.layout.list_select_tick_item,
					parent, false);
			holder.select = (ImageView) convertView
					.findViewById(R.id.list_item_check);
			holder.name = (TextView) convertView
					.findViewById(R.id.list_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position));
		// Both branches set the visibility and the colour, so a recycled row never keeps the tick
		// from the position it showed before.
		if (position == checked) {
			holder.select.setVisibility(View.VISIBLE);
			holder.name.setTextColor(context.getResources().getColor(R.color.ui_color_blue_00a0e9));

		} else {
			holder.select.setVisibility(View.GONE);
			holder.name.setTextColor(context.getResources().getColor(R.color.ui_color_black_333333));
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView select;
		private TextView name;
	}
}
