/*
 * Fills grid cells from Menu entries, each with an icon looked up by resource name, the menu name
 * and a state badge. Cells are recycled through a ViewHolder kept in the view tag. A recycled cell
 * still shows the previous item's state, so getView first resets selection, badge and text colour,
 * then applies the locked look. A null list counts as zero cells.
 */
package com.soldanix.zky.ui.work.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.zky.R;

import java.util.List;

public class WorkGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<Menu> mMenuList;

    public WorkGridAdapter(Context context, List<Menu> menuList) {
        this.mContext = context;
        this.mMenuList = menuList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mMenuList != null ? mMenuList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_work_index, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.work_grid_item_img_icon);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.work_grid_item_img_state);
            holder.nameText = (TextView) convertView.findViewById(R.id.work_grid_item_txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Menu menu = mMenuList.get(position);
        // A name that resolves to 0 has no drawable, and the icon is cleared.
        if (ImageUtil.getResourceId(mContext, menu.getMenuIcon()) > 0) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(mContext, ImageUtil.getResourceId(mContext, menu.getMenuIcon())));
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.nameText.setText(menu.getMenuName());

        //默认可正常使用
        holder.icon.setSelected(true);
        holder.stateIcon.setImageDrawable(null);
        holder.nameText.setTextColor(mContext.getResources().getColor(R.color.ui_color_black_333333));
        // isBuy is checked first, so an item with isBuy 0 and isPower 0 shows only tip_state_open,
        // never tip_state_access. Both cases grey the name and deselect the icon.
        if (menu.getIsBuy() == 0) {
            holder.stateIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tip_state_open));
            holder.icon.setSelected(false);
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.ui_color_grey_999999));
        } else if (menu.getIsPower() == 0) {
            holder.stateIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tip_state_access));
            holder.icon.setSelected(false);
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.ui_color_grey_999999));
        }
        // isClick is checked on its own. An item with isBuy 1, isPower 1 and isClick 0 keeps black
        // text and no badge, but its icon is deselected.
        if (menu.getIsClick() == 0) {
            holder.icon.setSelected(false);
        }
        return convertView;
    }


    class ViewHolder {
        ImageView icon;
        ImageView stateIcon;
        TextView nameText;
    }
}
