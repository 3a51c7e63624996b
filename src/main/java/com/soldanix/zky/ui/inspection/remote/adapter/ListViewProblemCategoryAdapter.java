/*
 * Multi-select list of problem subcategories whose selection state lives in the hosting
 * ProblemCategoryListActivity, not in the adapter. A row tap looks for the key "mainId-position"
 * among the activity's checked items. If the key is found, the tap removes the key and the
 * category id and lowers the chosen count. Otherwise it adds them, unless three are already
 * chosen, in which case the Callback is told instead. On each bind, a row is ticked when its
 * category id, as a string, is among the activity's problem ids.
 */
package com.soldanix.zky.ui.inspection.remote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Category;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.inspection.remote.ProblemCategoryListActivity;

import java.util.List;

/**
 * 巡检列表 子菜单
 */
public class ListViewProblemCategoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/** 问题菜单集合 */
	private List<Category> list;
	private Callback mCallback;
	private ProblemCategoryListActivity activity;

	public ListViewProblemCategoryAdapter(Context context, Callback callback,
			List<Category> list) {
		super();
		inflater = LayoutInflater.from(context);
		this.list = list;
		mCallback = callback;
		// The cast throws ClassCastException unless the context is a ProblemCategoryListActivity.
		activity = (ProblemCategoryListActivity) context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.list_select_tick_item, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.list_item_text);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.list_item_check);
			holder.listItem = (RelativeLayout) convertView.findViewById(R.id.list_item);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The divider is hidden only on the last row and shown on every other row, which resets
		// recycled rows.
		if (position == getCount() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		holder.listItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取一级菜单Id。
				Category category = list.get(position);
				// The key joins the main-category id and the row position, so the same position
				// under different main categories stays distinct: main id 7 and position 2 give
				// "7-2". The loop keeps the last matching index.
				int checkedIndex = -1;
				String itemKey = activity.getDisplayMainId() + "-"
						+ position;
				for (int i = 0; i < activity.getCheckedItems().size(); i++) {
					if (itemKey.equals(activity.getCheckedItems().get(
							i))) {
						checkedIndex = i;
					}
				}
				// Deselection is checked first, so a chosen row can still be cleared when the
				// limit of three is reached.
				if (checkedIndex != -1) {
					activity.removeChosen();
					activity.getCheckedItems().remove(checkedIndex);

					// The id is removed as a string built with "" + id, matching how it was added,
					// so the first equal entry is dropped.
					activity.getProblemIds().remove("" + category.getId());
					notifyDataSetChanged();
				} else if (activity.getChosenCount() == 3) {
					mCallback.subCategoryClick(v, true);
					notifyDataSetChanged();
				} else {
					activity.addChosen();
					activity.getCheckedItems().add(itemKey);
					activity.getProblemIds().add("" + category.getId());
					notifyDataSetChanged();
				}
			}
		});
		Category category = list.get(position);
		holder.text.setText(category.getName());
		int id = category.getId();
		boolean checked = false;
		// The tick comes from problem ids, not from the checked-item keys, so a category id chosen
		// elsewhere also shows as ticked here.
		for (int i = 0; i < activity.getProblemIds().size(); i++) {
			if (activity.getProblemIds().get(i).equals("" + id)) {
				checked = true;
			}
		}
		if (checked) {
			holder.text.setTextColor(Color.parseColor("#00a0e9"));
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.text.setTextColor(Color.parseColor("#666666"));
			holder.checkBox.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView text;
		private ImageView checkBox;
		private RelativeLayout listItem;
		private View line;
	}

	public interface Callback {
		void subCategoryClick(View view, boolean inSub);
	}
}
