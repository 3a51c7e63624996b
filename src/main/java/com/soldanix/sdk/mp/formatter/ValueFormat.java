/*
 * Turns numbers into display text: getFormattedValue serves axis labels through one DecimalFormat
 * per instance, while the two static helpers edit already-formatted strings without parsing them
 * as numbers.
 */
package com.soldanix.sdk.mp.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 数值格式化：轴标签按千分位分组、最多两位小数（0 -> "0"，1200 -> "1,200"，2.5 -> "2.5"）；
 * 另有供文本使用的 addComma / addPercentage。
 */
public class ValueFormat implements IAxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("#,##0.##");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounds to at most two decimals with DecimalFormat's default half-even mode, so 1234.567
        // becomes "1,234.57".
        return format.format(value);
    }

    /**
     * 千分位：整数部分每三位加逗号，小数部分原样保留。"1234567" -> "1,234,567"，"-1234.50" ->
     * "-1,234.50"。已分组或不是数字的文本不变。
     */
    public static String addComma(String value) {
        int dot = value.indexOf('.');
        String integer = dot < 0 ? value : value.substring(0, dot);
        // The lookahead puts a comma after each digit that is followed by a whole number of
        // three-digit groups up to the end of the integer part; a null value throws
        // NullPointerException.
        return integer.replaceAll("(\\d)(?=(\\d{3})+$)", "$1,") + (dot < 0 ? "" : value.substring(dot));
    }

    /**
     * 加百分号："12.5" -> "12.5%"，"-3" -> "-3%"（负号保留，供按正负取色）。已带 "%" 的不再重复添加。
     */
    public static String addPercentage(String value) {
        return value.endsWith("%") ? value : value + "%";
    }
}
