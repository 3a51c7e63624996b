/*
 * Builds six preset date ranges when the view is created and shows them in a grid where one range
 * can be selected at a time. The list `dateModels` is shared: the view setup fills it,
 * `onItemClick` sets each item's selected flag, and `getDateSel` reads it back by name.
 * `onItemClick` also records the chosen range's name in `date`. The listeners on the custom, OK
 * and cancel buttons get this fragment, so they can reach `date` and `getDateSel`.
 */
package com.soldanix.zky.widget.calendarView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.report.adapter.GridViewDefaultDateAdapter;
import com.soldanix.zky.widget.pickView.popwindow.model.DateModel;
import com.soldanix.zky.widget.pickView.popwindow.model.DateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 说明：常用时段选择（今天、昨天、本周、上周、本月、上月，名称取 R.array.date_list），
 * "自定义"换成 CalendarFragment；确定时交回所选时段（见 ConfirmClickListener）
 */
public class DateSelectFragment extends Fragment implements AdapterView.OnItemClickListener {
    /** 选中时段的名称 */
    String date;
    /**
     * Filled in `onCreateView` in a fixed order (today, yesterday, this week, last week, this
     * month, last month), so positions in the grid match indexes here.
     */
    List<DateModel> dateModels;
    private GridViewDefaultDateAdapter gridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_select, container, false);
        // The array must hold at least six names, used in the same order as the ranges built
        // below.
        String[] names = getResources().getStringArray(R.array.date_list);
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        // The calendar is moved step by step, so each step builds on the previous one.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        // This is a further six days back, seven days before today. For example, if today is the
        // 10th, yesterday is the 9th and `lastWeek` is the 3rd, a day inside the previous week.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        Date lastWeek = calendar.getTime();
        calendar.setTime(today);
        // Returns to today first because the calendar was moved back seven days. Then it jumps to
        // day 1 of the current month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date monthStart = calendar.getTime();
        // Stepping back one month from the 1st lands on the 1st of last month, with no
        // day-of-month clamping (31 March becomes 1 February).
        calendar.add(Calendar.MONTH, -1);
        Date lastMonthStart = calendar.getTime();
        dateModels = new ArrayList<>();
        addDateModel(DateType.DAY, names[0], today, today);
        addDateModel(DateType.DAY, names[1], yesterday, yesterday);
        addDateModel(DateType.WEEK, names[2], DateUtils.getWeekStart(today), DateUtils.getWeekEnd(today));
        addDateModel(DateType.WEEK, names[3], DateUtils.getWeekStart(lastWeek), DateUtils.getWeekEnd(lastWeek));
        addDateModel(DateType.MONTH, names[4], monthStart, DateUtils.getMonthLastDay(today));
        // The end of last month comes from that month's own first day, not from today.
        addDateModel(DateType.MONTH, names[5], lastMonthStart, DateUtils.getMonthLastDay(lastMonthStart));
        gridAdapter = new GridViewDefaultDateAdapter(getContext(), dateModels);
        GridView gridView = (GridView) view.findViewById(R.id.date_grid_view);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        // Each button listener gets this fragment, so it can read the current selection.
        view.findViewById(R.id.date_custom_btn).setOnClickListener(new CalendarFragmentClickListener(this));
        view.findViewById(R.id.date_ok_btn).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.date_cancel_btn).setOnClickListener(new CloseClickListener(this));
        return view;
    }

    /** 时段的起止日期按 yyyy-MM-dd 存在 DateModel 里 */
    private void addDateModel(DateType type, String name, Date start, Date end) {
        // Both dates are stored as text, so `getDateSel` later only rewrites separators instead of
        // formatting dates again.
        dateModels.add(new DateModel(type, name, DateUtils.getDate(start, "yyyy-MM-dd"),
                DateUtils.getDate(end, "yyyy-MM-dd"), false));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every other item while setting the tapped one, so at most one range is selected.
        for (int i = 0; i < dateModels.size(); i++) {
            dateModels.get(i).setSelected(i == position);
        }
        // Only the name is kept; `getDateSel` looks the range up again by this name.
        date = dateModels.get(position).getName();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 名为 date 的时段："type"（day/week/month）、"sDate"、"eDate"（yyyy.MM.dd）、
     * "displayDate"（日 yyyy.MM.dd，周 起~止，月 yyyy.MM）
     */
    Map<String, String> getDateSel(String date) {
        // If no model has this name, the map comes back empty. If several share a name, the last
        // match wins.
        Map<String, String> map = new HashMap<>();
        for (DateModel model : dateModels) {
            if (model.getName().equals(date)) {
                // "2024-03-05" becomes "2024.03.05"; the stored dashes only separate the fields.
                String start = model.getStartDate().replace('-', '.');
                String end = model.getEndDate().replace('-', '.');
                // Locale.ENGLISH keeps the lowercasing the same on every device language, giving
                // "day", "week" or "month".
                map.put("type", model.getDateType().name().toLowerCase(Locale.ENGLISH));
                map.put("sDate", start);
                map.put("eDate", end);
                if (model.getDateType() == DateType.DAY) {
                    map.put("displayDate", start);
                } else if (model.getDateType() == DateType.WEEK) {
                    map.put("displayDate", start + "~" + end);
                } else {
                    // The first seven characters of "yyyy.MM.dd" are "yyyy.MM", so a month shows
                    // as year and month only.
                    map.put("displayDate", start.substring(0, 7));
                }
            }
        }
        return map;
    }
}
