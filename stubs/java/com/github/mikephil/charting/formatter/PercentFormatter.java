/* Stand-in for MPAndroidChart's PercentFormatter: the formatted value followed by " %". */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Unlike the library class, which also formats axis labels, this stub formats drawn values only.
 */
public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat format;

    public PercentFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }
}
