/*
 * Backs a single-choice list of language names. Each row shows the name, a marker icon only on the
 * row equal to the English language string, and a tick plus highlight colour on the checked row.
 * Tapping a row stores its position as checked, hands the tapped view to the Callback, then
 * redraws every row so the tick moves. The checked position starts at -1, so no row is ticked
 * until a tap or setmCheckedPosition sets it.
 */
package com.soldanix.zky.ui.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.zky.R;

import java.util.List;

public class ListViewMultiLanguageAdapter extends BaseAdapter {

    private List<String> listData;
    private Context context;

    /**
     * -1 means no row is checked. Any value outside 0..count-1 also leaves every row unticked.
     */
    private int mCheckedPosition = -1;
    private Callback mCallback;

    public ListViewMultiLanguageAdapter(
            Context context, Callback callback, List<String> listData) {
        super();
        this.context = context;
        this.listData = listData;
        this.mCallback = callback;
    }

    /**
     * Replacing the list keeps mCheckedPosition, so the tick stays on the same index even if the
     * items at that index changed.
     */
    public void updateListView(List<String> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so visible rows show the new tick only on their
     * next redraw.
     */
    public void setmCheckedPosition(int mCheckedPosition) {
        this.mCheckedPosition = mCheckedPosition;
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    public interface Callback {
        public void languageSelectCallback(View view);
    }

    @Override
    public int getCount() {
        // listData must not be null here, because size() is called on it directly.
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_select_tick_fixed_height_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.list_item_text);
            holder.beta = (ImageView) convertView.findViewById(R.id.list_item_beta);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.list_item_check);
            holder.listItem = (RelativeLayout) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind because a recycled row still holds the listener
        // for the position it showed before.
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The position is stored before the callback runs, so the callback can read the
                // new value through getmCheckedPosition.
                mCheckedPosition = position;
                mCallback.languageSelectCallback(view);
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        String item = listData.get(position);
        holder.text.setText(item);
        // Compares against the localized resource string, so the marker follows the current
        // locale's name for English.
        if (item.equals(context.getResources().getString(R.string.language_english))) {
            holder.beta.setVisibility(View.VISIBLE);
        } else {
            holder.beta.setVisibility(View.GONE);
        }
        // Both branches set colour and visibility because a recycled row keeps the state of the
        // row it last showed.
        if (position == mCheckedPosition) {
            holder.text.setTextColor(Color.parseColor("#00a0e9"));
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.text.setTextColor(Color.parseColor("#666666"));
            // INVISIBLE keeps the tick's space in the layout, so text stays aligned whether or not
            // a row is checked.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView text;
        public ImageView checkBox;
        public ImageView beta;
        public RelativeLayout listItem;
    }
}
