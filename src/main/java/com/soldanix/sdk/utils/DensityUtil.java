/*
 * Converts dp and sp to pixels with the context's display metrics and reports the display size in
 * pixels.
 */
package com.soldanix.sdk.utils;

import android.content.Context;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds non-negative values: density 2.75 and 10 dp give
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
