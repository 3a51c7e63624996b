/*
 * Shows a list of Store entries by site name and keeps one selected position in index. Each row
 * has a hidden radio button, a visible arrow icon and a divider line. getView reuses recycled rows
 * through a ViewHolder kept in the view tag, then rebinds the text, checked state and divider for
 * the row's position. A selection change comes from setIndex or from the row button's click
 * listener; both set index and call notifyDataSetChanged, so every visible row rebinds its checked
 * state. updateList swaps the whole backing list and redraws.
 */
package com.soldanix.zky.widget.siteselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldanix.sdk.model.bean.Store;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewSingleTypeSiteSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Store> list;
    /**
     * A value outside 0..getCount()-1, such as -1, matches no row, so nothing is checked.
     */
    private int index;// 选中项的索引
    private Callback callback;
    private Context context;

    public ListViewSingleTypeSiteSelectAdapter(Context context, List<Store> list, Callback callback, int index) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.index = index;
        this.callback = callback;
        this.context = context;
    }

    /**
     * The list is replaced by reference and index is left unchanged, so after the swap it may
     * point at a different store or past the end of the new list.
     */
    public void updateList(List<Store> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    /**
     * @param index 选中项的索引
     */
    public void setIndex(int index) {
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
            holder.button.setVisibility(View.GONE);
            holder.text = (TextView) view.findViewById(R.id.string_text);
            holder.openSelect = (ImageView) view.findViewById(R.id.open_select);
            holder.openSelect.setVisibility(View.VISIBLE);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A reused row still holds the text, listener and check state of its previous position, so
        // each of them is set again here for the current position.
        Store store = list.get(position);
        holder.text.setText(store.getSiteName());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording position before the redraw lets the rebind check this row and uncheck
                // the old one: with index 2, a tap on row 5 leaves only row 5 checked. The
                // callback runs in between, so it can already read the new value through getIndex.
                index = position;
                callback.click(view);
                notifyDataSetChanged();

            }
        });
        if (position == index) {
            holder.button.setChecked(true);
        } else {
            holder.button.setChecked(false);
        }
        // Only the last row hides its divider; with 4 stores, only position 3 gets GONE, and the
        // else branch restores the divider on recycled rows.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public interface Callback {
        void click(View v);
    }

    class ViewHolder {
        private TextView text;
        private RadioButton button;
        private ImageView openSelect;
        private View line;
    }
}
