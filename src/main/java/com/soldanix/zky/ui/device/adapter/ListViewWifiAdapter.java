/*
 * Shows Wi-Fi networks as rows with a name, a security or status line and a signal icon. Each
 * network is a map with keys such as list_item_upper (the SSID), list_item_level, list_item_status
 * and list_item_capabilities. getView compares each SSID with the phone's current connection from
 * WifiManager to mark the connected network. The final position is treated as a manual-add entry:
 * its icon is hidden and its text is replaced with a prompt.
 */
package com.soldanix.zky.ui.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;

import java.util.HashMap;
import java.util.List;

public class ListViewWifiAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HashMap<String, Object>> networks;
	private WifiManager wifiManager;
	public final class ViewHolder {
		public ImageView icon;
		public TextView titleText;
		public TextView infoText;
	}

	public ListViewWifiAdapter(Context context,
							   List<HashMap<String, Object>> networks) {
		this.mInflater = LayoutInflater.from(context);
		this.networks = networks;
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Rewritten in every getView from the live connection, so it reflects the network the phone is
	 * on at the time each row is bound.
	 */
	private String currentSSID;
	@Override
	public int getCount() {
		return networks.size();
	}

	@Override
	public Object getItem(int position) {
		return networks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.list_device_config_wifi_item, parent, false);
			holder.titleText = (TextView) convertView.findViewById(R.id.list_item_upper);
			holder.infoText = (TextView) convertView.findViewById(R.id.list_item_below);
			holder.icon = (ImageView) convertView.findViewById(R.id.list_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String ssid = (String) networks.get(position).get("list_item_upper");

		// The system reports the SSID wrapped in double quotes, so they are stripped before
		// comparing it with the plain SSID in the map.
		currentSSID = StrUtil.replace(wifiManager.getConnectionInfo().getSSID(),"\"", "");
		String connectedDesc = "";
		if (StrUtil.equals(currentSSID, ssid)){
			connectedDesc = " (手机已连接网络)";
		}

		holder.titleText.setText(ssid);
		String security = "";
		int level = 0;

		// A missing level leaves 0, which falls through to the wifi01 icon below; a present value
		// must be an Integer or the cast throws.
		if (networks.get(position).get("list_item_level") != null) {
			level = (Integer) networks.get(position).get("list_item_level");
		}
		String status = (String) networks.get(position).get("list_item_status");

		String capabilities = (String) networks.get(position).get(
				"list_item_capabilities");
		// Later checks override earlier ones. For example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" sets
		// WPA, then WPA2, then WPA/WPA2. With neither token present, the network is described as
		// unprotected.
		if (StrUtil.isNotBlank(capabilities)) {
			if (capabilities.toUpperCase().contains("WPA-PSK")) {
				security = "WPA";
			}
			if (capabilities.toUpperCase().contains("WPA2-PSK")) {
				security = "WPA2";
			}
			if (capabilities.toUpperCase().contains("WPA-PSK")
					&& (capabilities.toUpperCase().contains("WPA2-PSK"))) {
				security = "WPA/WPA2";
			}
		}

		String capDesc = TextUtils.isEmpty(security) ? "未受保护的网络" : ("通过 "
				+ security + " 进行保护");

		capDesc += connectedDesc;

		String infoTxt = capDesc;
		// The key only has to be present, even with a null value, for the status to replace both
		// the security text and the connected marker.
		if (networks.get(position).containsKey("list_item_status")) {
			infoTxt = status;
		}

		holder.infoText.setText(infoTxt);

		// Buckets use the absolute value of the level. For example, -65 gives 65, which passes the
		// 60 test and picks wifi03, while -45 or a missing level picks wifi01.
		int signalNum = Math.abs(level);
		int img = 0;
		if (signalNum > 100) {
			img = R.drawable.wifi05;// 信号5
		} else if (Math.abs(level) > 80) {
			img = R.drawable.wifi04;// 信号4
		} else if (Math.abs(level) > 70) {
			img = R.drawable.wifi04;// 信号4
		} else if (Math.abs(level) > 60) {
			img = R.drawable.wifi03;// 信号3
		} else if (Math.abs(level) > 50) {
			img = R.drawable.wifi02;// 信号2
		} else {
			img = R.drawable.wifi01;// 信号1
		}

		/** 如果是最后条目，则手动添加 */
		if ((position + 1) < networks.size()) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(img);
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.infoText.setText("请手动添加网络");
		}
		return convertView;
	}
}
