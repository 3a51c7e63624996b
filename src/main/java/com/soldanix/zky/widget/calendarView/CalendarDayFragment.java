/*
 * Shows one month of days in a grid with year and month arrows, greys out days outside the
 * "minDate"/"maxDate" arguments, and passes each enabled tap to a CalendarListener as a Date.
 * State lives in year, month and selectedDates, and reaches the screen only through refreshView,
 * which pushes it into the grid adapter as a fresh argument map. The bounds are parsed in
 * onCreate, before onCreateView builds the adapter. Setters such as setSelectedDate change the
 * list without redrawing, so a caller follows them with refreshView.
 */
package com.soldanix.zky.widget.calendarView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.soldanix.zky.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 说明：按日选择的日历（仿 Caldroid 的 CaldroidFragment）：上一年/下一年、上一月/下一月翻页，
 * 早于 "minDate"、晚于 "maxDate"（参数，yyyy-MM-dd）的日子不能选；点选结果交给 CalendarListener
 */
public class CalendarDayFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Displayed year and month, with month counted 1 to 12 as in date4j; prevMonth, nextMonth and
     * the year arrows all work from these two.
     */
    int year;
    int month;
    /**
     * Bounds at midnight, or null when the argument is absent.
     */
    DateTime minDateTime;
    DateTime maxDateTime;
    /**
     * The same list object goes into every argument map, so it is cleared and refilled in place.
     */
    ArrayList<DateTime> selectedDates = new ArrayList<>();
    /**
     * Optional; every use checks for null, so without one taps are simply not reported.
     */
    CalendarListener caldroidListener;
    CalendarGridAdapter dateAdapter;
    TextView yearTextView;
    TextView monthTextView;
    /**
     * Kept as a field because both setArrowListeners and getLeftArrowYearButton need it.
     */
    Button leftArrowYearButton;

    /** 按主题 themeResource 克隆的 inflater */
    public static LayoutInflater getLayoutInflater(Context context, LayoutInflater inflater, int themeResource) {
        return inflater.cloneInContext(new ContextThemeWrapper(context, themeResource));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateTime today = CalendarHelper.convertDateToDateTime(new Date());
        year = today.getYear();
        month = today.getMonth();
        Bundle args = getArguments();
        // Without arguments both bounds stay null, and a missing key also gives null because
        // getDateTimeFromString passes null through.
        if (args != null) {
            minDateTime = CalendarHelper.getDateTimeFromString(args.getString("minDate"));
            maxDateTime = CalendarHelper.getDateTimeFromString(args.getString("maxDate"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_view, container, false);
        // These lookups must come before setArrowListeners, which uses leftArrowYearButton, and
        // before refreshView, which writes both text views.
        yearTextView = (TextView) view.findViewById(R.id.calendar_year_textview);
        monthTextView = (TextView) view.findViewById(R.id.calendar_month_textview);
        leftArrowYearButton = (Button) view.findViewById(R.id.calendar_year_left_arrow);
        setArrowListeners(view);
        GridView weekdayGridView = (GridView) view.findViewById(R.id.weekday_gridview);
        weekdayGridView.setAdapter(new WeekdayArrayAdapter(getContext(), android.R.layout.simple_list_item_1,
                Arrays.asList(getResources().getStringArray(R.array.weekList)), R.style.CaldroidDefault));
        dateAdapter = new CalendarGridAdapter(getContext(), month, year,
                CalendarHelper.getCaldroidData(selectedDates, minDateTime, maxDateTime, true), null);
        GridView dateGridView = (GridView) view.findViewById(R.id.calendar_gridview);
        dateGridView.setAdapter(dateAdapter);
        dateGridView.setOnItemClickListener(this);
        refreshView();
        // Fires only after the grid and titles are set, so the listener can already call
        // setSelectedDate and refreshView.
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
        return view;
    }

    /** 上一年、下一年、上一月、下一月 */
    void setArrowListeners(View view) {
        // Overridden by the week fragment; it runs from onCreateView after leftArrowYearButton is
        // assigned.
        leftArrowYearButton.setOnClickListener(new CalendarDayPreviousYearClickListener(this));
        view.findViewById(R.id.calendar_year_right_arrow).setOnClickListener(new CalendarDayNextYearClickListener(this));
        view.findViewById(R.id.calendar_month_left_arrow).setOnClickListener(new CalendarDayPreviousMonthClickListener(this));
        view.findViewById(R.id.calendar_month_right_arrow).setOnClickListener(new CalendarDayNextMonthClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DateTime dateTime = dateAdapter.dateTimes.get(position);
        // Disabled days are ignored silently. The fragment does not mark the tap itself; the
        // listener decides what to select.
        if (caldroidListener != null && !dateAdapter.isDisabled(dateTime)) {
            // The DateTime goes back to a Date at local midnight.
            caldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate(dateTime), view);
        }
    }

    public void setCaldroidListener(CalendarListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public Button getLeftArrowYearButton() {
        return leftArrowYearButton;
    }

    /**
     * Replaces any earlier selection with one day at midnight; nothing is redrawn here.
     */
    public void setSelectedDate(Date date) {
        selectedDates.clear();
        selectedDates.add(CalendarHelper.convertDateToDateTime(date));
    }

    public void clearSelectedDates() {
        selectedDates.clear();
    }

    /** 显示 dateTime 所在的年月 */
    public void moveToDateTime(DateTime dateTime) {
        // Only year and month are read, so the day inside dateTime does not matter.
        year = dateTime.getYear();
        month = dateTime.getMonth();
        refreshView();
    }

    public void prevMonth() {
        // January wraps back: year Y, month 1 becomes Y-1, month 12, while month 5 becomes month 4
        // of the same year.
        moveToDateTime(month == 1 ? new DateTime(year - 1, 12, 1, 0, 0, 0, 0)
                : new DateTime(year, month - 1, 1, 0, 0, 0, 0));
    }

    public void nextMonth() {
        // December wraps forward: year Y, month 12 becomes Y+1, month 1.
        moveToDateTime(month == 12 ? new DateTime(year + 1, 1, 1, 0, 0, 0, 0)
                : new DateTime(year, month + 1, 1, 0, 0, 0, 0));
    }

    /** 按当前年月、选中日期和最小/最大日期重画 */
    public void refreshView() {
        // Needs onCreateView to have run, because the text views and adapter are null before it.
        yearTextView.setText(String.valueOf(year));
        monthTextView.setText(String.valueOf(month));
        dateAdapter.month = month;
        dateAdapter.year = year;
        // A new map is built on every call, so a changed selection or bound takes effect here.
        dateAdapter.arguments = CalendarHelper.getCaldroidData(selectedDates, minDateTime, maxDateTime, true);
        dateAdapter.applyArguments();
    }
}
