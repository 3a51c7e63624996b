/*
 * Holds one selectable date period (its granularity, label, start and end strings and selection
 * flag) and turns it into display text. Dates are "-"-separated strings whose first segment is the
 * year; for WEEK the second segment is the week number, and for MONTH the month number. getDateDes
 * formats the period itself and getComparedDateDes formats the same period one year earlier. Each
 * picks an English layout when the app language contains "en" and a layout built from string
 * resources otherwise. Both read the end date through getEndDate, which turns an unset value into
 * " ", and getSpace counts the periods covered, inclusive of both ends.
 */
package com.soldanix.zky.widget.pickView.popwindow.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.utils.AppUtils;

import java.io.Serializable;

public class DateModel implements Serializable {
    private DateType type;//日期类型 周，月，日
    private String name;//展示名字，如周，月 xxx
    private String startDate;//开始时间
    private String endDate;//结束时间

    private boolean isSelected;//是否选中
    private int space;//间隔数（天/周/月）

    /**
     * Kept only through its own accessors; the copy constructor, setData and toString all leave it
     * out.
     */
    private boolean isCustomDate;

    /**
     * Full constructor. The shorter ones below leave name null and isSelected false, and the
     * single-date one also leaves endDate null, which getEndDate later reports as " ".
     */
    public DateModel(DateType dateType, String name, String startDate, String endDate, boolean isSelected) {
        this.type = dateType;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isSelected = isSelected;
    }

    public DateModel(DateType dateType, String startDate, String endDate) {
        this.type = dateType;
        this.startDate = startDate;
        this.endDate = endDate;

    }

    public DateModel(DateType dateType, String startDate) {
        this.type = dateType;
        this.startDate = startDate;

    }

    /**
     * Copies the five core fields through the getters, so an unset end date in model arrives here
     * as " " rather than null; space and isCustomDate keep their defaults.
     */
    public DateModel(DateModel model) {
        this.type = model.getDateType();
        this.name = model.getName();
        this.startDate = model.getStartDate();
        this.endDate = model.getEndDate();
        this.isSelected = model.isSelected();
    }

    /**
     * Overwrites this instance in place with the same five fields the copy constructor takes,
     * again reading endDate through getEndDate; isCustomDate and space are left as they were.
     */
    public void setData(DateModel model) {
        this.type = model.getDateType();
        this.name = model.getName();
        this.startDate = model.getStartDate();
        this.endDate = model.getEndDate();
        this.isSelected = model.isSelected();
    }

