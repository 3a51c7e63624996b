/*
 * Lists shop business hours, one row per ShopHours, in list_shop_hours_item. getView cuts the
 * begin and end date-times down to dates, joins them with the "to" string and shows the time
 * range. It also turns the period and cross-day codes into string resources and hides the divider
 * on the last row. updateList swaps in a new list and asks the list view to redraw, and the list
 * must not be null because getCount reads its size.
 */
package com.soldanix.zky.ui.businesshours.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.zky.R;

import java.util.List;

/**
 * 店铺营业时间列表适配器
 */
public class ListViewShopHourAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater listContainer;
	private List<ShopHours> listItems;
	public static final String TAG = "ListViewShopHourAdapter";


	private static class ListItemView { // 自定义控件集合
		private TextView timeType;
		private TextView isCrossDay;
		private TextView shopHoursDate;
		private TextView shopHoursTime;
		private View line;
	}

	public ListViewShopHourAdapter(Context context, List<ShopHours> listItems) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	/**
	 * Replaces the held list by reference and calls notifyDataSetChanged, so the list view calls
	 * getCount and getView again.
	 */
	public void updateList(List<ShopHours> listItems) {
		this.listItems = listItems;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;

		if (convertView == null) {
			convertView = listContainer
					.inflate(R.layout.list_shop_hours_item, null);
			listItemView = new ListItemView();
			listItemView.timeType = ((TextView) convertView
					.findViewById(R.id.time_type));
			listItemView.shopHoursDate = ((TextView) convertView
					.findViewById(R.id.shop_hours_date));
			listItemView.isCrossDay = ((TextView) convertView
					.findViewById(R.id.is_cross_day));
			listItemView.shopHoursTime = ((TextView) convertView
					.findViewById(R.id.shop_hours_time));
			listItemView.line = convertView
					.findViewById(R.id.line);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		ShopHours shopHours = listItems.get(position);

		// Keeps the text before the first space and turns each hyphen into a dot, so a value
		// shaped like yyyy-MM-dd HH:mm:ss becomes yyyy.MM.dd. A value with no space is kept whole
		// before the hyphens are replaced.
		String beginDate = shopHours.getBeginDate().split(" ")[0].replace("-", ".");
		String endDate =  shopHours.getEndDate().split(" ")[0].replace("-", ".");

		listItemView.shopHoursDate.setText(beginDate + context.getResources().getString(R.string.to) + endDate);

		// Begin and end times are shown as stored, with a spaced dash between them.
		listItemView.shopHoursTime.setText(shopHours.getBeginTime() + " - "
				+ shopHours.getEndTime());

		//period 时间段类型，1：日常营业，3：特殊营业
		String timeType ="";
		// Only codes 1 and 3 get a label. Any other period code leaves the text empty, which still
		// clears text left over on a recycled row.
		if(shopHours.getPeriod().equals("1")){
			timeType = context.getResources().getString(R.string.normal_shop_hours);
		}else if(shopHours.getPeriod().equals("3")){
			timeType = context.getResources().getString(R.string.special_shop_hours);
		}
		listItemView.timeType.setText(timeType);

		//跨天类型 1：是,0：否
		String crossDay ="";
		// Codes other than 1 and 0 give an empty label, which again overwrites what a recycled row
		// held.
		if(shopHours.getIsCrossDays().equals("1")){
			crossDay = context.getResources().getString(R.string.cross_day);
		}else if(shopHours.getIsCrossDays().equals("0")){
			crossDay = context.getResources().getString(R.string.no_cross_day);
		}
		listItemView.isCrossDay.setText(crossDay);

		// The last row hides its divider. Every other row must set it visible again, because a
		// recycled view may come from a row that was last before.
		if(position == getCount() - 1 ){
			listItemView.line.setVisibility(View.GONE);
		}else{
			listItemView.line.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
