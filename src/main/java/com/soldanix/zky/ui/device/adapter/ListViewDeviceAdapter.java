/*
 * Binds a list of Device records to recycled rows built from a layout chosen by the caller,
 * showing each device's host name and site name. getView inflates the layout only when no row is
 * offered for reuse, keeps its child views in a ListItemView stored as the view tag, and reads
 * that tag back on later binds. Tapping a row opens the device line configuration screen through
 * UiHelper, so the Context given to the constructor must be an Activity.
 */
package com.soldanix.zky.ui.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.sdk.model.bean.Device;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;

import java.util.List;

public class ListViewDeviceAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer; // 视图容器
	private int itemViewResource; // 自定义项视图源
	/**
	 * Held by reference, so getCount, getItem and getView read whatever the caller's list holds at
	 * the time of each call.
	 */
	private List<Device> listItems; // 将要分页显示的数据

	public ListViewDeviceAdapter(Context context, List<Device> listItems,
			int resource) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.itemViewResource = resource;
		this.listItems = listItems;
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
		return position;
	}

	private class ListItemView {
		TextView userName;
		TextView userDesc;
		TextView userDescTitle;
		RelativeLayout accountItem;
		ImageView moreIcon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource, null);
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			listItemView.userName = (TextView) convertView
					.findViewById(R.id.user_name);
			listItemView.userDesc = (TextView) convertView
					.findViewById(R.id.user_desc);
			listItemView.accountItem = (RelativeLayout) convertView
					.findViewById(R.id.accountItem);
			listItemView.moreIcon = (ImageView) convertView
					.findViewById(R.id.more);
			listItemView.userDescTitle = (TextView) convertView
					.findViewById(R.id.user_desc_title);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Declared final so the click listener below can capture it; it is the device at this
		// position for this bind.
		final Device device = listItems.get(position);

		listItemView.userDesc.setText(device.getSiteName());
		// The name shown, and the serial the click passes on, are the host name without its fixed
		// suffix.
		listItemView.userName.setText(StrUtil.remove(device.getHostName(),
				".t.winneryun.com"));

		// The title and the hidden more icon are set on every bind, so a recycled row always shows
		// the same fixed title and no icon.
		listItemView.userDescTitle.setText(R.string.related_site_view);

		listItemView.moreIcon.setVisibility(View.GONE);
		// A new listener replaces any earlier one on each bind, so a recycled row opens the device
		// it now shows. The cast of context to Activity throws a ClassCastException on click if
		// the adapter was built with a non-Activity context.
		listItemView.accountItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				UiHelper.showDeviceCountLineConfig((Activity) context, StrUtil.remove(device.getHostName(),
						".t.winneryun.com"), device.getSiteName(),true);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		return convertView;
	}
}
