/*
 * Stand-in for MPAndroidChart's IValueFormatter: turns a drawn value into its text. The library's
 * fourth parameter (the ViewPortHandler) is left out.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
