/*
 * Lists store labels; each row shows the label name with its collection count, a comma-joined list
 * of the collection's site names, a divider and an optional radio button. selectedEnable decides
 * whether the button is shown, and mCheckedPosition (-1 for none) decides which row is checked. A
 * button tap records the row position, calls the Callback when one was given and redraws. The
 * two-argument constructor leaves selection off and sets no callback. setSelectedEnable and
 * setmCheckedPosition change state without redrawing.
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

public class ListViewStoreLabelAdapter extends BaseAdapter {

  private Context context;                        //上下文
  private LayoutInflater inflater;           //视图容器
  private List<RespStoreLabel.LabelListBean> listItems;    //数据集合
  private Callback mCallback;
  private int mCheckedPosition = -1; // 选中项的位置

  private boolean selectedEnable;


  /**
   * 实例化Adapter
   */
  public ListViewStoreLabelAdapter(Context context, List<RespStoreLabel.LabelListBean> listItems) {
    // No callback is stored. If selection is later enabled, a tap only checks the row.
    inflater = LayoutInflater.from(context);
    this.listItems = listItems;
    selectedEnable = false;
  }


  /**
   * 实例化Adapter
   */
  public ListViewStoreLabelAdapter(Context context, List<RespStoreLabel.LabelListBean> listItems, Callback callback, boolean selectedEnable) {
    inflater = LayoutInflater.from(context);
    this.listItems = listItems;
    this.selectedEnable = selectedEnable;
    this.mCallback = callback;
  }

  public boolean isSelectedEnable() {
    return selectedEnable;
  }

  /**
   * This takes effect at the next getView, since nothing redraws here; call notifyDataSetChanged
   * to show or hide the buttons on visible rows.
   */
  public void setSelectedEnable(boolean selectedEnable) {
    this.selectedEnable = selectedEnable;
  }

  public int getmCheckedPosition() {
    return mCheckedPosition;
  }

  public void setmCheckedPosition(int mCheckedPosition) {
    this.mCheckedPosition = mCheckedPosition;
  }

  public void updateList(List<RespStoreLabel.LabelListBean> listItems) {
    this.listItems = listItems;
    notifyDataSetChanged();
  }


  public int getCount() {
    return listItems.size();
  }

  public Object getItem(int i) {
    return listItems.get(i);
  }

  public long getItemId(int i) {
    return i;
  }

  public View getView(final int position, View convertView, ViewGroup parent) {

    ListItemView holder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_store_label_item, null);
      holder = new ListItemView();
      holder.labelName = (TextView) convertView.findViewById(R.id.label_name);
      holder.siteName = (TextView) convertView.findViewById(R.id.site_name);
      holder.line = convertView.findViewById(R.id.line);
      holder.checkBtn = (RadioButton) convertView.findViewById(R.id.ui_label_list_item_check);
      convertView.setTag(holder);
    } else {
      holder = (ListItemView) convertView.getTag();
    }
    // The flag is read on every bind, so a recycled row follows its current value rather than the
    // one it was inflated under.
    if (selectedEnable) {
      holder.checkBtn.setVisibility(View.VISIBLE);
    } else {
      holder.checkBtn.setVisibility(View.GONE);
    }
    RespStoreLabel.LabelListBean bean = listItems.get(position);
    List<RespStoreLabel.LabelListBean.CollectionsBean> collections = bean.getCollections();
    if (position == getCount() - 1) {
      holder.line.setVisibility(View.GONE);
    } else {
      holder.line.setVisibility(View.VISIBLE);
    }
    // A null or empty collection shows the bare label name and clears the site line, which a
    // recycled row may still hold.
    if (collections == null || collections.isEmpty()) {
      holder.labelName.setText(bean.getLabelName());
      holder.siteName.setText("");
    } else {
      // Each site name is followed by a comma, and the trailing one is cut off: for names A and B
      // the builder holds "A,B," and the row shows "A,B", with the label reading "Name(2)". The
      // non-empty check guarantees there is a comma to remove.
      holder.labelName.setText(bean.getLabelName() + "(" + collections.size() + ")");
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < collections.size(); i++) {
        stringBuilder.append(collections.get(i).getSiteName());
        stringBuilder.append(",");
      }
      holder.siteName.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
    }

    holder.checkBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mCheckedPosition = position;
        // The null check covers the two-argument constructor, which never sets a callback.
        if (mCallback != null) {
          mCallback.click(view);
        }
        notifyDataSetChanged();

      }
    });
    // Every bind compares against mCheckedPosition, so -1 leaves all rows unchecked and a tap
    // checks exactly one.
    holder.checkBtn.setChecked(position == mCheckedPosition);

    return convertView;
  }

  private class ListItemView {
    private TextView siteName;
    private TextView labelName;
    private View line;
    private RadioButton checkBtn;
  }

  public interface Callback {
    void click(View v);
  }
}
