/*
 * Binds in-store visit summaries (InShopInfo) to rows of a fixed layout. Each row shows a photo
 * loaded from a URL with rounded corners, the entry time, today's and total visit counts, and the
 * last visit date. Rows are reused through a ViewHolder kept as the view tag. setListData swaps
 * the backing list without notifying the list view, so the caller must call notifyDataSetChanged
 * afterwards for the rows to change.
 */
package com.soldanix.zky.ui.inform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.InShopInfo;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.widget.smartimageview.SmartImageView;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewCusInShopAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context context;
	private List<InShopInfo> listData;
	
	
	public ListViewCusInShopAdapter(Context context, List<InShopInfo> listData) {
		this.context = context;
		this.listData = listData;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.list_customer_in_shop_item, null);
			holder = new ViewHolder();
			holder.imageView = (SmartImageView) convertView
					.findViewById(R.id.list_item_customer_in_shop_photo);
			holder.enterTime = (TextView) convertView
					.findViewById(R.id.list_item_customer_in_shop_enter_time);
			holder.lastVisit = (TextView) convertView
					.findViewById(R.id.list_item_customer_in_shop_last_time);
			holder.totalVisit = (TextView) convertView
					.findViewById(R.id.list_item_customer_in_shop_total_visit);
			holder.visitToday = (TextView) convertView
					.findViewById(R.id.list_item_customer_in_shop_visit_today);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		InShopInfo inShopInfo = listData.get(position);
		// The corner setting and image URL are applied on each bind, so a recycled row loads this
		// position's photo rather than keeping the previous one.
		holder.imageView.setImageCorner(true);
		holder.imageView.setImageUrl(inShopInfo.getCurrentImg());

		String enterTime = inShopInfo.getEnterTime();
		// A value equal to the text_null string is shown as it is rather than parsed; any other
		// value is reformatted to HH:mm. The getter must not return null, since equals is called
		// on it.
		if (enterTime.equals(context.getString(R.string.text_null))) {
			holder.enterTime.setText(enterTime);
		} else {
			holder.enterTime.setText(DateUtils.formatStrToStr2(enterTime,
					"HH:mm"));
		}
		// Counts have the unit_time string appended; for example, a count of 3 is shown as 3
		// followed by that unit text.
		holder.visitToday.setText(inShopInfo.getVisitToday()
				+ context.getResources().getString(R.string.unit_time));
		holder.totalVisit.setText(inShopInfo.getTotalVisit()
				+ context.getResources().getString(R.string.unit_time));

		String lastVisit = inShopInfo.getLastVisit();
		// Same rule as the entry time: the text_null placeholder is shown unchanged, and any other
		// value is reformatted to a yyyy.MM.dd date.
		if (lastVisit.equals(context.getString(R.string.text_null))) {
			holder.lastVisit.setText(lastVisit);
		} else {
			holder.lastVisit.setText(DateUtils.formatStrToStr2(lastVisit,
					"yyyy.MM.dd"));
		}
		return convertView;
	}
	public List<InShopInfo> getListData() {
		return listData;
	}
	public void setListData(List<InShopInfo> listData) {
		this.listData = listData;
	}
	
	private class ViewHolder {
		private SmartImageView imageView;
		private TextView enterTime;
		private TextView lastVisit;
		private TextView visitToday;
		private TextView totalVisit;
	}
}
