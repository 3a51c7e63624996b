/*
 * Lists the three period granularities that DateModel formats and counts, each carrying a string
 * resource id for its label and a fixed key from "1" to "3".
 */
package com.soldanix.zky.widget.pickView.popwindow.model;

import com.soldanix.zky.R;

public enum DateType {


    DAY(R.string.by_day, "1"),
    WEEK(R.string.by_week, "2"),
    MONTH(R.string.by_month, "3");

    private int nameResId;
    private String typeKey;

    private DateType(int nameResId, String typeKey) {
        this.nameResId = nameResId;
        this.typeKey = typeKey;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getTypeKey() {
        return typeKey;
    }
}
