/*
 * Lists RespSiteDetails entries by site name, with extra markers that depend on menuId. When
 * menuId equals MenuIdentity.LIVE_INSPECTION, a row whose details report today's inspection shows
 * the today label and a half-transparent background overlay, and other rows hide both. For any
 * other menu the open-select view, the label and the overlay are all hidden. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.soldanix.zky.widget.siteselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespSiteDetails;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.MenuIdentity;

import java.util.List;

public class ListViewSiteSearchAdapter extends BaseAdapter {

  private Context context;
  private List<RespSiteDetails> listData;
  private String menuId;

  public ListViewSiteSearchAdapter(Context context, List<RespSiteDetails> listData, String menuId) {
    this.context = context;
    this.listData = listData;
    this.menuId = menuId;
  }

  public void updateListView(List<RespSiteDetails> listItems) {
    this.listData = listItems;
    notifyDataSetChanged();
  }

  public List<RespSiteDetails> getListData() {
    return listData;
  }

  /**
   * Unlike updateListView, this only swaps the reference, so the caller must call
   * notifyDataSetChanged before visible rows reflect the new data.
   */
  public void setListData(List<RespSiteDetails> listData) {
    this.listData = listData;
  }

  @Override
  public int getCount() {
    return listData.size();
  }

  @Override
  public Object getItem(int i) {
    return listData.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      /*得到各个控件的对象*/
      view = LayoutInflater.from(context).inflate(R.layout.list_store_inspection_item, null);
      holder = new ViewHolder();
      holder.mTodayInspectedBgView = view.findViewById(R.id.bg_today_inspected);
      holder.mStoreName = (TextView) view.findViewById(R.id.store_name);
      holder.mTodayPatrolled = (TextView) view.findViewById(R.id.toady_inspected);
      holder.mOpenSelect = view.findViewById(R.id.open_select);
      view.setTag(holder);
    }
    holder = (ViewHolder) view.getTag();
    RespSiteDetails details = listData.get(i);
    holder.mStoreName.setText(details.getSiteName());
    // menuId is fixed at construction, so every row takes the same branch, and a recycled row
    // never carries markers set by the other branch. Calling equals on the constant means a null
    // menuId takes the else branch.
    if (MenuIdentity.LIVE_INSPECTION.equals(menuId)) {
      if (details.isTodayInspected()) {
        holder.mTodayPatrolled.setVisibility(View.VISIBLE);
        holder.mTodayInspectedBgView.setVisibility(View.VISIBLE);
        holder.mTodayInspectedBgView.setAlpha(0.5f);
      } else {
        holder.mTodayPatrolled.setVisibility(View.GONE);
        holder.mTodayInspectedBgView.setVisibility(View.GONE);
      }
    } else {
      holder.mOpenSelect.setVisibility(View.GONE);
      holder.mTodayPatrolled.setVisibility(View.GONE);
      holder.mTodayInspectedBgView.setVisibility(View.GONE);
    }
    return view;
  }


  class ViewHolder {
    private TextView mStoreName;
    private View mTodayInspectedBgView;
    private TextView mTodayPatrolled;
    private View mOpenSelect;
  }
}
