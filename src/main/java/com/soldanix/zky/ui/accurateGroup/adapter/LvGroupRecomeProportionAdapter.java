/*
 * Lists user-share chart entries with the same row layout and binding as the sex-dimension
 * adapter, except that no color is set on the rate. Each row holds a colored dot with the label,
 * then the value and the rate.
 */
package com.soldanix.zky.ui.accurateGroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.constants.Constant;
import com.soldanix.sdk.model.bean.ChartDataBean;
import com.soldanix.sdk.utils.DensityUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.widget.ColorfulDot;

import java.util.List;

/**
 * 用户占比 适配器
 */
public class LvGroupRecomeProportionAdapter extends BaseAdapter{
	private List<ChartDataBean> list;
	private Context context;
	
	public LvGroupRecomeProportionAdapter(Context context, List<ChartDataBean> list) {
		this.context = context;
		this.list = list;
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Inflation and view lookup happen only for a new row; a reused row gets its ViewHolder
		// back from its tag.
		if (null == convertView){
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_group_table_title_item , null);

			vh.type = (TextView) convertView.findViewById(R.id.list_group_type);
			vh.num = (TextView) convertView.findViewById(R.id.list_group_num);
			vh.rate = (TextView) convertView.findViewById(R.id.list_group_compare);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		ChartDataBean bean = list.get(position);
		vh.type.setText(bean.getLabel());
		vh.type.setPadding(DensityUtil.dip2px(context, 5), 0, 0, 0);
		// The dot color follows the row index into Constant.colors, so positions must stay within
		// that array's length.
		vh.type.setCompoundDrawables(new ColorfulDot(context, Constant.colors[position]), null, null, null);
		vh.type.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5));
		vh.type.setTextSize(14);
		vh.num.setText(bean.getValue());
		vh.num.setTextSize(14);
		vh.rate.setText(bean.getRate());
		// No color is set on the rate, so it shows in whatever color the layout gives it.
		vh.rate.setTextSize(14);
		return convertView;
	}
	
	private class ViewHolder{
		private TextView type;
		private TextView num;
		private TextView rate;
	}

}
