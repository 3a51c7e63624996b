/*
 * Shows a ranked list of stores from RespIndexTopN items. Each row holds NO. plus a 1-based rank,
 * the site name, and either the traffic or the sale value. The order flag picks the reading
 * direction: true reads the list from the start, false from the end, so with five items row 0
 * shows item 4. The type string picks the value: flow means traffic, and anything else means sale.
 * setData, setType and setOrder only store values without redrawing, so callers follow them with
 * notifyDataSetChanged.
 */
package com.soldanix.zky.ui.report.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespIndexTopN;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewStoreRankAdapter extends BaseAdapter {

	private List<RespIndexTopN> mData;
	private LayoutInflater inflater;
	private String type;
	private boolean order;//true为正序，false为逆序
	
	
	public void setData(List<RespIndexTopN> data) {
		this.mData = data;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	/**
	 * Description 一个类Item对应的布局,Holder减少控件的加载次数
	 */
	private class ViewHolder {
		TextView rank;// 排名
		TextView siteName;// 门店
		TextView value;// 客流或销售额
	}

	public ListViewStoreRankAdapter(Context cxt,List<RespIndexTopN> mData,String type,boolean order) {
		this.mData = mData;
		this.type=type;
		this.order=order;
		inflater = LayoutInflater.from(cxt);
	}
	
	
	@Override
	public int getCount() {
		// Both branches give the list size, so the result is just mData.size(); the list must be
		// non-null.
		return mData.isEmpty()?0:mData.size();
	}

	@Override
	public Object getItem(int position) {
		RespIndexTopN item=null;
		if(order){
			item=mData.get(position);
		}else{
			// The reversed index maps position p to size-p-1, so with size 10 position 0 reads
			// item 9 and position 9 reads item 0.
			item=mData.get(mData.size()-position-1);
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.store_list_item, null);
			
			holder.rank=(TextView) convertView.findViewById(R.id.storelist_num);
			holder.siteName=(TextView)convertView.findViewById(R.id.storelist_name);
			holder.value=(TextView)convertView.findViewById(R.id.storelist_passengerflow);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// The highlight depends on display position, not on the item, so the first three rows
		// shown are coloured whichever order is chosen; the else branch resets recycled rows.
		if(position<3){
			holder.value.setTextColor(Color.rgb(0, 160, 233));
			holder.siteName.setTextColor(Color.rgb(0, 160, 233));
			holder.rank.setTextColor(Color.rgb(0, 160, 233));
		}else{
			holder.value.setTextColor(Color.parseColor("#000000"));
			holder.siteName.setTextColor(Color.parseColor("#000000"));
			holder.rank.setTextColor(Color.parseColor("#000000"));
		}
		// Each branch uses the same index mapping as getItem, so a row and getItem for its
		// position refer to the same item.
		if(order){
			// The type check runs for every row; only the literal flow selects traffic.
			if(StrUtil.equals("flow", type)){
				holder.value.setText(mData.get(position).getTraffic());
			}else{
				holder.value.setText(mData.get(position).getSale());
			}
			holder.siteName.setText(mData.get(position).getSiteName());
		}else{
			if(StrUtil.equals("flow", type)){
				holder.value.setText(mData.get(mData.size()-position-1).getTraffic());
			}else{
				holder.value.setText(mData.get(mData.size()-position-1).getSale());
			}
			holder.siteName.setText(mData.get(mData.size()-position-1).getSiteName());
		}
		// The rank comes from the display position, so it counts up from 1 in either order.
		holder.rank.setText("NO."+(position+1));
		return convertView;
	}




}
