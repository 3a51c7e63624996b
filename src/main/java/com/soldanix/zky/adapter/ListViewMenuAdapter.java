/*
 * Shows a vertical list of menu entries, each with a name and an icon whose drawable id ImageUtil
 * resolves from the icon name. updateListView swaps the backing list and triggers a redraw.
 * getView reuses rows through a ViewHolder tag and hides the bottom divider only on the last row.
 */
package com.soldanix.zky.adapter;

import android.content.Context;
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

public class ListViewMenuAdapter extends BaseAdapter {
    public static final String TAG = "Adapter";

    private LayoutInflater inflater;
    private Context context;
    private List<Menu> menuList;

    public ListViewMenuAdapter(Context context, List<Menu> menuList) {
       this.context = context;
        this.menuList = menuList;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Keeps the passed list by reference, so later changes to it appear on the next redraw;
     * notifyDataSetChanged makes the list re-query getCount and getView.
     */
    public void updateListView(List<Menu> datas){
        this.menuList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // menuList must not be null, either from the constructor or after updateListView.
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_sub_menu_item, null);
            holder = new ViewHolder();
            holder.menuIcon =(ImageView)convertView.findViewById(R.id.list_sub_menu_item_icon);
            holder.menuName =(TextView)convertView.findViewById(R.id.list_sub_menu_item_content);
            holder.bottomLine =  convertView.findViewById(R.id.menu_list_bottom_line);
            convertView.setTag(holder);

        }else{

            holder = (ViewHolder)convertView.getTag();
        }

        Menu menu = menuList.get(position);

        holder.menuName.setText(menu.getMenuName());

        // The icon is set on every bind, so a recycled row shows the icon of its current entry
        // rather than its previous one.
        holder.menuIcon.setImageResource(ImageUtil.getResourceId(context,menu.getMenuIcon()));

        // Example: with 5 items only position 4 hides the line. Both branches set visibility
        // because recycled rows keep their last state, and after updateListView changes the size
        // the new last row is recomputed on redraw.
        if(position == getCount() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    public class ViewHolder {
        private ImageView menuIcon;
        private TextView menuName;
        public View bottomLine;
    }


}
