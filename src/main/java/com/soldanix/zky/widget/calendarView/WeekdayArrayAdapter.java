/*
 * Adapter that shows weekday labels as header cells that cannot be clicked. Each label is inflated
 * from calendar_weekday_textview with an inflater tied to the theme passed in, and some positions
 * get a highlight text color.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soldanix.zky.R;

import java.util.List;

public class WeekdayArrayAdapter extends ArrayAdapter<String> {
    LayoutInflater layoutInflater;

    public WeekdayArrayAdapter(Context context, int textViewResourceId,
                               List<String> objects, int theme) {
        super(context, textViewResourceId, objects);
        // The inflater is built once per adapter and reused by getView for every cell.
        layoutInflater = getLayoutInflater(getContext(), theme);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position reports itself as disabled, so the header cells cannot be clicked or
        // selected.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.calendar_weekday_textview, null);
        String text = getItem(position);
        // Positions 5 to 11 pass one test or the other. With seven labels, that means 5 (5/5 = 1)
        // and 6 (6/6 = 1), while positions 0 to 4 give 0 in both tests.
        if (position / 5 == 1 || position / 6 == 1) {
            textView.setTextColor(Color.parseColor("#00a0e9"));
        }
        textView.setText(text);
        return textView;
    }

    private LayoutInflater getLayoutInflater(Context context, int theme) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                context, theme);
        LayoutInflater baseLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The clone inflates views through the theme wrapper, so the inflated views resolve their
        // attributes against the given theme.
        return baseLayoutInflater.cloneInContext(contextThemeWrapper);
    }
}
