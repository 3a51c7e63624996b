/*
 * Keeps the fragment's dateType in step with the pager: selecting page 0 to 3 sets day, week,
 * month or year, and any other index falls back to day. The adapter is then reset for the new
 * type, which the confirm listener later reads.
 */
package com.soldanix.zky.widget.calendarView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.zky.widget.LazyViewPager;

@NBSInstrumented
class CalendarPageChangeListener implements LazyViewPager.OnPageChangeListener {
    final CalendarFragment fragment;

    CalendarPageChangeListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        switch(position) {
            case 0:
                this.fragment.dateType = "day";
                break;
            case 1:
                this.fragment.dateType = "week";
                break;
            case 2:
                this.fragment.dateType = "month";
                break;
            case 3:
                this.fragment.dateType = "year";
                break;
            default:
                this.fragment.dateType = "day";
        }

        // dateType is written first because reset receives it and later lookups of selected dates
        // use it.
        this.fragment.adapter.reset(this.fragment.dateType);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    public void onPageScrollStateChanged(int state) {
    }
}
