/*
 * Shows phone book entries as type and number rows and passes a tap on the number to a listener.
 * The listener is read only at click time, so it may be set or replaced after rows are bound.
 * getView reuses rows through a ListItemView tag and binds a fresh click handler capturing that
 * row's Phone on every call.
 */
package com.soldanix.zky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.sdk.model.bean.Phone;
import com.soldanix.zky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话本界面的listview 适配器
 */
public class ListViewPhoneNumberAdapter extends BaseAdapter {
    private LayoutInflater listContainer;

    private Context context;

    private List<Phone> listItems;
    /**
     * Can be called before or after rows are shown, since each handler reads this field only when
     * clicked; passing null turns clicks off.
     */
    public void setOnPhoneItemClickListener(OnPhoneItemClickListener onPhoneItemClick) {
        this.onPhoneItemClick = onPhoneItemClick;
    }

    private OnPhoneItemClickListener onPhoneItemClick ;
    /**
     * Holder kept as the row view's tag so repeated binds skip the view lookups.
     */
    public class ListItemView {
        public TextView phoneType;
        public TextView phoneNumber;
    }

    /**
     * The list is kept by reference and read directly by getCount and getView, so it must not be
     * null.
     */
    public ListViewPhoneNumberAdapter(Context context, ArrayList<Phone> listItems) {
        this.context = context;
        this.listItems = listItems;
        this.listContainer = LayoutInflater.from(context);
    }

    public int getCount() {
        return listItems.size();
    }

    public Object getItem(int position) {
        return listItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.list_phone_number_item, null);
            listItemView = new ListItemView();
            listItemView.phoneType = (TextView) convertView.findViewById(R.id.phone_number_type);
            listItemView.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        final Phone phone = listItems.get(position);
        listItemView.phoneType.setText(phone.getPhoneType());
        listItemView.phoneNumber.setText(phone.getPhoneNumber());
        // A new listener replaces the old one on each bind because a recycled row must report the
        // Phone of its current position, not the one it first showed.
        listItemView.phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click for the instrumentation agent.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(onPhoneItemClick != null) {
                    // Only the number string is handed on, not the whole Phone.
                    onPhoneItemClick.onItemClick(phone.getPhoneNumber());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * Receives the number text of the tapped row.
     */
    public interface OnPhoneItemClickListener{
        void onItemClick(String phoneNumber);
    }
}