    /**
     * Builds the label for this period from its own dates: a single period (start equals end)
     * prints once, otherwise as start, the to resource, then end. WEEK and MONTH read segment 1 of
     * end, so an unset end date (" ") in a range throws ArrayIndexOutOfBoundsException there.
     */
    public String getDateDes(Context context) {

        Resources res = context.getResources();

        StringBuffer sb = new StringBuffer();

        String start;
        String end;

        start = getStartDate();
        end = getEndDate();

        String startY = start.split("-")[0];
        String endY = end.split("-")[0];

        String to = res.getString(R.string.to);
        String week = res.getString(R.string.week);


        // Any language string containing "en" takes this branch; a null type makes the switch
        // throw NullPointerException, and the default case leaves the text empty.
        if (AppUtils.getLanguage(context).contains("en")) {
            switch (getDateType()) {
                case DAY:

                    if (start.equals(end)) {
                        sb.append(start);
                    } else {
                        sb.append(start);
                        sb.append(to);
                        sb.append(end);
                    }

                    break;
                // For example, start "2024-05" and end "2024-07" yield [week] 05 of 2024 [to]
                // [week] 07 of 2024, where the bracketed parts are string resources and the week
                // segment keeps any leading zero.
                case WEEK:


                    if (start.equals(end)) {
                        sb.append(week);
                        sb.append(" ");
                        sb.append(start.split("-")[1]);
                        sb.append(" of ");
                        sb.append(startY);
                    } else {
                        sb.append(week);
                        sb.append(" ");
                        sb.append(start.split("-")[1]);
                        sb.append(" of ");
                        sb.append(startY);
                        sb.append(" ");
                        sb.append(to);
                        sb.append(" ");
                        sb.append(week);
                        sb.append(" ");
                        sb.append(end.split("-")[1]);
                        sb.append(" of ");
                        sb.append(endY);
                    }


                    break;
                // The month segment is parsed to an int for DateUtils.formatMonthChToEn, so
                // "2024-03" passes 3, and a non-numeric segment throws NumberFormatException.
                // Unlike WEEK, no spaces are placed around the to resource here.
                case MONTH:

                    int startM = Integer.parseInt(start.split("-")[1]);
                    int endM = Integer.parseInt(end.split("-")[1]);

                    if (start.equals(end)) {
                        sb.append(DateUtils.formatMonthChToEn(startM));
                        sb.append(" ");
                        sb.append(startY);
                    } else {
                        sb.append(DateUtils.formatMonthChToEn(startM));
                        sb.append(" ");
                        sb.append(startY);
                        sb.append(" ");
                        sb.append(to);
                        sb.append(DateUtils.formatMonthChToEn(endM));
                        sb.append(" ");
                        sb.append(endY);
                    }

                    break;

                default:

                    break;
            }


        } else {


            // Non-English WEEK text is the year, the year resource, the the_first resource, the
            // week segment and the week resource for each end; for example, "2024-05" gives
            // 2024[year][the_first]05[week]. DAY and MONTH print the raw date strings.
            if (getDateType() == DateType.WEEK) {

                String year = res.getString(R.string.year);
                String theFirst = res.getString(R.string.the_first);


                String startW = getStartDate().split("-")[1];
                String endW = getEndDate().split("-")[1];

                if (getStartDate().equals(getEndDate())) {
                    sb.append(startY);
                    sb.append(year);
                    sb.append(theFirst);
                    sb.append(startW);
                    sb.append(week);
                } else {
                    sb.append(startY);
                    sb.append(year);
                    sb.append(theFirst);
                    sb.append(startW);
                    sb.append(week);
                    sb.append(to);
                    sb.append(endY);
                    sb.append(year);
                    sb.append(theFirst);
                    sb.append(endW);
                    sb.append(week);
                }

            } else {

                if (start.equals(end)) {
                    sb.append(start);
                } else {
                    sb.append(start);
                    sb.append(to);
                    sb.append(end);
                }
            }

        }
        return sb.toString();
    }


