/*
 * Lists stores for several menus and picks each row's decoration from the menu identifier given at
 * construction. getView reuses rows through a ViewHolder, bolds the first store name for the
 * inspection-record and inspection menus, and then maps menuId to a type from 0 to 4. That type
 * decides which of the open-select view, the check box, the today-inspected label and its
 * background are shown. Only the store-label menu shows a check box, bound to Store.isCheck, and
 * only the live-inspection menu shows today-inspected marking.
 */
package com.soldanix.zky.ui.inspection.remote.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.MenuIdentity;

import java.util.List;

/**
 * 门店列表
 */
public class ListViewInspectSiteAdapter extends BaseAdapter {

	private List<Store> mStores;
	private LayoutInflater mInflater;
	/**
	 * menuId must not be null, because getView calls equals on it and switches on it as a String.
	 */
	private String menuId;

	public ListViewInspectSiteAdapter(Context context, List<Store> stores,
			String menuId) {
		mInflater = LayoutInflater.from(context);
		mStores = stores;
		this.menuId = menuId;
	}

	@Override
	public int getCount() {
		// A null store list counts as zero rows, so getItem and getView, which index the list
		// directly, are never reached through the list view in that case.
		return mStores != null ? mStores.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mStores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.list_store_inspection_item, null);
			holder = new ViewHolder();
			holder.mTodayInspectedBgView = convertView
					.findViewById(R.id.bg_today_inspected);
			holder.mStoreName = (TextView) convertView
					.findViewById(R.id.store_name);
			holder.mTodayPatrolled = (TextView) convertView
					.findViewById(R.id.toady_inspected);
			holder.mOpenSelect = convertView
					.findViewById(R.id.open_select);
			holder.mCheckBox = (CheckBox) convertView
					.findViewById(R.id.ui_site_list_item_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Store store = mStores.get(position);
		TextPaint tp = holder.mStoreName.getPaint();
		// Fake bold is set on the name's own paint in both branches, so a recycled row loses the
		// bold. For example, with the INSPECTION menu row 0 is bold and row 1 is plain.
		if (position == 0 && (menuId.equals(MenuIdentity.INSPECTION_RECORD) || menuId.equals(MenuIdentity.INSPECTION))) {
			tp.setFakeBoldText(true);
		} else {
			tp.setFakeBoldText(false);
		}

		holder.mStoreName.setText(store.getSiteName());
		// -1 stays for any menu id not listed below, which sends the row to the default branch
		// that hides all four views.
		int type = -1;
		switch (menuId) {
		case MenuIdentity.LIVE_INSPECTION:
			type = 0;
			break;
		case MenuIdentity.REMOTE_INSPECTION:
			type = 1;
			break;
		case MenuIdentity.INSPECTION_RECORD:
			type = 2;
			break;
		case MenuIdentity.STORE_LABEL:
			type = 3;
			break;
		case MenuIdentity.INSPECTION:
            // There is no break here, but the default branch only breaks, so type stays 4.
            type = 4;
		default:
			break;
		}
		switch (type) {
		case 0:
			holder.mOpenSelect.setVisibility(View.VISIBLE);
			holder.mCheckBox.setVisibility(View.GONE);
			// In live inspection, a store inspected today shows the label and a half-transparent
			// background over the row. Otherwise both are hidden so that a recycled row drops
			// them.
			if (store.isTodayInspected()) {
				holder.mTodayPatrolled.setVisibility(View.VISIBLE);
				holder.mTodayInspectedBgView.setVisibility(View.VISIBLE);
				holder.mTodayInspectedBgView.setAlpha(0.5f);

			} else {
				holder.mTodayPatrolled.setVisibility(View.GONE);
				holder.mTodayInspectedBgView.setVisibility(View.GONE);
			}
			break;
		case 1:
			holder.mOpenSelect.setVisibility(View.VISIBLE);
			holder.mCheckBox.setVisibility(View.GONE);
			holder.mTodayPatrolled.setVisibility(View.GONE);
			holder.mTodayInspectedBgView.setVisibility(View.GONE);
			break;
		case 2:
			holder.mOpenSelect.setVisibility(View.VISIBLE);
			holder.mCheckBox.setVisibility(View.GONE);
			holder.mTodayPatrolled.setVisibility(View.GONE);
			holder.mTodayInspectedBgView.setVisibility(View.GONE);
			break;
		case 3:
			// The check box mirrors isCheck on each bind. No listener is attached to it here, so a
			// tap is not written back to the Store by this adapter.
			holder.mCheckBox.setChecked(mStores.get(position).isCheck());
			holder.mOpenSelect.setVisibility(View.GONE);
			holder.mCheckBox.setVisibility(View.VISIBLE);
			holder.mTodayPatrolled.setVisibility(View.GONE);
			holder.mTodayInspectedBgView.setVisibility(View.GONE);
			break;
        case 4:
            holder.mOpenSelect.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTodayPatrolled.setVisibility(View.GONE);
            holder.mTodayInspectedBgView.setVisibility(View.GONE);
            break;
		// This branch is reached only by menu ids outside the five cases above.
		default:
			holder.mOpenSelect.setVisibility(View.GONE);
			holder.mCheckBox.setVisibility(View.GONE);
			holder.mTodayPatrolled.setVisibility(View.GONE);
			holder.mTodayInspectedBgView.setVisibility(View.GONE);
			break;
		}
		return convertView;
	}

	class ViewHolder {
		private TextView mStoreName;
		private TextView mTodayPatrolled;
		private View mOpenSelect;
		private View mTodayInspectedBgView;
		private CheckBox mCheckBox;
	}
}
