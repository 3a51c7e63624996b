/*
 * Lists ThroughFlow entries, one row per time slot. Each row shows the model's slot label,
 * in-flow, pass-through flow and in-rate exactly as the getters return them. updateListView
 * replaces the list and redraws. setListData only replaces it, so notifyDataSetChanged is needed
 * before the change appears. getListData returns the same list reference the adapter reads from,
 * so edits to it affect the rows on the next redraw.
 */
package com.soldanix.zky.ui.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.ThroughFlow;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewThroughFlowAdapter extends BaseAdapter {
	private Context context;
	private List<ThroughFlow> listData;
	
	static class ViewHolder {
		TextView timeIndex;// 时段
		TextView inFlow;//客流
		TextView throughFlow;//通流
		TextView inRate;//转化率
	}
	
	public ListViewThroughFlowAdapter(Context context, List<ThroughFlow> listData) {
		this.context = context;
		this.listData =listData;  
	}
	
	public void updateListView(List<ThroughFlow> listData) {
		this.listData=listData;
		this.notifyDataSetChanged();
	}
	
	public List<ThroughFlow> getListData() {
		return listData;
	}

	public void setListData(List<ThroughFlow> listData) {
		// Unlike updateListView, this does not notify the view, so the list on screen stays stale
		// until a redraw is requested.
		this.listData=listData;
	}

	@Override
	public int getCount() {
		// The list must be non-null whenever the view asks for a count.
		return listData.size();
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
        	// Each row view is inflated once and then recycled; the holder in its tag keeps the
        	// four lookups from running again.
        	convertView = LayoutInflater.from(context).inflate(R.layout.list_through_flow_item, null);
        	holder = new ViewHolder(); 
        	holder.timeIndex = (TextView)convertView.findViewById(R.id.date_item);
        	holder.inFlow= (TextView) convertView.findViewById(R.id.in_flow);
        	holder.throughFlow= (TextView) convertView.findViewById(R.id.through_flow);
        	holder.inRate=  (TextView) convertView.findViewById(R.id.in_rate);
            convertView.setTag(holder);
        }else {  
            holder = (ViewHolder)convertView.getTag();  
        } 
        // The row reads its values straight from the item at this position, so the text matches
        // what getItem returns for the same position.
        ThroughFlow flow=listData.get(position);
        holder.timeIndex.setText(flow.getXstr());
        holder.inFlow.setText(flow.getIn());
        holder.throughFlow.setText(flow.getPass());
        holder.inRate.setText(flow.getInRate());
		return convertView;
	}

}
