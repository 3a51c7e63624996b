/*
 * Callback base for calendar events: subclasses must handle date selection, while month changes,
 * view creation and long clicks default to doing nothing.
 */
package com.soldanix.zky.widget.calendarView;

import android.view.View;

import java.util.Date;

/**
 * 说明：日历回调接口
 */

public abstract class CalendarListener {

    public abstract void onSelectDate(Date date, View view);

    public void onChangeMonth(int month, int year) {

    }
    public void onCaldroidViewCreated() {

    }

    public void onLongClickDate(Date date, View view) {

    }
}
