/*
 * Lists Store entries for single selection and keeps the selected position in mCheckedPosition. A
 * row's radio button is shown only when the store's type is contained in siteTypes. In device-site
 * mode, a store whose key appears in sites swaps its button for a bound marker. A button tap
 * records the position, informs the Callback and redraws, so only that row stays checked.
 * setListItems and setmCheckedPosition change state without redrawing.
 */
package com.soldanix.zky.widget.siteselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;

import java.util.List;

/**
 * ListView Adapter
 */
public class ListViewSiteSelectAdapter extends BaseAdapter {

  private Context context;                        //上下文
  private LayoutInflater listContainer;           //视图容器
  private List<Store> listItems;    //数据集合
  /**
   * -1 means nothing is selected; isChecked reports any other value as a selection, even one
   * beyond the current list's end.
   */
  private int mCheckedPosition = -1; // 选中项的位置
  private Callback mCallback;

  private String siteTypes;
  /**
   * Matched with String.contains against each store's key, so it is a substring test over the
   * whole string.
   */
  private String sites;
  private boolean isDeviceSite = false;

  /**
   * 实例化Adapter
   */
  public ListViewSiteSelectAdapter(Context context, List<Store> data, Callback callback, String siteTypes) {
    this.context = context;
    listContainer = LayoutInflater.from(context); //创建视图容器并设置上下文
    this.listItems = data;
    mCallback = callback;
    this.siteTypes = siteTypes;
  }

  public void updateListView(List<Store> listItems) {
    // The previous list object is emptied in place before the swap, unless it is the new list. Any
    // caller still holding it sees it emptied.
    if (this.listItems != listItems) {
      this.listItems.clear();
    }
    this.listItems = listItems;
    notifyDataSetChanged();
  }

  public int getmCheckedPosition() {
    return mCheckedPosition;
  }

  /**
   * Nothing redraws here; visible rows show the new selection only after notifyDataSetChanged.
   */
  public void setmCheckedPosition(int mCheckedPosition) {
    this.mCheckedPosition = mCheckedPosition;
  }

  public void setSites(String sites) {
    this.sites = sites;
  }

  public void setDeviceSite(boolean deviceSite) {
    isDeviceSite = deviceSite;
  }

  public List<Store> getListItems() {
    return listItems;
  }

  public void setListItems(List<Store> listItems) {
    this.listItems = listItems;
  }

  public boolean isChecked() {
    return -1 != mCheckedPosition;
  }


  @Override
  public int getCount() {
    return listItems.size();
  }

  @Override
  public Object getItem(int i) {
    return listItems.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder holder;

    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.list_site_select_item, null);
      holder = new ViewHolder();
      holder.siteName = (TextView) convertView.findViewById(R.id.ui_site_list_item_site_name);
      holder.siteCheck = (RadioButton) convertView.findViewById(R.id.ui_site_list_item_check);
      holder.siteBind = (TextView) convertView.findViewById(R.id.ui_site_list_item_site_bind);
      convertView.setTag(holder);

    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    Store store = listItems.get(position);
    holder.siteName.setText(store.getSiteName());
    holder.siteCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The position is set before the callback, so the callback can read the new choice through
        // getmCheckedPosition; the redraw then unchecks the former row.
        mCheckedPosition = position;
        mCallback.click(view);
        notifyDataSetChanged();

      }
    });
    holder.siteCheck.setVisibility(View.VISIBLE);
    if (store != null) {
      if (store.getSiteType() != null) {
        if (siteTypes.contains(store.getSiteType())) {
          holder.siteCheck.setVisibility(View.VISIBLE);
        } else {
          holder.siteCheck.setVisibility(View.GONE);

        }
      }
    }
    // This runs after the type check, so in device-site mode the key test alone decides the
    // button. A bound store hides its button and shows the marker, and any other store shows the
    // button even if its type was filtered out.
    if (isDeviceSite) {
      if (sites.contains(store.getSiteKey())) {
        holder.siteCheck.setVisibility(View.GONE);
        holder.siteBind.setVisibility(View.VISIBLE);
      } else {
        holder.siteCheck.setVisibility(View.VISIBLE);
        holder.siteBind.setVisibility(View.GONE);
      }
    }
    // The match is by position, so the check stays on that index even if the list is swapped for
    // one in a different order.
    holder.siteCheck.setChecked(position == mCheckedPosition);
    return convertView;
  }

  public interface Callback {
    void click(View v);
  }

  class ViewHolder {
    private TextView siteName;
    private RadioButton siteCheck;
    private TextView siteBind;
  }
}
