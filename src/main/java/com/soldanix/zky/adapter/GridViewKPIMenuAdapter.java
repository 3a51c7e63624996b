/*
 * Feeds a grid of menu entries, each shown with its name and an icon whose drawable is found by
 * name at run time. getView reuses recycled cells through a ViewHolder kept as the view's tag. It
 * hides the right-hand divider on every second cell, and shows no image when getResourceId finds
 * no drawable.
 */
package com.soldanix.zky.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.zky.R;

import java.util.List;

public class GridViewKPIMenuAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Menu> mMenuList;

    public GridViewKPIMenuAdapter(Context mContext, List<Menu> menuList) {
        this.mContext = mContext;
        this.mMenuList = menuList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing; getItem and
        // getView index the list directly and are only asked for positions below this count.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's layout attributes are not resolved
            // against the grid.
            convertView = mInflater.inflate(R.layout.grid_view_kpi_menu_item, null);
            viewHolder.mRightLine = convertView.findViewById(R.id.grid_item_right_line);
            viewHolder.mImgIcon = (ImageView) convertView.findViewById(R.id.item_img_msg_menu_icon);
            viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.item_txt_menu_name);
            // The holder is stored as the tag so a recycled cell skips the three findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /** 隐藏最右侧的灰色线条*/
        if ((position + 1) % 2 == 0) {
            // Example: position 0 gives (0+1)%2=1, so the line stays; position 1 gives 2%2=0, so
            // it is hidden. Both branches set visibility because a recycled cell keeps whatever
            // its previous position left.
            viewHolder.mRightLine.setVisibility(View.GONE);
        } else {
            viewHolder.mRightLine.setVisibility(View.VISIBLE);
        }
        Resources resources = mContext.getResources();
        /** 获取菜单名称*/
        Menu item = mMenuList.get(position);
        viewHolder.mTxtName.setText(item.getMenuName());
        /** 根据包名获取资源目录下的ID*/
        int resourceId = getResourceId(item.getMenuIcon());
        // getIdentifier returns 0 when no drawable of that name exists; clearing the image then
        // stops a recycled cell from showing its previous item's icon.
        if (resourceId != 0) {
            /** 给每个菜单设置相应的Icon*/
            viewHolder.mImgIcon.setImageDrawable(resources.getDrawable(resourceId));
        } else {
            viewHolder.mImgIcon.setImageDrawable(null);
        }
        return convertView;
    }


    class ViewHolder {
        private TextView mTxtName;
        private View mRightLine;
        private ImageView mImgIcon;
    }

    /**
     * 根据Drawable的名字获取在/res/drawable下的id
     */
    public int getResourceId(String imgIcon) {
        // Searches only this app's own package under the drawable type; an unknown name yields 0.
        return mContext.getResources().getIdentifier(imgIcon, "drawable", mContext.getPackageName());
    }
}