    /**
     * Uses the same layouts as getDateDes on the matching period one year earlier, so week
     * "2024-05" is shown as week 05 of 2023. The single-or-range choice still compares the
     * unshifted dates.
     */
    public String getComparedDateDes(Context context) {

        Resources res = context.getResources();

        StringBuffer sb = new StringBuffer();

        StringBuffer sbFrom = new StringBuffer();

        // Only the year part is decremented and the other parts are copied unchanged, so
        // "2024-03-05" becomes "2023-03-05"; a 29 February becomes the 28th, as a year earlier has
        // none. Both dates need a numeric year: a missing end date comes back as " ", and parseInt
        // then throws NumberFormatException.
        String splitFrom[] = getStartDate().split("-");
        for (int i = 0; i < splitFrom.length; i++) {
            if (i == 0) {
                int year = Integer.parseInt(splitFrom[0]) - 1;
                sbFrom.append(year);
            } else {
                sbFrom.append("-");
                sbFrom.append(splitFrom[i]);
            }
        }


        StringBuffer sbTo = new StringBuffer();

        String splitTo[] = getEndDate().split("-");
        for (int i = 0; i < splitTo.length; i++) {
            if (i == 0) {
                int year = Integer.parseInt(splitTo[0]) - 1;
                sbTo.append(year);
            } else {
                sbTo.append("-");
                sbTo.append(splitTo[i]);
            }
        }


        // The replace needs the literal "-02-29", so a two-segment month value such as "2024-02"
        // passes unchanged.
        String start = sbFrom.toString().replace("-02-29", "-02-28");
        String end = sbTo.toString().replace("-02-29", "-02-28");

        String startY = start.split("-")[0];
        String endY = end.split("-")[0];

        String to = res.getString(R.string.to);
        String week = res.getString(R.string.week);


        if (AppUtils.getLanguage(context).contains("en")) {
            switch (getDateType()) {
                case DAY:

                    if (getStartDate().equals(getEndDate())) {
                        sb.append(start);
                    } else {
                        sb.append(start);
                        sb.append(to);
                        sb.append(end);
                    }

                    break;
                case WEEK:


                    if (getStartDate().equals(getEndDate())) {
                        sb.append(week);
                        sb.append(" ");
                        sb.append(start.split("-")[1]);
                        sb.append(" of ");
                        sb.append(startY);
                    } else {
                        sb.append(week);
                        sb.append(" ");
                        sb.append(start.split("-")[1]);
                        sb.append(" of ");
                        sb.append(startY);
                        sb.append(" ");
                        sb.append(to);
                        sb.append(" ");
                        sb.append(week);
                        sb.append(" ");
                        sb.append(end.split("-")[1]);
                        sb.append(" of ");
                        sb.append(endY);
                    }


                    break;
                case MONTH:

                    int startM = Integer.parseInt(start.split("-")[1]);
                    int endM = Integer.parseInt(end.split("-")[1]);

                    if (getStartDate().equals(getEndDate())) {
                        sb.append(DateUtils.formatMonthChToEn(startM));
                        sb.append(" ");
                        sb.append(startY);
                    } else {
                        sb.append(DateUtils.formatMonthChToEn(startM));
                        sb.append(" ");
                        sb.append(startY);
                        sb.append(" ");
                        sb.append(to);
                        sb.append(DateUtils.formatMonthChToEn(endM));
                        sb.append(" ");
                        sb.append(endY);
                    }

                    break;

                default:

                    break;
            }


        } else {


            if (getDateType() == DateType.WEEK) {

                String year = res.getString(R.string.year);
                String theFirst = res.getString(R.string.the_first);


                // The week segment is read from the shifted strings, which keep the original week
                // number, so the text differs from getDateDes only in its years.
                String startW = start.split("-")[1];
                String endW = end.split("-")[1];

                if (getStartDate().equals(getEndDate())) {
                    sb.append(startY);
                    sb.append(year);
                    sb.append(theFirst);
                    sb.append(startW);
                    sb.append(week);
                } else {
                    sb.append(startY);
                    sb.append(year);
                    sb.append(theFirst);
                    sb.append(startW);
                    sb.append(week);
                    sb.append(to);
                    sb.append(endY);
                    sb.append(year);
                    sb.append(theFirst);
                    sb.append(endW);
                    sb.append(week);
                }

            } else {

                if (getStartDate().equals(getEndDate())) {
                    sb.append(start);
                } else {
                    sb.append(start);
                    sb.append(to);
                    sb.append(end);
                }
            }

        }
        return sb.toString();
    }


    /**
     * Counts the periods covered, both ends included, by adding 1 to the DateUtils difference; a
     * difference of 6 days gives 7. The result is stored in space on each call, a null type throws
     * NullPointerException at the switch, and the helpers receive " " when no end date is set.
     */
    public int getSpace() {
        switch (getDateType()) {
            case DAY:
                space = DateUtils.daysOfTwoDate(getStartDate(), getEndDate()) +
                        1;
                break;
            case WEEK:
                space = DateUtils.weeksOfTwoWeekDate(getStartDate(), getEndDate()) +
                        1;
                break;
            case MONTH:
                space = DateUtils.monthsOfTwoMonthDate(getStartDate(), getEndDate()) +
                        1;
                break;
        }
        return space;

    }

    public DateType getDateType() {
        return type;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Never returns null or empty: an unset end date becomes a single space, which the description
     * methods and getSpace then treat as a date string.
     */
    public String getEndDate() {
        if (TextUtils.isEmpty(endDate)) {
            return " ";
        } else {
            return endDate;
        }
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getIsCustomDate() {
        return isCustomDate;
    }

    public void setIsCustomDate(boolean isCustomDate) {
        this.isCustomDate = isCustomDate;
    }

    /**
     * Prints the raw endDate field, so an unset end shows as null here rather than the space
     * getEndDate returns; isCustomDate and space are omitted.
     */
    @Override
    public String toString() {
        return "DateModel{" +
                "dateType=" + type +
                ", name='" + name + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
