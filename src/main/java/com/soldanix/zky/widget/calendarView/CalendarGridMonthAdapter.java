/*
 * Shows a grid with one cell per entry of CalendarHelper.getFullMonth(year), each labelled with
 * its month number and 月, for picking months. The constructor stores the context and the options
 * map, applyArguments copies the options into the inherited fields and builds the cell list, and
 * getView draws each cell, marking it selected when its DateTime is in the selected set. The
 * no-argument constructor leaves every field unset, so applyArguments and getView need the other
 * constructor's setup first.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.zky.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class CalendarGridMonthAdapter extends BaseCaldroidGridAdapter {
    public CalendarGridMonthAdapter() {
    }

    public CalendarGridMonthAdapter(Context context, int year, Map<String, Object> datas) {
        this.year = year;
        this.context = context;
        this.resources = context.getResources();
        this.arguments = datas;
        this.applyArguments();
        // Runs after applyArguments because the inflater depends on themeResource, which
        // applyArguments reads from the map.
        this.layoutInflater = CalendarDayFragment.getLayoutInflater(context, (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this.themeResource);
    }

    protected void applyArguments() {
        this.disabledDates = (ArrayList)this.arguments.get("disableDates");
        Iterator<DateTime> iterator;
        DateTime dateTime;
        // The map is cleared and refilled only when the list is present; a missing list leaves
        // earlier entries in place.
        if(this.disabledDates != null) {
            this.disabledDateMap.clear();
            iterator = this.disabledDates.iterator();

            while(iterator.hasNext()) {
                dateTime = iterator.next();
                this.disabledDateMap.put(dateTime, 1);
            }
        }

        this.selectedDates = (ArrayList)this.arguments.get("selectedDates");
        if(this.selectedDates != null) {
            this.selectedDateMap.clear();
            iterator = this.selectedDates.iterator();

            while(iterator.hasNext()) {
                dateTime = iterator.next();
                // Each selected date becomes a key, so getView matches by DateTime equality and
                // duplicate dates collapse into one key.
                this.selectedDateMap.put(dateTime, 1);
            }
        }

        this.minDateTime = (DateTime)this.arguments.get("_minDateTime");
        this.maxDateTime = (DateTime)this.arguments.get("_maxDateTime");
        this.startDayOfWeek = (Integer)this.arguments.get("startDayOfWeek");
        this.sixWeeksInCalendar = (Boolean)this.arguments.get("sixWeeksInCalendar");
        this.squareTextViewCell = (Boolean)this.arguments.get("squareTextViewCell");
        this.themeResource = (Integer)this.arguments.get("themeResource");
        // The cell list depends only on year; month plays no part in it.
        this.dateTimes = CalendarHelper.getFullMonth(this.year);
        this.updateCells();
    }

    public void setAdapterDateTime(DateTime dateTime) {
        this.month = dateTime.getMonth();
        this.year = dateTime.getYear();
        // Only the list is replaced here; month is stored but getFullMonth ignores it, and
        // updateCells is not run again.
        this.dateTimes = CalendarHelper.getFullMonth(this.year);
    }

    public int getCount() {
        return this.dateTimes.size();
    }

    public Object getItem(int position) {
        return this.dateTimes.get(position);
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            int res = R.layout.calendar_normal_date_cell;
            // The layout is chosen only when a view is inflated, so a recycled view keeps the
            // layout it was created with.
            if(this.squareTextViewCell) {
                res = R.layout.calendar_square_date_cell;
            }

            convertView = this.layoutInflater.inflate(res, parent, false);
        }

        CellView cellView = (CellView)convertView;
        DateTime dateTime = this.dateTimes.get(position);
        // Padding is read before the state reset and customizing and set back after them, so the
        // cell keeps its padding whatever those steps change.
        int top = cellView.getPaddingTop();
        int left = cellView.getPaddingLeft();
        int bottom = cellView.getPaddingBottom();
        int right = cellView.getPaddingRight();
        cellView.resetCustomStates();
        this.customizeCellView(cellView);
        if(this.selectedDates != null && this.selectedDateMap.containsKey(dateTime)) {
            cellView.addCustomState(R.attr.state_date_selected);
        }

        cellView.refreshDrawableState();
        // A DateTime in month 3 is shown as 3月.
        cellView.setText(dateTime.getMonth() + "月");
        cellView.setPadding(left, top, right, bottom);
        return cellView;
    }
}
