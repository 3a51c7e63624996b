/*
 * Hosts four pager pages (day, week, month, year), each given today as "maxDate", plus confirm and
 * cancel buttons. The page listener rewrites dateType on each page change and resets the pager
 * adapter for it. The confirm listener later reads dateType and the adapter's selection to build
 * the result.
 */
package com.soldanix.zky.widget.calendarView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.zky.R;
import com.soldanix.zky.widget.LazyViewPager;
import com.soldanix.zky.widget.calendarView.viewAdapter.CusFragmentPagerItemAdapter;
import com.soldanix.zky.widget.smartTabLayout.utils.v4.FragmentPagerItems;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 说明：自定义日期：日、周、月、年四页日历（带标签），确定后把所选时段交回（见 CalendarConfirmClickListener），
 * 今天以后的日子不能选
 */
public class CalendarFragment extends Fragment {
    /**
     * Starts as "day" to match page 0; any other start value would disagree with that page until
     * the first page change.
     */
    String dateType = "day";
    /**
     * Shared with the page and confirm listeners, and null until onCreateView runs.
     */
    CusFragmentPagerItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_calendar_search_date, container, false);
        Date today = new Date();
        // The same day in two formats: dotted for "date_sel", and dashed for "maxDate" because the
        // child fragments parse "maxDate" with getDateTimeFromString. No "minDate" is passed, so
        // no lower bound is set.
        String dateSel = new SimpleDateFormat("yyyy.MM.dd").format(today);
        String maxDate = new SimpleDateFormat("yyyy-MM-dd").format(today);
        // Reordering these pages also requires changing the position-to-type mapping in
        // CalendarPageChangeListener.
        FragmentPagerItems pages = FragmentPagerItems.with(getContext())
                .add(R.string.abbr_date_day, CalendarDayFragment.class, pageArgs("day", dateSel, maxDate))
                .add(R.string.abbr_date_week, CalendarWeekFragment.class, pageArgs("week", dateSel, maxDate))
                .add(R.string.abbr_date_month, CalendarMonthFragment.class, pageArgs("month", dateSel, maxDate))
                .add(R.string.abbr_date_year, CalendarYearFragment.class, pageArgs("year", dateSel, maxDate))
                .create();
        adapter = new CusFragmentPagerItemAdapter(getActivity(), getChildFragmentManager(), pages);
        LazyViewPager viewPager = (LazyViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CalendarPageChangeListener(this));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new CalendarConfirmClickListener(this));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CalendarCancelClickListener(this));
        return view;
    }

    /** 页参数：类型、默认选中（yyyy.MM.dd）、最大日期（yyyy-MM-dd） */
    private Bundle pageArgs(String type, String dateSel, String maxDate) {
        Bundle args = new Bundle();
        args.putString("date_type", type);
        args.putString("date_sel", dateSel);
        args.putString("maxDate", maxDate);
        return args;
    }
}
