/*
 * Shows a page of 12 year cells, each a DateTime on 1 December, with arrows that move the page,
 * and serves as the base for the month grid. Subclasses override only createAdapter, cellIndex,
 * cellAt, firstDay and getTitle, and selection, disabling and redrawing here are written against
 * those. State lives in year, selectedDates and the bounds, and reaches the grid only through
 * refreshView, which rebuilds the adapter arguments and then the title.
 */
package com.soldanix.zky.widget.calendarView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.soldanix.zky.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 说明：按年选择的日历：12 个年格子，上一年/下一年翻页；点一格通过 CalendarListener.onChangeMonth(12, 年)
 * 报出（格子为该年 12 月 1 日），整段晚于 "maxDate" 或早于 "minDate"（参数，yyyy-MM-dd）的格子不能选
 */
public class CalendarYearFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The year the adapter builds its page from; getTitle shows it as the end of the page.
     */
    int year;
    DateTime minDateTime;
    DateTime maxDateTime;
    /**
     * Holds cell DateTimes, not raw dates, so a selected year is stored as its 1 December and a
     * selected month as its 1st.
     */
    ArrayList<DateTime> selectedDates = new ArrayList<>();
    CalendarListener caldroidListener;
    BaseCaldroidGridAdapter gridAdapter;
    TextView titleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed the same way as in the day calendar: midnight from yyyy-MM-dd strings, or null
        // when the argument is absent.
        year = CalendarHelper.convertDateToDateTime(new Date()).getYear();
        Bundle args = getArguments();
        if (args != null) {
            minDateTime = CalendarHelper.getDateTimeFromString(args.getString("minDate"));
            maxDateTime = CalendarHelper.getDateTimeFromString(args.getString("maxDate"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_date_grid_month_fragment, container, false);
        titleTextView = (TextView) view.findViewById(R.id.calendar_year_textview);
        view.findViewById(R.id.calendar_year_left_arrow).setOnClickListener(new CalendarYearPreviousClickListener(this));
        view.findViewById(R.id.calendar_year_right_arrow).setOnClickListener(new CalendarYearNextClickListener(this));
        // A virtual call, so the month subclass supplies its own adapter here before refreshView
        // uses it.
        gridAdapter = createAdapter();
        GridView gridView = (GridView) view.findViewById(R.id.calendar_gridview);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        refreshView();
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
        return view;
    }

    BaseCaldroidGridAdapter createAdapter() {
        return new CalendarGridYearAdapter(getContext(), year, getCaldroidData());
    }

    Map<String, Object> getCaldroidData() {
        return CalendarHelper.getCaldroidData(selectedDates, minDateTime, maxDateTime, false);
    }

    /** 格子的序号（年历为年份），相邻格子相差 1 */
    int cellIndex(DateTime dateTime) {
        return dateTime.getYear();
    }

    /**
     * Inverse of cellIndex: a year cell is 1 December of that year.
     */
    DateTime cellAt(int index) {
        return new DateTime(index, 12, 1, 0, 0, 0, 0);
    }

    /** 格子所代表时段的第一天 */
    DateTime firstDay(DateTime cell) {
        // For a year the first day is 1 January, so a year is disabled only when the whole year
        // starts after the max.
        return new DateTime(cell.getYear(), 1, 1, 0, 0, 0, 0);
    }

    String getTitle() {
        // Reads the adapter's first cell, so the title is only right after applyArguments has
        // rebuilt the cells for the current year.
        return gridAdapter.dateTimes.get(0).getYear() + " - " + year;
    }

    boolean isDisabled(DateTime cell) {
        // A cell is disabled when its period starts after the max, or its month ends before the
        // min. With the max in the middle of year Y, Y stays enabled and Y+1 does not. For a year
        // cell the end is 31 December, because cells sit on 1 December.
        return (maxDateTime != null && firstDay(cell).gt(maxDateTime))
                || (minDateTime != null && cell.getEndOfMonth().lt(minDateTime));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DateTime cell = gridAdapter.dateTimes.get(position);
        if (isDisabled(cell)) {
            return;
        }
        // Unlike the day grid, this fragment replaces the selection with the tapped cell itself
        // and redraws before telling the listener.
        selectedDates.clear();
        selectedDates.add(cell);
        refreshView();
        if (caldroidListener != null) {
            // The year grid always reports month 12 because its cells sit in December; the month
            // grid reports the tapped month.
            caldroidListener.onChangeMonth(cell.getMonth(), cell.getYear());
        }
    }

    public void setCaldroidListener(CalendarListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    /** 显示到 dateTime 所在的年 */
    public void setCalendarDateTime(DateTime dateTime) {
        year = dateTime.getYear();
        refreshView();
    }

    public void setSelectedDate(Date date) {
        // A single date selects only the cell that contains it.
        setSelectedDates(date, date);
    }

    /** 选中 fromDate 到 toDate 所在的各格 */
    public void setSelectedDates(Date fromDate, Date toDate) {
        selectedDates.clear();
        // Walks consecutive cell indices, so every year or month between the two dates is
        // selected. A fromDate in a later cell than toDate leaves the selection empty. Nothing is
        // redrawn here.
        int to = cellIndex(CalendarHelper.convertDateToDateTime(toDate));
        for (int i = cellIndex(CalendarHelper.convertDateToDateTime(fromDate)); i <= to; i++) {
            selectedDates.add(cellAt(i));
        }
    }

    public void clearSelectedDates() {
        selectedDates.clear();
    }

    public void refreshView() {
        // The adapter is refreshed before the title, because getTitle reads the rebuilt cells.
        gridAdapter.year = year;
        gridAdapter.arguments = getCaldroidData();
        gridAdapter.applyArguments();
        titleTextView.setText(getTitle());
    }
}
