/*
 * Turns the calendar's current selection into an activity result when the confirm control is
 * clicked. It asks the fragment's adapter for the selected dates of the fragment's current
 * dateType, a map keyed "sdate" and "edate", and writes the range, the type and a display label
 * into an Intent before finishing. With nothing selected, day and week show a toast and leave the
 * screen open, while month and year use the current calendar period. The fragment's dateType must
 * already match the shown page, as the page change listener keeps it, before a click.
 */
package com.soldanix.zky.widget.calendarView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@NBSInstrumented
class CalendarConfirmClickListener implements View.OnClickListener {
    final CalendarFragment fragment;

    CalendarConfirmClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On confirm, hands the chosen period back to the caller. It sets "date_res_start" and
     * "date_res_end" as yyyy.MM.dd, plus "date_type" and "display_date". Then it sets result
     * Activity.RESULT_OK and finishes.
     */
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // One formatter for every explicit date extra and for the day and week labels, so those
        // values always take the form yyyy.MM.dd.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Map<String, Date> selectDates = this.fragment.adapter.getSelectDates(this.fragment.dateType);
        Intent intent = new Intent();
        if(selectDates.isEmpty()) {
            // Nothing selected: day and week ask for a selection, month and year fall back to the current period
            byte typeIndex = -1;
            // An unknown type keeps -1 and the click does nothing.
            switch(this.fragment.dateType) {
                case "day":
                    typeIndex = 0;
                    break;
                case "week":
                    typeIndex = 1;
                    break;
                case "month":
                    typeIndex = 2;
                    break;
                case "year":
                    typeIndex = 3;
            }

            // Day and week show the same toast and neither sets a result nor calls finish, so the
            // user stays on the screen to pick a date.
            switch(typeIndex) {
                case 0:
                    Toast.makeText(this.fragment.getContext(), this.fragment.getResources().getString(R.string.please_select_date), Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this.fragment.getContext(), this.fragment.getResources().getString(R.string.please_select_date), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    // now only feeds the label; the range comes from DateUtils' current-month
                    // helpers, giving a yyyy.MM label beside the first and last day of that same
                    // month.
                    Date now = new Date();
                    intent.putExtra("date_res_start", DateUtils.getFirstDateOfCurrentMonth("yyyy.MM.dd"));
                    intent.putExtra("date_res_end", DateUtils.getLastDateOfCurrentMonth("yyyy.MM.dd"));
                    intent.putExtra("date_type", this.fragment.dateType);
                    intent.putExtra("display_date", (new SimpleDateFormat("yyyy.MM")).format(now));
                    this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    this.fragment.getActivity().finish();
                    break;
                case 3:
                    // Reuses the now variable declared in the month case, which works because all
                    // cases share one switch scope; here the label is just the year.
                    now = new Date();
                    intent.putExtra("date_res_start", DateUtils.getFirstDateOfCurrentYear("yyyy.MM.dd"));
                    intent.putExtra("date_res_end", DateUtils.getLastDateOfCurrentYear("yyyy.MM.dd"));
                    intent.putExtra("date_type", this.fragment.dateType);
                    intent.putExtra("display_date", (new SimpleDateFormat("yyyy")).format(now));
                    this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    this.fragment.getActivity().finish();
                    break;
                default:
                    break;
            }
        } else {
            Date start = null;
            Date end;
            String displayDate;
            // With two or more entries the range is taken as given from "sdate" and "edate",
            // whatever the type.
            if(selectDates.size() > 1) {
                start = selectDates.get("sdate");
                end = selectDates.get("edate");
                intent.putExtra("date_res_start", sdf.format(start));
                intent.putExtra("date_res_end", sdf.format(end));
            } else if(selectDates.size() > 0) {
                // A single entry is only the start and the end is derived per type; for month the
                // end is the last day of the month holding start, and a week with one entry adds
                // no range extras.
                start = selectDates.get("sdate");
                if("month".equals(this.fragment.dateType)) {
                    intent.putExtra("date_res_start", sdf.format(start));
                    intent.putExtra("date_res_end", sdf.format(DateUtils.getMonthLastDay(start)));
                } else if("day".equals(this.fragment.dateType)) {
                    intent.putExtra("date_res_start", sdf.format(start));
                    intent.putExtra("date_res_end", sdf.format(start));
                } else if("year".equals(this.fragment.dateType)) {
                    // For year, the range is the first to the last day of the year containing
                    // the selected date.
                    intent.putExtra("date_res_start", DateUtils.getYearFirstDay(start, "yyyy.MM.dd"));
                    // getYearFirstDay with pattern yyyy yields just the year, so appending .12.31
                    // gives that year's last day: year Y becomes Y.12.31.
                    intent.putExtra("date_res_end", DateUtils.getYearFirstDay(start, "yyyy") + ".12.31");
                }

                end = null;
            } else {
                end = null;
            }

            // date_type is added on every path that has a selection, whatever the size of the map.
            intent.putExtra("date_type", this.fragment.dateType);
            if("day".equals(this.fragment.dateType)) {
                displayDate = sdf.format(start);
                intent.putExtra("display_date", displayDate);
            } else if("week".equals(this.fragment.dateType)) {
                displayDate = sdf.format(start) + "~" + sdf.format(end);
                intent.putExtra("display_date", displayDate);
            } else if("month".equals(this.fragment.dateType)) {
                // Month and year labels use only start, so they name the period that contains the
                // first selected date.
                displayDate = (new SimpleDateFormat("yyyy.MM")).format(start);
                intent.putExtra("display_date", displayDate);
            } else if("year".equals(this.fragment.dateType)) {
                displayDate = (new SimpleDateFormat("yyyy")).format(start);
                intent.putExtra("display_date", displayDate);
            }

            // The result is set before finish so the caller receives RESULT_OK together with all
            // the extras.
            this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            this.fragment.getActivity().finish();
        }

        // The exit hook runs for every branch, including the toast cases that return no result.
        NBSActionInstrumentation.onClickEventExit();
    }
}
