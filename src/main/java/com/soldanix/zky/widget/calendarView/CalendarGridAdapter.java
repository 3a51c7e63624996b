/*
 * Grid adapter over the base class's dateTimes list: the count and the items come straight from
 * that list, and the cell views are built by the base class.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CalendarGridAdapter extends BaseCaldroidGridAdapter {
    public CalendarGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
    }

    public int getCount() {
        return this.dateTimes.size();
    }

    public Object getItem(int position) {
        return this.dateTimes.get(position);
    }

    /**
     * Every item reports id 0, so views cannot be told apart by id.
     */
    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
