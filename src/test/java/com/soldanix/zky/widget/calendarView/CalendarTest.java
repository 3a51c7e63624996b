/*
 * Robolectric tests of the calendar and preset-period fragments. Each test puts a fragment in a
 * fresh FragmentActivity through show, drives it with view clicks and then reads the result extras
 * from the activity's shadow or the fragment's own fields. pick chains show, a page switch, a cell
 * click and confirm. Recorder catches listener callbacks, so a test can see which clicks reach the
 * listener. All expected dates are computed from today, so the tests run against the current month
 * and year rather than fixed values.
 */
package com.soldanix.zky.widget.calendarView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.soldanix.zky.R;
import com.soldanix.zky.widget.pickView.popwindow.model.DateModel;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date picker: picks on the day, week, month and year pages and the preset periods give the right result extras;
 * the arrows move by month and year; dates outside min/max cannot be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Computed once per test instance from the device clock; every expected date in the tests is
     * derived from it.
     */
    private final DateTime today = CalendarHelper.convertDateToDateTime(new Date());
    /**
     * Replaced by every call to show, so result assertions always read the activity of the most
     * recently shown fragment.
     */
    private FragmentActivity activity;

    /** Records what a calendar page reports. */
    static class Recorder extends CalendarListener {
        /**
         * Both callbacks append here, so an empty list means neither a pick nor a month change was
         * reported.
         */
        final List<DateTime> picks = new ArrayList<>();

        @Override
        public void onSelectDate(Date date, View view) {
            // Converted back to DateTime so entries compare with the expected values through
            // equals.
            picks.add(CalendarHelper.convertDateToDateTime(date));
        }

        @Override
        public void onChangeMonth(int month, int year) {
            // A month change is stored as the first day of that month at midnight, so it compares
            // equal to a month cell of the grid.
            picks.add(new DateTime(year, month, 1, 0, 0, 0, 0));
        }
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so transactions, page changes and posted view
        // updates finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment in a plain activity, in a container with id fragment_container. */
    private <T extends Fragment> T show(T fragment, Bundle args) {
        // setup takes the activity through create, start and resume, so the fragment is added to a
        // live activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id has to be set before the transaction below, which finds the container by it; the
        // custom-button test later finds the CalendarFragment in the same container.
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        // Arguments have to be set before the fragment is added; tests that need none pass null.
        fragment.setArguments(args);
        // commitNow runs the transaction synchronously, so the fragment's view exists by the time
        // show returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        idle();
        return fragment;
    }

    private static String dot(DateTime d) {
        // A date4j pattern giving a zero-padded year.month.day, the form that the result extras
        // use.
        return d.format("YYYY.MM.DD");
    }

    private static void click(Fragment fragment, DateTime cell) {
        GridView grid = (GridView) fragment.getView().findViewById(R.id.calendar_gridview);
        // Finds the cell in the adapter's dateTimes rather than by a fixed position, so the test
        // does not depend on how many days of neighbouring months the grid shows.
        int position = ((BaseCaldroidGridAdapter) grid.getAdapter()).dateTimes.indexOf(cell);
        // Fails with the date in the message when the grid does not show the cell, instead of
        // clicking position -1.
        assertTrue(cell + " shown", position >= 0);
        // Passes a null view, so this reaches the grid's item click listener without the cell
        // being rendered.
        grid.performItemClick(null, position, 0);
    }

    /** Opens page `page` of the calendar, taps `cell`, confirms and returns the result. */
    private Intent pick(int page, DateTime cell) {
        // A new fragment and a new activity on every call, so the four picks of one test share no
        // selection state.
        CalendarFragment fragment = show(new CalendarFragment(), null);
        ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).setCurrentItem(page, false);
        // Lets the ViewPager settle on the new page before adapter.getPage is asked for it.
        idle();
        click(fragment.adapter.getPage(page), cell);
        // Confirming sets RESULT_OK and finishes the activity, which the next two assertions
        // check.
        fragment.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * A result is made of four extras: the period type, the start and end in dot form, and a
     * display string.
     */
    private static void assertResult(Intent result, String type, String start, String end, String display) {
        assertEquals(type, result.getStringExtra("date_type"));
        assertEquals(start, result.getStringExtra("date_res_start"));
        assertEquals(end, result.getStringExtra("date_res_end"));
        assertEquals(display, result.getStringExtra("display_date"));
    }

    @Test
    public void picksDayWeekMonthAndYear() {
        // Page 0 is the day page; a single day gives the same start, end and display.
        assertResult(pick(0, today), "day", dot(today), dot(today), dot(today));

        DateTime first = today.getStartOfMonth();
        // date4j numbers the days 1 for Sunday up to 7 for Saturday, so (w+5)%7 counts the days
        // back to Monday: for a Wednesday (4) it is 9%7 = 2, and for a Sunday (1) it is 6, so
        // weeks run from Monday to Sunday.
        DateTime monday = first.minusDays((first.getWeekDay() + 5) % 7);
        DateTime sunday = monday.plusDays(6);
        // Page 1 is the week page: any cell gives its Monday-to-Sunday span, displayed as the two
        // dates joined by ~.
        assertResult(pick(1, first), "week", dot(monday), dot(sunday), dot(monday) + "~" + dot(sunday));

        DateTime lastDay = first.getEndOfMonth().getStartOfDay();
        // Page 2 is the month page: the first day's cell stands for the whole month, displayed as
        // year.month.
        assertResult(pick(2, first), "month", dot(first), dot(lastDay), first.format("YYYY.MM"));

        // The year page holds one cell per month, its first day, so December 1 of this year is on
        // the current page; the pick returns the whole calendar year.
        DateTime december = new DateTime(today.getYear(), 12, 1, 0, 0, 0, 0);
        assertResult(pick(3, december), "year", today.getYear() + ".01.01", today.getYear() + ".12.31",
                String.valueOf(today.getYear()));
    }

    @Test
    public void presetGivesTheDatesOfItsDateModelAndCustomOpensTheCalendar() {
        DateSelectFragment fragment = show(new DateSelectFragment(), null);
        GridView grid = (GridView) fragment.getView().findViewById(R.id.date_grid_view);
        // Index 4 is the preset checked here as this month: the test reads the same index from
        // dateModels and requires its start to be the first of the current month.
        grid.performItemClick(null, 4, 0);
        DateModel thisMonth = fragment.dateModels.get(4);
        // The click marks the model as selected before the confirm button is pressed.
        assertTrue(thisMonth.isSelected());
        fragment.getView().findViewById(R.id.date_ok_btn).performClick();
        DateTime first = today.getStartOfMonth();
        assertEquals(first.format("YYYY-MM-DD"), thisMonth.getStartDate());
        // DateModel holds dates with dashes and the extras use dots, hence the replace.
        assertResult(shadowOf(activity).getResultIntent(), "month", thisMonth.getStartDate().replace('-', '.'),
                thisMonth.getEndDate().replace('-', '.'), first.format("YYYY.MM"));

        // A fresh fragment and a fresh activity, so the result of the first half cannot affect
        // this one.
        fragment = show(new DateSelectFragment(), null);
        fragment.getView().findViewById(R.id.date_custom_btn).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CalendarFragment);
    }

    @Test
    public void arrowsMoveByMonthAndYear() {
        CalendarDayFragment day = show(new CalendarDayFragment(), null);
        View view = day.getView();
        view.findViewById(R.id.calendar_month_right_arrow).performClick();
        // The day after the end of this month is the first of the next one, which also turns
        // December into January of the next year.
        DateTime next = today.getEndOfMonth().plusDays(1);
        assertEquals(next.getMonth().intValue(), day.month);
        assertEquals(next.getYear().intValue(), day.year);
        // The title shows the month number without zero padding.
        assertEquals(String.valueOf(next.getMonth()), ((TextView) view.findViewById(R.id.calendar_month_textview)).getText().toString());
        assertTrue(((BaseCaldroidGridAdapter) ((GridView) view.findViewById(R.id.calendar_gridview)).getAdapter())
                .dateTimes.contains(next.getStartOfDay()));
        view.findViewById(R.id.calendar_month_left_arrow).performClick();
        // Two left clicks undo the right click and go one month further, to the month before
        // today's.
        view.findViewById(R.id.calendar_month_left_arrow).performClick();
        DateTime previous = today.getStartOfMonth().minusDays(1);
        assertEquals(previous.getMonth().intValue(), day.month);
        assertEquals(previous.getYear().intValue(), day.year);
        view.findViewById(R.id.calendar_year_right_arrow).performClick();
        assertEquals(previous.getYear() + 1, day.year);
        view.findViewById(R.id.calendar_year_left_arrow).performClick();
        // The year arrows change only the year: one right and two left clicks leave the page a
        // year before previous, still in previous's month.
        view.findViewById(R.id.calendar_year_left_arrow).performClick();
        assertEquals(previous.getYear() - 1, day.year);
        assertEquals(previous.getMonth().intValue(), day.month);

        CalendarYearFragment year = show(new CalendarYearFragment(), null);
        year.getView().findViewById(R.id.calendar_year_right_arrow).performClick();
        assertEquals(today.getYear() + 1, year.year);
        year.getView().findViewById(R.id.calendar_year_left_arrow).performClick();
        year.getView().findViewById(R.id.calendar_year_left_arrow).performClick();
        assertEquals(today.getYear() - 1, year.year);
        // The year page's title is a span of twelve years that ends at the year field: with a year
        // of Y it reads (Y-11) - Y.
        assertEquals((today.getYear() - 12) + " - " + (today.getYear() - 1),
                ((TextView) year.getView().findViewById(R.id.calendar_year_textview)).getText().toString());
    }

    @Test
    public void disabledDatesCannotBePicked() {
        DateTime first = today.getStartOfMonth();
        Bundle args = new Bundle();
        // The allowed range is days 10 to 20 of this month (first plus 9 and first plus 19),
        // passed as dash-formatted strings.
        args.putString("minDate", first.plusDays(9).format("YYYY-MM-DD"));
        args.putString("maxDate", first.plusDays(19).format("YYYY-MM-DD"));
        CalendarDayFragment day = show(new CalendarDayFragment(), args);
        Recorder recorder = new Recorder();
        day.setCaldroidListener(recorder);
        // Day 5 lies before the minimum and day 25 after the maximum; neither click may reach the
        // listener.
        click(day, first.plusDays(4));
        click(day, first.plusDays(24));
        assertTrue(recorder.picks.isEmpty());
        // Day 15 lies inside the range, so it is recorded with its date.
        click(day, first.plusDays(14));
        assertEquals(first.plusDays(14), recorder.picks.get(0));
        GridView grid = (GridView) day.getView().findViewById(R.id.calendar_gridview);
        int position = day.dateAdapter.dateTimes.indexOf(first.plusDays(4));
        // getView with no convertView builds a fresh cell, whose drawable state has to contain the
        // state_date_disabled attribute for the refused day.
        int[] state = day.dateAdapter.getView(position, null, grid).getDrawableState();
        boolean disabled = false;
        for (int s : state) {
            // The state array lists the attribute ids of every state in force, so the loop only
            // tests membership.
            disabled |= s == R.attr.state_date_disabled;
        }
        assertTrue(disabled);

        // months after the last allowed date cannot be picked either
        args = new Bundle();
        // Only a maximum, today; every month of next year lies past it.
        args.putString("maxDate", today.format("YYYY-MM-DD"));
        CalendarMonthFragment month = show(new CalendarMonthFragment(), args);
        recorder = new Recorder();
        month.setCaldroidListener(recorder);
        month.getView().findViewById(R.id.calendar_year_right_arrow).performClick();
        click(month, new DateTime(today.getYear() + 1, 1, 1, 0, 0, 0, 0));
        // A refused month neither calls the listener nor finishes the activity.
        assertTrue(recorder.picks.isEmpty());
        assertFalse(activity.isFinishing());
        month.getView().findViewById(R.id.calendar_year_left_arrow).performClick();
        // Back on this year, the first of this month is not after today, so it can be picked.
        click(month, first);
        assertEquals(first, recorder.picks.get(0));
    }
}
