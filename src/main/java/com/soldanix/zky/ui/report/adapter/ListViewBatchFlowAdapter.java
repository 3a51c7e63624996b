/*
 * Lists BatchFlowDetail rows, each showing a batch number, part of the detail's date string and a
 * traffic sum. The divider under the last row is hidden. updateListView replaces the data and sets
 * isPeriod together, then redraws. In period mode a row shows the date before the first space with
 * slashes turned into dashes; otherwise it shows the second space-separated piece. isPeriod starts
 * false, so rows show that second piece until updateListView says otherwise. A null list shows as
 * empty.
 */
package com.soldanix.zky.ui.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.BatchFlowDetail;
import com.soldanix.zky.R;

import java.util.List;

/*******************************************************************************
 * Description: // 分时客流 ListView 适配器
 ******************************************************************************/
public class ListViewBatchFlowAdapter extends BaseAdapter {

	private Context context;
	private List<BatchFlowDetail> listData;
	/**
	 * Chooses which space-separated piece of the date string each row shows; only updateListView
	 * changes it.
	 */
	private boolean isPeriod; // 是否是周期

	/**
	 * Description 一个类Item对应的布局,Holder减少控件的加载次数
	 */
	private class ViewHolder {
		private TextView batchDate;
		private TextView batchNum;
		private TextView batchFlow;
		private View line;
	}

	/**
	 * 实例化Adapter
	 * 
	 * @param context
	 * @param listData
	 */
	public ListViewBatchFlowAdapter(Context context,
			List<BatchFlowDetail> listData) {
		this.context = context;
		this.listData = listData;
	}

	public void updateListView(List<BatchFlowDetail> listData, boolean isPeriod) {
		this.listData = listData;
		this.isPeriod = isPeriod;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a position in that case.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int index) {
		return listData.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_batch_flow_item, null);
			holder = new ViewHolder();
			holder.batchDate = (TextView) convertView
					.findViewById(R.id.list_batch_flow_item_date);
			holder.batchNum = (TextView) convertView
					.findViewById(R.id.list_batch_flow_item_batch_num);
			holder.batchFlow = (TextView) convertView
					.findViewById(R.id.list_batch_flow_item_flow);
			holder.line = convertView.findViewById(R.id.list_divider_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BatchFlowDetail batchFlowDetail = listData.get(position);
		holder.batchNum.setText(batchFlowDetail.getBatchNumber()); // 设置批次号
		if (isPeriod) {
			// The date string is split on spaces and the first piece is kept with its slashes
			// turned into dashes, so a value shaped like a/b/c t becomes a-b-c.
			holder.batchDate.setText(batchFlowDetail.getDate().split(" ")[0]
					.replace("/", "-"));
		} else {
			// Outside period mode the second piece is shown, so the date string must contain a
			// space for index 1 to exist.
			holder.batchDate.setText(batchFlowDetail.getDate().split(" ")[1]); // 设置日期
		}
		holder.batchFlow.setText(batchFlowDetail.getTrafficSum());
		// Only the last row hides its divider. The else branch shows it again because a recycled
		// view may have been the last row earlier.
		if (position == listData.size() - 1) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
