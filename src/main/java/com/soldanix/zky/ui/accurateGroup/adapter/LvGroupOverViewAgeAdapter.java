/*
 * Shows one row per age-group indicator in list_group_item. getView gets a ViewHolder back from
 * the row's tag, adds up the indicator's data values, and writes the name, the total and the rate.
 * A null list is treated as empty by getCount.
 */
package com.soldanix.zky.ui.accurateGroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespGroupOverView;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;

import java.util.List;

/**
 * 年龄分析适配器
 */
public class LvGroupOverViewAgeAdapter extends BaseAdapter{
	private List<RespGroupOverView.GroupAgeBean> list;
	private Context context;
	
	public LvGroupOverViewAgeAdapter(Context context, List<RespGroupOverView.GroupAgeBean> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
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
		ViewHolder vh;
		if (null == convertView){
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_group_item, null);
			vh.type = (TextView) convertView.findViewById(R.id.list_group_overview_type);
			vh.num = (TextView) convertView.findViewById(R.id.list_group_overview_num);
			vh.rate = (TextView) convertView.findViewById(R.id.list_group_overview_compare);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		RespGroupOverView.GroupAgeBean bean = list.get(position);
		// 求该维度总数
		float sum = 0;
		// Each value is parsed as a float, so a value that is not a number throws
		// NumberFormatException. For values 12 and 30.5 the sum is 42.5, and that text is passed
		// through StrUtil.formatDecimal.
		for (int i = 0;i < bean.getDataList().size();i ++){
			sum += Float.parseFloat(bean.getDataList().get(i).getValue());
		}
		vh.type.setText(bean.getKpiName());
		// Text size is set on every bind, in scaled pixels, so every row shows at 14sp.
		vh.type.setTextSize(14);
		vh.num.setText(StrUtil.formatDecimal(String.valueOf(sum)));
		vh.num.setTextSize(14);
		vh.rate.setText(bean.getRate());
		// The rate's color comes from StrUtil.showTextColor given the rate text. It is set again
		// on each bind, so a recycled row never keeps an older color.
		vh.rate.setTextColor(StrUtil.showTextColor(context, bean.getRate()));
		vh.rate.setTextSize(14);
		return convertView;
	}
	
	private class ViewHolder{
		private TextView type;
		private TextView num;
		private TextView rate;
	}

}
