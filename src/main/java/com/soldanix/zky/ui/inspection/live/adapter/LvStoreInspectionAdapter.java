/*
 * Renders a store list whose row controls depend on the menu id fixed at construction. Every row
 * shows the site name; the live inspection menu also marks stores inspected today with a label and
 * a half-transparent overlay, the store label menu shows a checkbox in place of the open_select
 * view, and unknown menus hide every control. Rows are recycled through a ViewHolder kept in the
 * row tag, so each bind resets the bold state and the visibility of every control.
 */
package com.soldanix.zky.ui.inspection.live.adapter;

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
 * 门店ListView对应的Adapter实现类
 */

public class LvStoreInspectionAdapter extends BaseAdapter {

    /**
     * 门店列表数据
     */
    private List<Store> mStores;

    /**
     * 子列表显示Menu id
     */
    private String menuId;

    /**
     * 布局容器类
     */
    private LayoutInflater mInflater;

    /**
     * menuId must be non-null: getView calls equals on it and switches on it, and both throw on
     * null.
     */
    public LvStoreInspectionAdapter(Context context, List<Store> stores, String menuId) {
        this.mInflater = LayoutInflater.from(context);
        this.mStores = stores;
        this.menuId = menuId;
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_store_inspection, null);
            holder = new ViewHolder();
            holder.mTodayInspectedBgView = convertView.findViewById(R.id.bg_today_inspected);
            holder.mStoreName = (TextView) convertView.findViewById(R.id.store_name);
            holder.mTodayPatrolled = (TextView) convertView.findViewById(R.id.toady_inspected);
            holder.mOpenSelect = convertView.findViewById(R.id.open_select);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.ui_site_list_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Store store = mStores.get(position);
        // The paint belongs to the TextView, so the fake-bold flag stays on a recycled row until
        // it is reset; that is why both branches below set it. For example, with menuId INSPECTION
        // row 0 is bold and row 1 plain, while with LIVE_INSPECTION no row is bold.
        TextPaint textPaint = holder.mStoreName.getPaint();

        //这两个菜单下列表首项加粗显示
        if (position == 0 && (this.menuId.equals(MenuIdentity.INSPECTION_RECORD) ||
                this.menuId.equals(MenuIdentity.INSPECTION))) {
            textPaint.setFakeBoldText(true);
        } else {
            textPaint.setFakeBoldText(false);
        }

        holder.mStoreName.setText(store.getSiteName());
        switch (menuId) {
            case MenuIdentity.LIVE_INSPECTION:
                //显示检查状态
                holder.mOpenSelect.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.GONE);
                //检查该门店当天是否已经被巡访过
                if (store.isTodayInspected()) {
                    holder.mTodayPatrolled.setVisibility(View.VISIBLE);
                    holder.mTodayInspectedBgView.setVisibility(View.VISIBLE);
                    holder.mTodayInspectedBgView.setAlpha(0.5F);
                } else {
                    holder.mTodayPatrolled.setVisibility(View.GONE);
                    holder.mTodayInspectedBgView.setVisibility(View.GONE);
                }
                break;
            case MenuIdentity.REMOTE_INSPECTION:
                holder.mOpenSelect.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.GONE);
                holder.mTodayPatrolled.setVisibility(View.GONE);
                holder.mTodayInspectedBgView.setVisibility(View.GONE);
                break;
            // The record and plain inspection menus use the same layout as remote inspection:
            // open_select is shown and every other control is hidden.
            case MenuIdentity.INSPECTION_RECORD:
            case MenuIdentity.INSPECTION:
                holder.mOpenSelect.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.GONE);
                holder.mTodayPatrolled.setVisibility(View.GONE);
                holder.mTodayInspectedBgView.setVisibility(View.GONE);
                break;
            case MenuIdentity.STORE_LABEL://多选门店
                // The box only mirrors store.isCheck(); this adapter attaches no listener to it.
                holder.mCheckBox.setChecked(store.isCheck());
                holder.mOpenSelect.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.VISIBLE);
                holder.mTodayPatrolled.setVisibility(View.GONE);
                holder.mTodayInspectedBgView.setVisibility(View.GONE);
                break;
            default://其他菜单不显示选择控件
                // Every case sets all four controls, so a recycled row keeps nothing from its
                // previous bind.
                holder.mOpenSelect.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.GONE);
                holder.mTodayPatrolled.setVisibility(View.GONE);
                holder.mTodayInspectedBgView.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * ViewHolder控件类
     */
    class ViewHolder {
        private TextView mStoreName;
        private TextView mTodayPatrolled;
        private View mTodayInspectedBgView;
        private View mOpenSelect;
        private CheckBox mCheckBox;
    }


}
