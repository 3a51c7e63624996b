/*
 * Lists label collection beans by site name, each with a radio button and a divider, and keeps one
 * selected position in index. Rows are recycled through a ViewHolder kept in the view tag, and
 * each bind resets the text, click listener, checked state and divider. A tap on a row's radio
 * button records that row's position and redraws. No callback is involved, so the caller reads the
 * choice through getIndex; setIndex sets the selection from code and redraws.
 */
package com.soldanix.zky.widget.siteselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewSiteLabelSelectAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private List<RespStoreLabel.LabelListBean.CollectionsBean> list;
  private int index;// 选中项的索引
  private Context context;

  public ListViewSiteLabelSelectAdapter(Context context, List<RespStoreLabel.LabelListBean.CollectionsBean> list, int index) {
    inflater = LayoutInflater.from(context);
    this.list = list;
    this.index = index;
    this.context = context;
  }

  public int getIndex() {
    return index;
  }

  /**
   * @param index 选中项的索引
   */
  public void setIndex(int index) {
    // The redraw matters because checked states are set only in getView; without it, visible rows
    // would keep showing the old selection.
    this.index = index;
    this.notifyDataSetChanged();
  }

  public int getCount() {
    return list.size();
  }

  public Object getItem(int i) {
    return list.get(i);
  }

  public long getItemId(int i) {
    return i;
  }

  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    View view;
    // 我们在listView中设置点击事件的时候,调用getView方法的次数会很多，总会超出屏幕可见项的最大范围
    // 每次创建布局是非常消耗资源的，所以我们可以根据convertView是否为空来进行创建视图的优化
    // 如果为空才创建新的布局，否则重复使用原有的布局
    if (convertView == null) {
      holder = new ViewHolder();
      view = inflater.inflate(R.layout.list_string_single_select_item, parent, false);

      // 将界面上的控件管理起来放到ViewHolder中，以便于进行优化
      holder.button = (RadioButton) view.findViewById(R.id.radio_button);
      holder.text = (TextView) view.findViewById(R.id.string_text);
      holder.line = view.findViewById(R.id.line);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ViewHolder) view.getTag();
    }
    RespStoreLabel.LabelListBean.CollectionsBean bean = list.get(position);
    holder.text.setText(bean.getSiteName());
    holder.button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener captures this bind's position, so a recycled row reports the position it
        // now shows, not an earlier one.
        index = position;
        notifyDataSetChanged();

      }
    });
    if (position == index) {
      holder.button.setChecked(true);
    } else {
      holder.button.setChecked(false);
    }
    // Hides the divider under the final row only, and shows it again on recycled rows that are no
    // longer last.
    if (position == getCount() - 1) {
      holder.line.setVisibility(View.GONE);
    } else {
      holder.line.setVisibility(View.VISIBLE);
    }
    return view;
  }

  class ViewHolder {
    private TextView text;
    private RadioButton button;
    private View line;
  }
}
