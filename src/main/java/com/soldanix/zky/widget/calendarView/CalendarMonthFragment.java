/*
 * Reuses the year fragment's paging, selection and disabling, but shows the 12 months of one year
 * by swapping in its own adapter, cell numbering and title.
 */
package com.soldanix.zky.widget.calendarView;

import hirondelle.date4j.DateTime;

/**
 * 说明：按月选择的日历：一年 12 个月的格子，上一年/下一年翻页；点一格通过
 * CalendarListener.onChangeMonth(月, 年) 报出，整月晚于最大日期或早于最小日期的格子不能选
 */
public class CalendarMonthFragment extends CalendarYearFragment {

    @Override
    BaseCaldroidGridAdapter createAdapter() {
        return new CalendarGridMonthAdapter(getContext(), year, getCaldroidData());
    }

    @Override
    int cellIndex(DateTime dateTime) {
        // Months are numbered consecutively across years. Month 3 of year Y is 12Y+2, so a range
        // from November to February spans four cells.
        return dateTime.getYear() * 12 + dateTime.getMonth() - 1;
    }

    @Override
    DateTime cellAt(int index) {
        // Inverse of cellIndex: 12Y+2 gives year Y, month 3.
        return new DateTime(index / 12, index % 12 + 1, 1, 0, 0, 0, 0);
    }

    @Override
    DateTime firstDay(DateTime cell) {
        // A month cell is already its own first day, so isDisabled compares the 1st with the max.
        return cell;
    }

    @Override
    String getTitle() {
        return String.valueOf(year);
    }
}
