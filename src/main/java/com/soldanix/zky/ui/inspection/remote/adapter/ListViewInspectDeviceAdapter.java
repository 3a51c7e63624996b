/*
 * Renders a list of Channel objects as rows that hold the channel name and an online-state label.
 * getView reuses rows through a ViewHolder kept in the view's tag, then maps the channel's state
 * string to a label and colour. State "0" gives the offline text in red, "1" gives the online text
 * and "2" gives the unknown text, both in grey. The adapter keeps the caller's list by reference,
 * so the caller's changes show after notifyDataSetChanged.
 */
package com.soldanix.zky.ui.inspection.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Channel;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewInspectDeviceAdapter extends BaseAdapter {

    public static final String TAG = "Adapter";
    private LayoutInflater inflater;

    private List<Channel> channelList;
    private Context mContext;

    public ListViewInspectDeviceAdapter(Context context, List<Channel> channelList) {
        mContext = context;
        this.channelList = channelList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public Object getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            // The layout is inflated with a null root, so the row's root layout params are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.list_inspect_device_item, null);
            holder = new ViewHolder();
            holder.channelName = (TextView) convertView.findViewById(R.id.store_name);
            holder.isOnline = (TextView) convertView.findViewById(R.id.device_is_online);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        Channel channel = channelList.get(position);
        // The label is made visible on every bind, so it shows even if the view was hidden
        // elsewhere.
        holder.isOnline.setVisibility(View.VISIBLE);
        // equals is called on the state, so getState must not return null for any channel in the
        // list.
        String state = channel.getState();
        if (state.equals("0")){
            holder.isOnline.setText(mContext.getString(R.string.device_offline));
            holder.isOnline.setTextColor(mContext.getResources().getColor(R.color.red));
        }else if (state.equals("1")) {
            holder.isOnline.setText(mContext.getString(R.string.device_online));
            holder.isOnline.setTextColor(mContext.getResources().getColor(R.color.ui_color_grey_666666));
        }else if (state.equals("2")) {
            holder.isOnline.setText(mContext.getString(R.string.device_unknown));
            holder.isOnline.setTextColor(mContext.getResources().getColor(R.color.ui_color_grey_666666));
        }

        // The name is set after the state, and it is set for every state value.
        holder.channelName.setText(channel.getChannelName());
        return convertView;
    }

    public class ViewHolder{
        private TextView channelName;
        private TextView isOnline;
    }
}
