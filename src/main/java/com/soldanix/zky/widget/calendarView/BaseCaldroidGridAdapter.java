/*
 * Adapter for a month grid of dates. The constructor stores month, year and the argument map.
 * applyArguments turns that map into lookup maps for disabled and selected dates, the min/max
 * bounds and the display options, then builds the list of days with CalendarHelper.getFullWeeks
 * and notifies the grid. getView reuses one cell per day and sets its custom states from those
 * fields, so changed arguments or a subclass's customizeCellView show up on the next redraw.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldanix.zky.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：日历格子适配器（仿 Caldroid 的 CaldroidGridAdapter），默认显示一个月的日格子；
 * 参数见 applyArguments
 */
public class BaseCaldroidGridAdapter extends BaseAdapter {
    /**
     * The days shown, in grid order, covering whole weeks, so the list can include days from the
     * neighbouring months.
     */
    protected ArrayList<DateTime> dateTimes = new ArrayList<>();
    protected int month;
    protected int year;
    protected Context context;
    protected Resources resources;
    protected Map<String, Object> arguments;
    protected ArrayList<DateTime> disabledDates;
    /**
     * Used as a set: every value stored is 1, so only containsKey matters.
     */
    protected Map<DateTime, Integer> disabledDateMap = new HashMap<>();
    protected ArrayList<DateTime> selectedDates;
    protected Map<DateTime, Integer> selectedDateMap = new HashMap<>();
    protected DateTime minDateTime;
    protected DateTime maxDateTime;
    protected int startDayOfWeek;
    protected boolean sixWeeksInCalendar;
    protected boolean squareTextViewCell;
    protected int themeResource;
    protected LayoutInflater layoutInflater;

    /**
     * Leaves arguments null and dateTimes empty, so getCount is 0 until a subclass fills them.
     */
    public BaseCaldroidGridAdapter() {
    }

    public BaseCaldroidGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
                                   Map<String, Object> extraData) {
        this.month = month;
        this.year = year;
        this.context = context;
        this.resources = context.getResources();
        this.arguments = caldroidData;
        // Must run before the inflater is built, because it sets the themeResource used on the
        // next line.
        applyArguments();
        layoutInflater = CalendarDayFragment.getLayoutInflater(context, LayoutInflater.from(context), themeResource);
    }

    /**
     * 读取参数："disableDates"、"selectedDates"（ArrayList&lt;DateTime&gt;，可无）、"_minDateTime"、"_maxDateTime"、
     * "startDayOfWeek"、"sixWeeksInCalendar"、"squareTextViewCell"、"themeResource"，再按 month/year 生成格子
     */
    @SuppressWarnings("unchecked")
    protected void applyArguments() {
        // Both date lists are optional; a missing key gives null and leaves the matching map
        // empty.
        disabledDates = (ArrayList<DateTime>) arguments.get("disableDates");
        disabledDateMap.clear();
        if (disabledDates != null) {
            for (DateTime dateTime : disabledDates) {
                disabledDateMap.put(dateTime, 1);
            }
        }
        selectedDates = (ArrayList<DateTime>) arguments.get("selectedDates");
        selectedDateMap.clear();
        if (selectedDates != null) {
            for (DateTime dateTime : selectedDates) {
                selectedDateMap.put(dateTime, 1);
            }
        }
        minDateTime = (DateTime) arguments.get("_minDateTime");
        maxDateTime = (DateTime) arguments.get("_maxDateTime");
        // These four values are unboxed, so unlike the date lists they must be present; a missing
        // key throws NullPointerException.
        startDayOfWeek = (Integer) arguments.get("startDayOfWeek");
        sixWeeksInCalendar = (Boolean) arguments.get("sixWeeksInCalendar");
        squareTextViewCell = (Boolean) arguments.get("squareTextViewCell");
        themeResource = (Integer) arguments.get("themeResource");
        // Rebuilt from month and year on each call, so calling applyArguments again after changing
        // them regenerates the grid.
        dateTimes = CalendarHelper.getFullWeeks(month, year, startDayOfWeek, sixWeeksInCalendar);
        updateCells();
    }

    /** 数据变了，重画格子 */
    public void updateCells() {
        notifyDataSetChanged();
    }

    /** 早于最小日期、晚于最大日期或在禁用列表里的日子不能选 */
    public boolean isDisabled(DateTime dateTime) {
        // Both limits are strict: the min and max days themselves stay enabled, and a null bound
        // means no limit on that side.
        return (minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || disabledDateMap.containsKey(dateTime);
    }

    /** 子类可在此按需修改格子的外观，默认不改 */
    public void customizeCellView(CellView cellView) {
    }

    @Override
    public int getCount() {
        return dateTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return dateTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new cell is inflated; a recycled view is reused as it is and cast to CellView
        // below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(squareTextViewCell ? R.layout.calendar_square_date_cell
                    : R.layout.calendar_normal_date_cell, parent, false);
        }
        CellView cellView = (CellView) convertView;
        DateTime dateTime = dateTimes.get(position);
        // Padding is saved before the state changes and restored afterwards, since refreshing the
        // drawable state can swap in a background that has its own padding.
        int top = cellView.getPaddingTop();
        int left = cellView.getPaddingLeft();
        int bottom = cellView.getPaddingBottom();
        int right = cellView.getPaddingRight();
        // A recycled cell still carries the previous day's states, so they are cleared first.
        cellView.resetCustomStates();
        // The subclass hook runs after the reset but before the built-in states, so both sets
        // apply together.
        customizeCellView(cellView);
        // For example, in a March grid a leading cell for a February day gets the
        // previous/next-month state.
        if (dateTime.getMonth() != month) {
            cellView.addCustomState(R.attr.state_date_prev_next_month);
        }
        if (isDisabled(dateTime)) {
            cellView.addCustomState(R.attr.state_date_disabled);
        }
        if (selectedDateMap.containsKey(dateTime)) {
            cellView.addCustomState(R.attr.state_date_selected);
        }
        // Today is worked out from the current time on each call, so the mark follows the clock
        // whenever cells are redrawn.
        if (dateTime.equals(CalendarHelper.convertDateToDateTime(new Date()))) {
            cellView.addCustomState(R.attr.state_date_today);
        }
        cellView.refreshDrawableState();
        // Only the day number is shown; month and year are not written on the cell.
        cellView.setText(String.valueOf(dateTime.getDay()));
        cellView.setPadding(left, top, right, bottom);
        return cellView;
    }
}
