/*
 * Binds a list of User objects to list rows. getView inflates list_account_item only for a new
 * row, keeps its views in a ListItemView stored as the view's tag, and then fills those views from
 * the user at that position. The list from the constructor is held by reference, so changes to it
 * show only after the list view asks the adapter again.
 */
package com.soldanix.zky.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.model.resp.RespAccount;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 用户账号适配器
 */
public class ListViewAccountAdapter extends BaseAdapter{
	private RespAccount result;
	private List<User> listItems;// 数据集合
	private LayoutInflater listContainer;
	private CustomDialog dialog;
	private Context context;

	public ListViewAccountAdapter(Context context, List<User> listItems) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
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
		// Row ids are just positions, so an id names a slot, not a particular user.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Only a fresh row is inflated and searched. A recycled row already carries its holder in
		// its tag, which avoids repeating the findViewById calls.
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.list_account_item, null);
			listItemView = new ListItemView();
			listItemView.userName = (TextView) convertView.findViewById(R.id.user_name);
			listItemView.userDesc = (TextView) convertView.findViewById(R.id.user_desc);
			listItemView.accountItem = (RelativeLayout) convertView.findViewById(R.id.accountItem);
			listItemView.accountLabel = (TextView) convertView.findViewById(R.id.account_label);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		User user = listItems.get(position);
		// Both branches set visibility because a recycled row may still show the lock label from
		// an earlier locked user.
		if (user.getAccountLocked()){
			listItemView.accountLabel.setVisibility(View.VISIBLE);
		} else {
			listItemView.accountLabel.setVisibility(View.GONE);
		}
		// Joins the real name and the role names with a full-width comma, so a name A with roles B
		// shows as A，B.
		listItemView.userName.setText(user.getRealName() + "，" + user.getRoleNames());
		// Blank site names show as three dashes, so the line is never left empty.
		listItemView.userDesc.setText(StrUtil.isBlank(listItems.get(position).getSiteNames()) ? "---" : listItems.get(position).getSiteNames());
		return convertView;
	}

	/**
	 * Holds the row's views, which are found once when the row is inflated and reused on every
	 * later bind.
	 */
	static class ListItemView { // 自定义控件集合
		public TextView userName;
		public TextView userDesc;
		public RelativeLayout accountItem;
		public TextView accountLabel;
	}

}
