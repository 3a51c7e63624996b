/*
 * Shows a customer's in-store visit records as rows giving the entry time, stay time, accompany
 * time and deal text. getView reuses rows through a ViewHolder stored as the view tag. It fills
 * all four fields on every bind, so recycled rows carry nothing over. Only the entry time is
 * reformatted; the other values are shown exactly as the record holds them.
 */
package com.soldanix.zky.ui.inform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.InShopRecord;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewCusInShopHistoryAdapter extends BaseAdapter{

	private LayoutInflater mInflater;
	private Context context;
	private List<InShopRecord> listData;
	
	
	public ListViewCusInShopHistoryAdapter(Context context,
			List<InShopRecord> listData) {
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
			convertView = mInflater.inflate(R.layout.list_customer_in_shop_record_item, null);
			holder = new ViewHolder();
			holder.enterTime = (TextView) convertView.findViewById(R.id.list_item_customer_in_shop_record_enter_time);
			holder.stayTime = (TextView) convertView.findViewById(R.id.list_item_customer_in_shop_record_stay_time);
			holder.accompanyTime = (TextView) convertView.findViewById(R.id.list_item_customer_in_shop_record_accompany_time);
			holder.deal = (TextView) convertView.findViewById(R.id.list_item_customer_in_shop_record_deal);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InShopRecord record = listData.get(position);
		String enterTime = record.getEnterTime();
		// No placeholder check is made here, so every enter time goes through the formatter to the
		// yyyy.MM.dd HH:mm form.
		holder.enterTime.setText(DateUtils.formatStrToStr2(enterTime, 
				"yyyy.MM.dd HH:mm"));
		holder.stayTime.setText(record.getStayTime());
		holder.accompanyTime.setText(record.getAccompTime());
		holder.deal.setText(record.getDeal());
		return convertView;
	}
	public List<InShopRecord> getListData() {
		return listData;
	}
	/**
	 * Replaces the list by reference only; the rows change once the caller calls
	 * notifyDataSetChanged.
	 */
	public void setListData(List<InShopRecord> listData) {
		this.listData = listData;
	}
	
	private class ViewHolder {
		private TextView enterTime;
		private TextView stayTime;
		private TextView accompanyTime;
		private TextView deal;
	}
}
